/*
 * Subclasses supply only a candidate. This base accepts it when PetAISetup.isLegalTarget agrees,
 * stores it and makes it the pet's attack target on start. It keeps running only while the pet
 * still targets that same entity and it stays legal, and on ending it clears the attack target
 * only if it is still the one it set.
 */
package com.melbelia.kuchiyose_mod.ai;

import com.melbelia.kuchiyose_mod.capability.IPetData;
import com.melbelia.kuchiyose_mod.util.PetAISetup;

import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.ai.EntityAIBase;

/** Base of the pet's target tasks: takes the candidate as attack target while PetAISetup.isLegalTarget allows it. */
public abstract class PetTargetGoal extends EntityAIBase {

    protected final EntityLiving pet;
    protected final IPetData data;
    protected EntityLivingBase target;

    protected PetTargetGoal(EntityLiving pet, IPetData data) {
        this.pet = pet;
        this.data = data;
        // 1 sets bit 1 alone.
        func_75248_a(1);
    }

    /**
     * Called on each start check; a subclass returns null when it has nothing to offer.
     */
    protected abstract EntityLivingBase findCandidate();

    @Override
    public boolean func_75250_a() {
        EntityLivingBase candidate = findCandidate();
        if (!PetAISetup.isLegalTarget(pet, candidate, data)) return false;
        target = candidate;
        return true;
    }

    @Override
    public boolean func_75253_b() {
        // If anything else gives the pet a different attack target, this identity check fails and
        // the goal ends without overriding it.
        return pet.func_70638_az() == target && PetAISetup.isLegalTarget(pet, target, data);
    }

    @Override
    public void func_75249_e() {
        pet.func_70624_b(target);
    }

    @Override
    public void func_75251_c() {
        // Comparing first leaves a target chosen by another goal in place.
        if (pet.func_70638_az() == target) pet.func_70624_b(null);
        target = null;
    }
}
