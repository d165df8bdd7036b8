// Stand-in for Minecraft 1.12.2 (no renderer here): lighting changes do nothing.
package net.minecraft.client.renderer;

public class RenderHelper {
    public static void func_74519_b() {}
    public static void func_74518_a() {}
}
