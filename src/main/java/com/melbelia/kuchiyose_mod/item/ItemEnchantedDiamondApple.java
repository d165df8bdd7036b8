/*
 * Registers a stackable item named enchanted_diamond_apple in a fixed creative tab, with stacks of
 * up to 64, and answers true from the overridden flag method for every stack.
 */
package com.melbelia.kuchiyose_mod.item;

import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;

public class ItemEnchantedDiamondApple extends Item {
    public ItemEnchantedDiamondApple() {
        setRegistryName("enchanted_diamond_apple");
        func_77655_b("enchanted_diamond_apple");
        func_77637_a(CreativeTabs.field_78039_h);
        func_77625_d(64);
    }

    @Override
    public boolean func_77636_d(ItemStack stack) {
        return true;
    }
}
