/*
 * Gives pet mobs their AI when they enter a server world and, every fourth tick, drops a pet's
 * current attack target when PetAISetup.isLegalTarget rejects it. A mob counts as a pet only if it
 * is an EntityLiving carrying the pet capability with a non-null owner, and client worlds are
 * ignored in both handlers.
 */
package com.melbelia.kuchiyose_mod.event;

import com.melbelia.kuchiyose_mod.capability.IPetData;
import com.melbelia.kuchiyose_mod.capability.PetCapProvider;
import com.melbelia.kuchiyose_mod.util.PetAISetup;

import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

public class PetEventHandler {

    /**
     * エンティティがワールドに参加するイベント
     * 召喚時、再召喚時に行動規定（AI）をセットアップする
     */
    @SubscribeEvent
    public void onEntityJoinWorld(EntityJoinWorldEvent event) {
        // Client-side joins return here, so AI setup happens only for the server copy of the
        // entity.
        if (event.getWorld().field_72995_K) return;
        if (!(event.getEntity() instanceof EntityLiving)) return;

        EntityLiving entity = (EntityLiving) event.getEntity();
        IPetData cap = entity.getCapability(PetCapProvider.PET_CAP, null);

        // ペットでなければ何もしない
        if (cap == null || cap.getOwner() == null) return;

        // AIセットアップ 
        PetAISetup.setupPet(entity, cap);
    }

    /**
     * ペットの攻撃対象が正当かを4ティックごとに確認する
     */
    @SubscribeEvent
    public void onLivingUpdate(LivingEvent.LivingUpdateEvent event) {
        EntityLivingBase entity = event.getEntityLiving();
        if (!(entity instanceof EntityLiving)) return;
        if (entity.field_70170_p.field_72995_K) return;
        
        // The low two bits of the tick counter must be zero: ticks 8 and 12 run the check, while
        // ticks 9 to 11 skip it.
        if ((entity.field_70173_aa & 3) != 0) return;
        
        EntityLiving living = (EntityLiving) entity;
        IPetData cap = living.getCapability(PetCapProvider.PET_CAP, null);
        
        if (cap != null && cap.getOwner() != null) {
            EntityLivingBase target = living.func_70638_az();
            // A pet with no target has nothing to validate.
            if (target == null) return;
            
            // 既に攻撃対象がいる場合は、そのターゲットが正当かチェック
            if (!PetAISetup.isLegalTarget(living, target, cap)) {
                living.func_70624_b(null);  // 無効ならターゲットをクリア
            }
        }
    }
}
