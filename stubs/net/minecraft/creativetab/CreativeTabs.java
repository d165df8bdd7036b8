// Stand-in for Minecraft 1.12.2 (the game is not available here): the vanilla creative tabs the items use.
package net.minecraft.creativetab;

public class CreativeTabs {
    public static final CreativeTabs field_78026_f = new CreativeTabs();
    public static final CreativeTabs field_78039_h = new CreativeTabs();
}
