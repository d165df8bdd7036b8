/*
 * Offers PetTargetGoal whatever last attacked the pet, but only after the pet's own value has
 * changed since this goal last started.
 */
package com.melbelia.kuchiyose_mod.ai;

import com.melbelia.kuchiyose_mod.capability.IPetData;

import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;

/** Hits back at what last attacked the pet. */
public class PetHurtByTargetGoal extends PetTargetGoal {

    /**
     * Starts at 0, so while the pet still reports 0 it yields no candidate.
     */
    private int lastRevengeTimer;

    public PetHurtByTargetGoal(EntityLiving pet, IPetData data) {
        super(pet, data);
    }

    @Override
    protected EntityLivingBase findCandidate() {
        return pet.func_142015_aE() == lastRevengeTimer ? null : pet.func_70643_av();
    }

    @Override
    public void func_75249_e() {
        // Recording the value here makes the same hit count once: the goal will not start again
        // until the pet is hit anew.
        lastRevengeTimer = pet.func_142015_aE();
        super.func_75249_e();
    }
}
