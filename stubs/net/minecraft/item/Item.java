// Stand-in for Minecraft 1.12.2 (the game is not available here): an item kind, named through the lang file.
package net.minecraft.item;

import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.resources.I18n;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.world.World;
import net.minecraftforge.registries.IForgeRegistryEntry;

public class Item extends IForgeRegistryEntry.Impl<Item> {
    private String unlocalizedName;
    private CreativeTabs tabToDisplayOn;
    protected int field_77777_bU = 64;

    public Item func_77655_b(String name) {
        this.unlocalizedName = name;
        return this;
    }

    public Item func_77637_a(CreativeTabs tab) {
        this.tabToDisplayOn = tab;
        return this;
    }

    public CreativeTabs func_77640_w() { return tabToDisplayOn; }

    public Item func_77625_d(int maxStackSize) {
        this.field_77777_bU = maxStackSize;
        return this;
    }

    public int func_77639_j() { return field_77777_bU; }
    public int getItemStackLimit(ItemStack stack) { return func_77639_j(); }

    public String func_77658_a() { return "item." + unlocalizedName; }
    public String func_77667_c(ItemStack stack) { return func_77658_a(); }

    public String func_77653_i(ItemStack stack) { return I18n.func_135052_a(func_77667_c(stack) + ".name").trim(); }

    /**
     * Always false here; the game's default glints for an enchanted stack.
     */
    public boolean func_77636_d(ItemStack stack) { return false; }

    public void func_77624_a(ItemStack stack, @Nullable World worldIn, List<String> tooltip, ITooltipFlag flagIn) {}
}
