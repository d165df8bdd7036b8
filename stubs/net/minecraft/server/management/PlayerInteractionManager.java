// Stand-in for Minecraft 1.12.2 (the game is not available here): a right-click with an item fires RightClickItem.
package net.minecraft.server.management;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;

public class PlayerInteractionManager {
    /** True when a handler took the click. */
    public boolean func_187250_a(EntityPlayer player, World worldIn, ItemStack stack, EnumHand hand) {
        // Never uses the item, unlike the game.
        return !stack.func_190926_b() && MinecraftForge.EVENT_BUS.post(new PlayerInteractEvent.RightClickItem(player, hand));
    }
}
