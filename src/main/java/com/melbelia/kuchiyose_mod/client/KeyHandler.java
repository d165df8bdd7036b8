/*
 * Creates and registers the two keybindings, K for the pet list and R for the radial menu, and
 * opens the matching screen on key input. init must run before any key event reaches onKeyInput,
 * because both bindings are null until then.
 */
package com.melbelia.kuchiyose_mod.client;

import com.melbelia.kuchiyose_mod.client.gui.GuiKuchiyoseList;
import com.melbelia.kuchiyose_mod.client.gui.GuiKuchiyoseRadial;

import org.lwjgl.input.Keyboard;

import net.minecraft.client.Minecraft;
import net.minecraft.client.settings.KeyBinding;
import net.minecraftforge.fml.client.registry.ClientRegistry;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.InputEvent;

public class KeyHandler {

    public static KeyBinding radial;
    public static KeyBinding openList;

    public static void init() {
        openList = new KeyBinding("key.kuchiyose.open_list", Keyboard.KEY_K, "key.categories.kuchiyose");
        radial   = new KeyBinding("key.kuchiyose.radial",    Keyboard.KEY_R, "key.categories.kuchiyose");
        ClientRegistry.registerKeyBinding(openList);
        ClientRegistry.registerKeyBinding(radial);
    }

    @SubscribeEvent
    public void onKeyInput(InputEvent.KeyInputEvent event) {
        Minecraft mc = Minecraft.func_71410_x();
        // Without this field set there is nothing to open a screen for, so key presses are
        // ignored.
        if (mc.field_71439_g == null) return;

        // The list key is checked first and the radial key only in the else branch, so one event
        // opens at most one screen.
        if (openList.func_151468_f()) {
            mc.func_147108_a(new GuiKuchiyoseList());
        } else if (radial.func_151468_f()) {
            mc.func_147108_a(new GuiKuchiyoseRadial());
        }
    }
}
