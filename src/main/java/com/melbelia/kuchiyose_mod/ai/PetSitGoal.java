/*
 * Holds the pet in place in stay mode: the goal starts whenever the mode is stay and clears the
 * pet's path once when it begins.
 */
package com.melbelia.kuchiyose_mod.ai;

import com.melbelia.kuchiyose_mod.capability.IPetData;

import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.ai.EntityAIBase;

/** In stay mode the pet stops and stays where it is. */
public class PetSitGoal extends EntityAIBase {

    private final EntityLiving pet;
    private final IPetData data;

    public PetSitGoal(EntityLiving pet, IPetData data) {
        this.pet = pet;
        this.data = data;
        // 5 sets bits 1 and 4, overlapping PetFollowOwnerGoal's 3 on bit 1.
        func_75248_a(5);
    }

    @Override
    public boolean func_75250_a() {
        return data.getMode() == IPetData.MODE_STAY;
    }

    @Override
    public void func_75249_e() {
        pet.func_70661_as().func_75499_g();
    }
}
