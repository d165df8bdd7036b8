/*
 * Checks pet combat in a running game: kill rewards in exp, affinity and levels, expiry of attack
 * records, the attack bonus on a pet's hits, recall with lower affinity on lethal damage, and
 * recall on falling out of the world. Each test tames a fresh zombie through GameTest helpers,
 * then reads the pet's record and the owner's last message.
 */
package com.melbelia.kuchiyose_mod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.melbelia.kuchiyose_mod.data.PetData;
import com.melbelia.kuchiyose_mod.data.PetQuality;
import com.melbelia.kuchiyose_mod.event.PetKillTracker;

import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.passive.EntityPig;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;

import org.junit.jupiter.api.Test;

class CombatTest extends GameTest {

    @Test
    void aKillGivesExpAffinityAndLevelsWithAMessage() {
        EntityZombie zombie = tamed("minecraft:zombie");
        PetData pet = record(zombie);
        EntityPig pig = game.spawn("minecraft:pig", 5, 64, 5);
        // 50 damage kills the pig, and the kill is credited to the pet: 2 exp and 0.1 affinity on
        // top of the starting 40.
        pig.func_70097_a(DamageSource.func_76358_a(zombie), 50.0F);
        assertEquals(2, pet.exp);
        assertEquals(40.1f, pet.getAffinity(player.func_110124_au()), 1e-4);
        assertEquals("message.kuchiyose.kill_reward", lastKey(player));

        // Starting from 8 exp, the zombie kill levels the pet to 2 with 4 exp left and adds 0.5
        // affinity, from 40.1 to 40.6.
        pet.exp = 8;
        EntityZombie big = game.spawn("minecraft:zombie", 5, 64, 5);
        big.func_70097_a(DamageSource.func_76358_a(zombie), 50.0F);
        assertEquals(2, pet.level);
        assertEquals(4, pet.exp);
        assertEquals(40.6f, pet.getAffinity(player.func_110124_au()), 1e-4);
        assertEquals("message.kuchiyose.kill_reward_levelup", lastKey(player));
        assertEquals(12, PetKillTracker.expFromKill(40f, 20f));
    }

    @Test
    void staleAttackRecordsAreClearedEvery200TicksAndGiveNoReward() {
        EntityZombie zombie = tamed("minecraft:zombie");
        PetData pet = record(zombie);
        EntityPig pig = game.spawn("minecraft:pig", 5, 64, 5);
        // A 1-damage hit records the pig as attacked without killing it.
        pig.func_70097_a(DamageSource.func_76358_a(zombie), 1.0F);
        assertTrue(pet.attackedTargets.containsKey(pig.func_110124_au()));
        // 420 ticks cover at least two 200-tick clearing rounds, so the record is gone and a later
        // fatal hit from another source gives no exp.
        game.tick(420);
        assertFalse(pet.attackedTargets.containsKey(pig.func_110124_au()));
        pig.func_70097_a(DamageSource.field_76377_j, 50.0F);
        assertEquals(0, pet.exp);
    }

    @Test
    void aPetsHitsDealItsAttackBonusMore() {
        EntityZombie zombie = tamed("minecraft:zombie");
        PetData pet = record(zombie);
        pet.quality = PetQuality.E;
        pet.attackPoints = 4;
        EntityZombie victim = game.spawn("minecraft:zombie", 5, 64, 5);
        // The quality-E pet with 4 attack points turns a 3-damage hit into 5, leaving 15 of 20;
        // the same hit from an untamed zombie then takes exactly 3, leaving 12.
        victim.func_70097_a(DamageSource.func_76358_a(zombie), 3.0F);
        assertEquals(15.0F, victim.func_110143_aJ());
        EntityZombie stranger = game.spawn("minecraft:zombie", 5, 64, 5);
        victim.func_70097_a(DamageSource.func_76358_a(stranger), 3.0F);
        assertEquals(12.0F, victim.func_110143_aJ());
    }

    @Test
    void lethalDamageRecallsThePetWithFivePercentHealthAndLessAffinity() {
        EntityZombie zombie = tamed("minecraft:zombie");
        EntityZombie enemy = game.spawn("minecraft:zombie", 5, 64, 5);
        // 100 damage would kill, but the pet is recalled instead: no longer summoned, stored at 1
        // health (5% of 20) and 0.5 lower affinity.
        zombie.func_70097_a(DamageSource.func_76358_a(enemy), 100.0F);
        PetData pet = record(zombie);
        assertTrue(zombie.field_70128_L);
        assertFalse(pet.summoned);
        assertEquals(1.0F, pet.storedHealth);
        assertEquals(39.5f, pet.getAffinity(player.func_110124_au()));
        assertEquals("Zombie was knocked out and returned.", lastText(player));

        EntityZombie attacker = tamed("minecraft:zombie");
        record(attacker).quality = PetQuality.E;
        record(attacker).attackPoints = 4;
        EntityPlayerMP other = game.connect("Other");
        EntityPig pig = weakened("minecraft:pig");
        other.func_184611_a(EnumHand.MAIN_HAND, scrolls(1));
        rightClick(other, pig);
        // At 4 health, the bonus-dealing pet's hit of 3 + 2 = 5 is lethal, so the other player's
        // pig is recalled and that player, not this one, gets the knocked-out message.
        pig.func_70606_j(4.0F);
        pig.func_70097_a(DamageSource.func_76358_a(attacker), 3.0F);
        assertFalse(record(pig).summoned);
        assertEquals("message.kuchiyose.knocked_out", lastKey(other));
    }

    @Test
    void aPetFallingBelowTheWorldIsRecalled() {
        EntityZombie zombie = tamed("minecraft:zombie");
        // Moves the pet to y = -20, below the world, and ten ticks are enough for it to be
        // recalled.
        zombie.func_70107_b(0.5D, -20.0D, 0.5D);
        game.tick(10);
        assertTrue(zombie.field_70128_L);
        assertFalse(record(zombie).summoned);
        assertEquals("message.kuchiyose.knocked_out", lastKey(player));
    }
}
