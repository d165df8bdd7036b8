/*
 * Offers PetTargetGoal whatever last attacked the pet's owner, read from the owner player in the
 * pet's world.
 */
package com.melbelia.kuchiyose_mod.ai;

import com.melbelia.kuchiyose_mod.capability.IPetData;

import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;

/** Attacks what last attacked its owner. */
public class PetDefendOwnerTargetGoal extends PetTargetGoal {

    /**
     * The owner's value recorded when the goal last started; while the owner still reports it,
     * there is no candidate, so only a new attack on the owner sets the goal off again.
     */
    private int lastRevengeTimer;

    public PetDefendOwnerTargetGoal(EntityLiving pet, IPetData data) {
        super(pet, data);
    }

    @Override
    protected EntityLivingBase findCandidate() {
        EntityPlayer owner = pet.field_70170_p.func_152378_a(data.getOwner());
        if (owner == null || owner.func_142015_aE() == lastRevengeTimer) return null;
        return owner.func_70643_av();
    }

    @Override
    public void func_75249_e() {
        // Recording the current value keeps the same attack from restarting the goal after it
        // ends.
        lastRevengeTimer = pet.field_70170_p.func_152378_a(data.getOwner()).func_142015_aE();
        super.func_75249_e();
    }
}
