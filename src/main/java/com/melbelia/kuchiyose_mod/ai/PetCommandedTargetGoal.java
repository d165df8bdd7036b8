/*
 * Feeds PetTargetGoal the living entity whose UUID is stored as the pet's commanded target, found
 * in the server world, and ends once that stored UUID changes.
 */
package com.melbelia.kuchiyose_mod.ai;

import com.melbelia.kuchiyose_mod.capability.IPetData;

import java.util.UUID;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.world.WorldServer;

/** Attacks the entity its owner commanded. */
public class PetCommandedTargetGoal extends PetTargetGoal {

    public PetCommandedTargetGoal(EntityLiving pet, IPetData data) {
        super(pet, data);
    }

    @Override
    protected EntityLivingBase findCandidate() {
        UUID id = data.getCommandedTarget();
        // With no command, or in a non-server world, there is no candidate and the goal does not
        // start.
        if (id == null || !(pet.field_70170_p instanceof WorldServer)) return null;
        Entity e = ((WorldServer) pet.field_70170_p).func_175733_a(id);
        return e instanceof EntityLivingBase ? (EntityLivingBase) e : null;
    }

    @Override
    public boolean func_75253_b() {
        // Clearing or replacing the stored UUID makes the comparison false, so the goal stops
        // before the base checks matter.
        return target.func_110124_au().equals(data.getCommandedTarget()) && super.func_75253_b();
    }
}
