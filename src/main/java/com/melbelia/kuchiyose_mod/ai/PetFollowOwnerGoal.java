/*
 * Moves the pet toward its owning player while its mode is follow. It starts only when the pet is
 * farther than the start distance and runs until it is within the stop distance, the owner is not
 * alive, or the mode changes. Each distance comes from the pet data when positive and otherwise
 * from the constructor, and is squared to compare with squared entity distance. The owner found on
 * starting is kept for the later checks and path updates and cleared when the goal ends.
 */
package com.melbelia.kuchiyose_mod.ai;

import com.melbelia.kuchiyose_mod.capability.IPetData;

import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.ai.EntityAIBase;
import net.minecraft.entity.player.EntityPlayer;

/**
 * In follow mode the pet walks to its owner when farther than the start distance, until within the stop distance.
 * The pet's own follow distances apply where set.
 */
public class PetFollowOwnerGoal extends EntityAIBase {

    private final EntityLiving pet;
    private final IPetData data;
    private final double speed;
    private final float startDist;
    private final float stopDist;
    /**
     * Set only on a successful start check and read by every later method until the goal ends.
     */
    private EntityPlayer owner;

    public PetFollowOwnerGoal(EntityLiving pet, IPetData data, double speed, float startDist, float stopDist) {
        this.pet = pet;
        this.data = data;
        this.speed = speed;
        this.startDist = startDist;
        this.stopDist = stopDist;
        // 3 sets bits 1 and 2, overlapping PetSitGoal's 5 on bit 1.
        func_75248_a(3);
    }

    private double startDistSq() {
        // For example, a stored 0 with constructor value 10 gives 100, while a stored 6 gives 36.
        double d = data.getFollowStartDist() > 0 ? data.getFollowStartDist() : startDist;
        return d * d;
    }

    private double stopDistSq() {
        double d = data.getFollowStopDist() > 0 ? data.getFollowStopDist() : stopDist;
        return d * d;
    }

    @Override
    public boolean func_75250_a() {
        if (data.getMode() != IPetData.MODE_FOLLOW) return false;
        EntityPlayer player = pet.field_70170_p.func_152378_a(data.getOwner());
        // Being exactly at the start distance counts as close enough, so the goal does not start.
        if (player == null || pet.func_70068_e(player) <= startDistSq()) return false;
        owner = player;
        return true;
    }

    @Override
    public boolean func_75253_b() {
        // With start 10 and stop 2, a pet 10.5 blocks away starts and keeps walking until within 2
        // blocks, not just back inside 10.
        return data.getMode() == IPetData.MODE_FOLLOW && owner.func_70089_S() && pet.func_70068_e(owner) > stopDistSq();
    }

    @Override
    public void func_75249_e() {
        pet.func_70661_as().func_75497_a(owner, speed);
    }

    @Override
    public void func_75246_d() {
        pet.func_70671_ap().func_75651_a(owner, 10.0F, 30.0F);
        // The path is renewed on every tenth tick of the pet's age, so a moving owner is tracked
        // without pathing every tick.
        if (pet.field_70173_aa % 10 == 0) pet.func_70661_as().func_75497_a(owner, speed);
    }

    @Override
    public void func_75251_c() {
        // The next start looks the owner up again rather than reusing this one.
        owner = null;
        pet.func_70661_as().func_75499_g();
    }
}
