// Stand-in for Minecraft 1.12.2 (the game is not available here): the 36 main slots, slot 0 to 8 the hotbar.
package net.minecraft.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import net.minecraft.item.ItemStack;

public class InventoryPlayer {
    public final List<ItemStack> field_70462_a = new ArrayList<>(Collections.nCopies(36, ItemStack.field_190927_a));
    public int field_70461_c;

    /**
     * Outside the hotbar the game returns an empty stack; this reads any slot.
     */
    public ItemStack func_70448_g() { return field_70462_a.get(field_70461_c); }
    public ItemStack func_70301_a(int index) { return field_70462_a.get(index); }
    public void func_70299_a(int index, ItemStack stack) { field_70462_a.set(index, stack); }
    public void func_70296_d() {}

    /** Fills stacks of the same item first, then empty slots; true when something was stored. */
    public boolean func_70441_a(ItemStack stack) {
        if (stack.func_190926_b()) return false;
        int before = stack.func_190916_E();
        // The game merges into the selected slot first and puts damaged items in empty slots.
        for (int i = 0; i < field_70462_a.size() && !stack.func_190926_b(); i++) {
            ItemStack slot = field_70462_a.get(i);
            if (slot.func_190926_b() || slot.func_77973_b() != stack.func_77973_b() || !Objects.equals(slot.func_77978_p(), stack.func_77978_p())) continue;
            int moved = Math.min(stack.func_190916_E(), slot.func_77976_d() - slot.func_190916_E());
            slot.func_190917_f(moved);
            stack.func_190918_g(moved);
        }
        for (int i = 0; i < field_70462_a.size() && !stack.func_190926_b(); i++) {
            if (!field_70462_a.get(i).func_190926_b()) continue;
            field_70462_a.set(i, stack.func_77946_l());
            stack.func_190920_e(0);
        }
        return stack.func_190916_E() < before;
    }
}
