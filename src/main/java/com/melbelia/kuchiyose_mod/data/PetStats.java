/*
 * Turns a pet's allocated stat points into attribute bonuses. Each bonus is points times the
 * configured per-point amount times the quality's stat multiplier. For example, 4 points at 0.5
 * per point with a multiplier of 2 gives 4.0.
 */
package com.melbelia.kuchiyose_mod.data;

import com.melbelia.kuchiyose_mod.KuchiyoseConfig;

import java.util.UUID;

/**
 * Computes attribute bonuses from a pet's allocated points.
 */
public class PetStats
{
    // Attribute modifier UUIDs
    public static final UUID MOD_HEALTH = UUID.fromString("11111111-aaaa-bbbb-cccc-000000000001");
    public static final UUID MOD_ATTACK = UUID.fromString("11111111-aaaa-bbbb-cccc-000000000002");
    public static final UUID MOD_SPEED  = UUID.fromString("11111111-aaaa-bbbb-cccc-000000000003");

    public static double healthBonus(PetData pet)
    {
        return pet.healthPoints * KuchiyoseConfig.HEALTH_PER_POINT.get() * pet.quality.getStatMul();
    }
    public static double attackBonus(PetData pet)
    {
        return pet.attackPoints * KuchiyoseConfig.ATTACK_PER_POINT.get() * pet.quality.getStatMul();
    }
    public static double speedBonus(PetData pet)
    {
        return pet.speedPoints  * KuchiyoseConfig.SPEED_PER_POINT.get()  * pet.quality.getStatMul();
    }
}
