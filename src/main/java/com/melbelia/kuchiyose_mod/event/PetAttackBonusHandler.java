/*
 * On each server-side hurt event whose true source is an EntityLiving, adds a pet's attack bonus
 * to the damage. The attacker's PetData is looked up, and PetStats.attackBonus is added only when
 * it is positive. Players are not EntityLiving, so their hits never get a bonus here.
 */
package com.melbelia.kuchiyose_mod.event;

import com.melbelia.kuchiyose_mod.capability.IPetData;
import com.melbelia.kuchiyose_mod.capability.PetCapProvider;
import com.melbelia.kuchiyose_mod.data.KuchiyoseWorldData;
import com.melbelia.kuchiyose_mod.data.PetData;
import com.melbelia.kuchiyose_mod.data.PetStats;

import java.util.UUID;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.IEntityOwnable;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

public class PetAttackBonusHandler {

    @SubscribeEvent
    public void onLivingHurt(LivingHurtEvent event) {
        if (event.getEntityLiving().field_70170_p.field_72995_K) return;
        Entity trueSource = event.getSource().func_76346_g();
        if (!(trueSource instanceof EntityLiving)) return;
        EntityLiving attacker = (EntityLiving) trueSource;

        PetData pet = findPetForAttacker(attacker);
        if (pet == null) return;

        double bonus = PetStats.attackBonus(pet);
        if (bonus <= 0) return;
        event.setAmount(event.getAmount() + (float) bonus);
    }

    /**
     * An attacker with an owned pet capability uses its own record. Otherwise a vanilla-owned
     * attacker uses the record keyed by its owner's UUID, which matches only if that owner is
     * itself a tracked pet.
     */
    private PetData findPetForAttacker(EntityLiving attacker) {
        IPetData selfData = attacker.getCapability(PetCapProvider.PET_CAP, null);
        if (selfData != null && selfData.getOwner() != null) {
            PetData self = KuchiyoseWorldData.get(attacker.field_70170_p).getPet(attacker.func_110124_au());
            if (self != null) return self;
        }
        if (attacker instanceof IEntityOwnable) {
            UUID ownerUUID = ((IEntityOwnable) attacker).func_184753_b();
            if (ownerUUID != null) {
                return KuchiyoseWorldData.get(attacker.field_70170_p).getPet(ownerUUID);
            }
        }
        return null;
    }
}
