// Stand-in for Minecraft 1.12.2 (the game is not available here): a count of an item, with optional NBT.
package net.minecraft.item;

import java.util.ArrayList;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.nbt.NBTTagCompound;

public final class ItemStack {
    public static final ItemStack field_190927_a = new ItemStack((Item) null);

    private final Item item;
    private int stackSize;
    private NBTTagCompound stackTagCompound;

    public ItemStack(Item itemIn) { this(itemIn, 1); }

    public ItemStack(Item itemIn, int amount) {
        this.item = itemIn;
        this.stackSize = amount;
    }

    public boolean func_190926_b() { return this == field_190927_a || item == null || stackSize <= 0; }
    /**
     * Gives null for an empty stack, where the game gives the air item.
     */
    @Nullable public Item func_77973_b() { return func_190926_b() ? null : item; }

    public int func_190916_E() { return func_190926_b() ? 0 : stackSize; }
    public void func_190920_e(int size) { this.stackSize = size; }
    public void func_190917_f(int quantity) { func_190920_e(stackSize + quantity); }
    public void func_190918_g(int quantity) { func_190917_f(-quantity); }

    public int func_77976_d() { return item.getItemStackLimit(this); }

    public boolean func_77942_o() { return !func_190926_b() && stackTagCompound != null; }
    @Nullable public NBTTagCompound func_77978_p() { return stackTagCompound; }
    public void func_77982_d(@Nullable NBTTagCompound nbt) { this.stackTagCompound = nbt; }

    /**
     * Ignores a custom name in the display compound, which the game shows instead of the item's
     * name.
     */
    public String func_82833_r() { return item.func_77653_i(this); }
    public boolean func_77962_s() { return item.func_77636_d(this); }

    public List<String> func_82840_a(@Nullable EntityPlayer playerIn, ITooltipFlag advanced) {
        List<String> list = new ArrayList<>();
        list.add(func_82833_r());
        item.func_77624_a(this, playerIn == null ? null : playerIn.field_70170_p, list, advanced);
        return list;
    }

    public ItemStack func_77946_l() {
        ItemStack copy = new ItemStack(item, stackSize);
        if (stackTagCompound != null) copy.stackTagCompound = stackTagCompound.func_74737_b();
        return copy;
    }
}
