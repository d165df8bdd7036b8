/*
 * Lets a player join or leave the shared contract of the pet a contract scroll points to, by
 * right-clicking with it on the server: sneaking leaves, otherwise the player joins. Each change
 * edits the pet's owners map in KuchiyoseWorldData, marks the data dirty, rewrites the scroll's
 * owner-name list, messages the player and calls KuchiyoseServerLogic.broadcastSync.
 */
package com.melbelia.kuchiyose_mod.event;

import com.melbelia.kuchiyose_mod.data.KuchiyoseWorldData;
import com.melbelia.kuchiyose_mod.data.PetData;
import com.melbelia.kuchiyose_mod.item.ItemKuchiyoseScroll;
import com.melbelia.kuchiyose_mod.util.KuchiyoseServerLogic;

import java.util.Map;
import java.util.UUID;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.EnumHand;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

public class ScrollShareHandler {

    // 右クリックイベントだけをフックする
    @SubscribeEvent
    public void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
        handle(event);
    }

    private void handle(PlayerInteractEvent event) {
        EntityPlayer player = event.getEntityPlayer();
        if (player.field_70170_p.field_72995_K) return;

        EnumHand hand = event.getHand();
        ItemStack stack = player.func_184586_b(hand);

        // スクロール以外、または契約スクロールでないなら何もしない
        if (!(stack.func_77973_b() instanceof ItemKuchiyoseScroll)) return;
        if (!ItemKuchiyoseScroll.isContractScroll(stack)) return;
        
        UUID entityUUID = ItemKuchiyoseScroll.getEntityUUID(stack);
        if (entityUUID == null) return;

        KuchiyoseWorldData worldData = KuchiyoseWorldData.get(player.field_70170_p);
        PetData pet = worldData.getPet(entityUUID);
        
        // A scroll whose pet is no longer in world data only shows a notice, and the click is
        // still consumed.
        if (pet == null) {
            player.func_146105_b(new TextComponentTranslation("message.kuchiyose.data_gone"), true);
            event.setCanceled(true);
            return;
        }

        UUID myUUID = player.func_110124_au();
        // Membership is by player UUID; the stored value is the player's name at the time of
        // joining.
        boolean isOwner = pet.owners.containsKey(myUUID);

        // Sneaking means leave, and a player not in the map just gets a notice while nothing
        // changes.
        if (player.func_70093_af()) {
            // 共有解除
            if (!isOwner) {
                player.func_146105_b(new TextComponentTranslation("message.kuchiyose.not_contracted"), true);
            } else {
                pet.owners.remove(myUUID);
                worldData.func_76185_a();
                updateScrollOwners(stack, pet);
                player.func_146105_b(new TextComponentTranslation("message.kuchiyose.contract_broken", pet.entityName), true);
                KuchiyoseServerLogic.broadcastSync(worldData, pet);
            }
        } else {
            // 参加
            if (isOwner) {
                player.func_146105_b(new TextComponentTranslation("message.kuchiyose.already_contractor"), true);
            } else {
                pet.owners.put(myUUID, player.func_70005_c_());
                worldData.func_76185_a();
                updateScrollOwners(stack, pet);
                player.func_146105_b(new TextComponentTranslation("message.kuchiyose.contract_added", pet.entityName), true);
                KuchiyoseServerLogic.broadcastSync(worldData, pet);
            }
        }
        // Every path that reaches here, including the already-contracted and not-contracted
        // notices, cancels the click so the item's own right-click use does not run.
        event.setCanceled(true);
    }

    /**
     * Rebuilds the KuchiyoseOwnerNames list from the names in the owners map only, replacing the
     * old list in the existing tag. A stack with no tag is left unchanged.
     */
    private void updateScrollOwners(ItemStack stack, PetData pet) {
        if (!ItemKuchiyoseScroll.isContractScroll(stack)) return;
        NBTTagCompound tag = stack.func_77978_p();
        if (tag == null) return;
        
        NBTTagList ownersList = new NBTTagList();
        for (Map.Entry<UUID, String> e : pet.owners.entrySet()) {
            NBTTagCompound c = new NBTTagCompound();
            c.func_74778_a("Name", e.getValue());
            ownersList.func_74742_a(c);
        }
        tag.func_74782_a("KuchiyoseOwnerNames", ownersList);
    }
}
