// Stand-in for Minecraft 1.12.2 (the game is not available here): the key bindings.
package net.minecraft.client.settings;

import org.lwjgl.input.Keyboard;

public class GameSettings {
    public final KeyBinding field_151445_Q = new KeyBinding("key.inventory", Keyboard.KEY_E, "key.categories.inventory");
    public KeyBinding[] field_74324_K = { field_151445_Q };
}
