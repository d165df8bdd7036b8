// Stand-in for Minecraft 1.12.2 (the game is not available here): a key binding; a press makes isPressed true once.
package net.minecraft.client.settings;

import net.minecraft.client.Minecraft;

public class KeyBinding {
    private final int keyCode;
    private int pressTime;

    /**
     * Description and category are dropped here, unlike the game's binding.
     */
    public KeyBinding(String description, int keyCode, String category) {
        this.keyCode = keyCode;
    }

    public int func_151463_i() { return keyCode; }

    public boolean func_151468_f() {
        if (pressTime == 0) return false;
        --pressTime;
        return true;
    }

    public static void func_74507_a(int keyCode) {
        for (KeyBinding kb : Minecraft.func_71410_x().field_71474_y.field_74324_K) if (kb.keyCode == keyCode) ++kb.pressTime;
    }

    public static void func_74506_a() {
        for (KeyBinding kb : Minecraft.func_71410_x().field_71474_y.field_74324_K) kb.pressTime = 0;
    }
}
