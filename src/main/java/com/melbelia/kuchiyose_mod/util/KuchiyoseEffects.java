/*
 * Spawns particles for summoning and recalling at a world position. Both effects draw every random
 * value from the world's shared random source and pass it to KuchiyoseParticles. The summon effect
 * adds a rune circle at a random rotation under a smaller smoke burst, and the recall effect is a
 * larger, wider burst of smoke alone.
 */
package com.melbelia.kuchiyose_mod.util;

import com.melbelia.kuchiyose_mod.particle.KuchiyoseParticles;

import net.minecraft.world.World;

/**
 * Triggers visual effects for summon and recall.
 */
public class KuchiyoseEffects {

    /** Big summon seal — spinning rune circle + smoke burst on spawn. */
    public static void playSummonEffect(World world, double x, double y, double z) {
        // Spinning runic circle
        KuchiyoseParticles.spawnFormula(world, x, y + 0.015, z, 4.0f,
                world.field_73012_v.nextFloat() * 360f, 60);

        // Smoke burst
        for (int i = 0; i < 150; i++) {
            // Horizontal speeds fall in [-0.4, 0.4) and vertical speed in [0.2, 0.8), so the smoke
            // always rises while spreading.
            double dx = (world.field_73012_v.nextDouble() - 0.5) * 0.8;
            double dy = world.field_73012_v.nextDouble() * 0.6 + 0.2;
            double dz = (world.field_73012_v.nextDouble() - 0.5) * 0.8;
            // The divisor lies in [0.2, 1.0), so lifetimes run from 16 up to 80 ticks, and low
            // random draws give long-lived puffs.
            int maxAge = (int) (16 / (world.field_73012_v.nextDouble() * 0.8 + 0.2));
            KuchiyoseParticles.spawnSmoke(world, x, y + 0.015, z, 1, 0, 0, 0,
                    dx, dy, dz, 0xD0FFFFFF, 4.0f, maxAge, 0, 0.004, 0.0);
        }
    }

    /** Recall effect — smoke burst around the position. */
    public static void playRecallEffect(World world, double x, double y, double z) {
        // Twice the summon's particle count, spawned half a block higher so the cloud centres on
        // the entity body.
        for (int i = 0; i < 300; i++) {
            // The spread here is ±1.0, but it is scaled by -0.3 below, so the horizontal speeds
            // end up within ±0.3.
            double dx = (world.field_73012_v.nextDouble() - 0.5) * 2.0;
            double dy = world.field_73012_v.nextDouble() * 0.6;
            double dz = (world.field_73012_v.nextDouble() - 0.5) * 2.0;
            int maxAge = (int) (16 / (world.field_73012_v.nextDouble() * 0.8 + 0.2));
            KuchiyoseParticles.spawnSmoke(world, x, y + 0.5, z, 1, 0, 0, 0,
                    -dx * 0.3, dy, -dz * 0.3, 0xD0FFFFFF, 4.0f, maxAge, 0, -0.002, 0.0);
        }
    }
}
