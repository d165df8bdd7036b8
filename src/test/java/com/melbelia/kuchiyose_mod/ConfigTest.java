/*
 * Checks that config values change mod behaviour: the blacklist, the taming health threshold,
 * quality weights for the roll, upgrade chances and per-point stat bonuses. Each test sets values
 * through GameTest's config helper. thresholdShownFor reads the threshold from the message sent
 * when taming fails on health.
 */
package com.melbelia.kuchiyose_mod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.melbelia.kuchiyose_mod.data.PetData;
import com.melbelia.kuchiyose_mod.data.PetQuality;
import com.melbelia.kuchiyose_mod.data.PetStats;

import java.util.List;
import java.util.Random;
import java.util.UUID;

import net.minecraft.entity.EntityLiving;
import net.minecraft.util.EnumHand;
import net.minecraft.util.text.TextComponentTranslation;

import org.junit.jupiter.api.Test;

class ConfigTest extends GameTest {

    private Object thresholdShownFor(String id) {
        EntityLiving mob = game.spawn(id, 2.5D, 64.0D, 0.5D);
        player.func_184611_a(EnumHand.MAIN_HAND, scrolls(1));
        rightClick(player, mob);
        assertEquals("message.kuchiyose.tame_health", lastKey(player));
        // The threshold is the first format argument of the last message.
        return ((TextComponentTranslation) player.messages.get(player.messages.size() - 1)).func_150271_j()[0];
    }

    @Test
    void aBlacklistedMobIsNotTamedWhileAnotherIs() {
        // A success chance of 1 rules out random failure, so only the blacklist can stop the
        // zombie; invalidating the cache makes the new list take effect.
        config(KuchiyoseConfig.SUCCESS_CHANCE, 1.0D);
        config(KuchiyoseConfig.BLACKLIST, List.of("minecraft:zombie"));
        KuchiyoseConfig.invalidateBlacklistCache();
        player.func_184611_a(EnumHand.MAIN_HAND, scrolls(2));

        EntityLiving zombie = weakened("minecraft:zombie");
        rightClick(player, zombie);
        assertNull(cap(zombie).getOwner());
        // A blacklisted mob gets no message at all, not even a health warning.
        assertTrue(player.messages.isEmpty());

        EntityLiving pig = weakened("minecraft:pig");
        rightClick(player, pig);
        assertNotNull(cap(pig).getOwner());
    }

    @Test
    void theHealthThresholdIsTheLargerOfRatioAndMinimumAndAtMostFourFifthsOfMaxHealth() {
        // A pig's 10 max health gives 8, the four-fifths cap; at ratio 0.6 the zombie's becomes
        // 0.6 × 20 = 12.
        assertEquals(10f, thresholdShownFor("minecraft:zombie"));
        assertEquals(8f, thresholdShownFor("minecraft:pig"));
        config(KuchiyoseConfig.HEALTH_THRESHOLD, 0.6D);
        assertEquals(12f, thresholdShownFor("minecraft:zombie"));
        assertEquals("Health must be 12.0 or lower to tame.", lastText(player));
    }

    @Test
    void qualityWeightsSteerTheRollAndNoWeightGivesD() {
        // With every weight zero, the roll falls back to D; weight only on S then yields S on each
        // of 20 rolls.
        for (PetQuality q : PetQuality.values()) config(weight(q), 0.0D);
        Random rng = new Random(7);
        assertEquals(PetQuality.D, PetQuality.roll(rng));
        config(KuchiyoseConfig.WEIGHT_S, 1.0D);
        for (int i = 0; i < 20; i++) assertEquals(PetQuality.S, PetQuality.roll(rng));
    }

    private static net.minecraftforge.common.ForgeConfigSpec.DoubleValue weight(PetQuality q) {
        // A switch expression over an enum without a default must name every constant, so a new
        // quality breaks compilation here until it is mapped.
        return switch (q) {
            case D -> KuchiyoseConfig.WEIGHT_D;
            case C -> KuchiyoseConfig.WEIGHT_C;
            case E -> KuchiyoseConfig.WEIGHT_E;
            case B -> KuchiyoseConfig.WEIGHT_B;
            case A -> KuchiyoseConfig.WEIGHT_A;
            case S -> KuchiyoseConfig.WEIGHT_S;
            case SS -> KuchiyoseConfig.WEIGHT_SS;
            case SSS -> KuchiyoseConfig.WEIGHT_SSS;
        };
    }

    @Test
    void upgradeChancesComeFromTheConfigAndSssHasNone() {
        config(KuchiyoseConfig.UPGRADE_CHANCE_B, 0.9D);
        // B follows the value just set, E stays at 0.5, and SSS always gives 0.
        assertEquals(0.9f, PetQuality.B.upgradeChance(), 1e-6);
        assertEquals(0.5f, PetQuality.E.upgradeChance(), 1e-6);
        assertEquals(0f, PetQuality.SSS.upgradeChance());
    }

    @Test
    void statBonusesArePointsTimesBonusPerPointTimesQualityMultiplier() {
        PetData pet = new PetData(UUID.randomUUID());
        pet.quality = PetQuality.A;
        pet.healthPoints = 3;
        pet.attackPoints = 2;
        pet.speedPoints = 4;
        config(KuchiyoseConfig.HEALTH_PER_POINT, 4.0D);
        // 3 points × 4 per point = 12, and 30 / 12 shows A's multiplier is 2.5; attack at 2 points
        // and speed at 4 points give 2.5 and 0.05.
        assertEquals(30.0D, PetStats.healthBonus(pet), 1e-9);
        assertEquals(2.5D, PetStats.attackBonus(pet), 1e-9);
        assertEquals(0.05D, PetStats.speedBonus(pet), 1e-9);
    }
}
