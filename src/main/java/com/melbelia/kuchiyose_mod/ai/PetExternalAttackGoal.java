package com.melbelia.kuchiyose_mod.ai;

import com.melbelia.kuchiyose_mod.capability.IPetData;
import com.melbelia.kuchiyose_mod.event.PetAttackTracker;
import com.melbelia.kuchiyose_mod.util.PetAISetup;

import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.EntityAIBase;
import net.minecraft.util.DamageSource;

/**
 * Gives a pet whose kind has no attack of its own one: it walks to its target and hits it with its attack damage.
 * It stands back while the mob's own attack is at work.
 */
public class PetExternalAttackGoal extends EntityAIBase {

    /**
     * 20 ticks between hits. REACH_SQ 4.0 is a 2-block reach, squared so it compares directly with
     * squared distance.
     */
    private static final int ATTACK_COOLDOWN = 20;
    private static final double REACH_SQ = 4.0D;

    private final EntityLiving pet;
    private final IPetData data;
    private int cooldown;

    public PetExternalAttackGoal(EntityLiving pet, IPetData data) {
        this.pet = pet;
        this.data = data;
        // applyPetStats and broadcastSync read attack damage on every pet
        if (pet.func_110148_a(SharedMonsterAttributes.field_111264_e) == null) {
            pet.func_110140_aT().func_111150_b(SharedMonsterAttributes.field_111264_e);
        }
        // 3 shares bit 1 with PetTargetGoal's 1 and PetSitGoal's 5, and equals
        // PetFollowOwnerGoal's 3.
        func_75248_a(3);
    }

    @Override
    public boolean func_75250_a() {
        // Starts only when PetAttackTracker reports no recent attack by the pet, so it stays out
        // while the mob's own attack is working.
        return func_75253_b() && !PetAttackTracker.attackedRecently(pet);
    }

    @Override
    public boolean func_75253_b() {
        return PetAISetup.isLegalTarget(pet, pet.func_70638_az(), data);
    }

    @Override
    public void func_75249_e() {
        cooldown = 0;
    }

    @Override
    public void func_75251_c() {
        pet.func_70661_as().func_75499_g();
        // Clears the pet's attack record when the goal ends.
        PetAttackTracker.cleanup(pet);
    }

    @Override
    public void func_75246_d() {
        EntityLivingBase target = pet.func_70638_az();
        pet.func_70671_ap().func_75651_a(target, 30.0F, 30.0F);
        // Counts down even while walking, so a hit is ready on arrival.
        if (cooldown > 0) cooldown--;
        if (pet.func_70068_e(target) > REACH_SQ) {
            // Re-paths every tick while out of reach, since the target moves.
            pet.func_70661_as().func_75497_a(target, 1.0D);
            return;
        }
        pet.func_70661_as().func_75499_g();
        if (cooldown == 0) {
            // The cooldown is reset before the hit, so one hit per 20 ticks.
            cooldown = ATTACK_COOLDOWN;
            float damage = (float) pet.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111126_e();
            target.func_70097_a(DamageSource.func_76358_a(pet), damage);
        }
    }
}
