/*
 * Checks the behaviour the mod's AI gives a pet. In follow mode it walks to an owner beyond the
 * start distance; in stay and free mode it holds still. It defends the owner, hits back and
 * attacks a commanded target, and a mob with no attack of its own gets a melee hit. It holds back
 * while the mob's own attack works, replaces a target task already running at taming, and never
 * targets the owner or the owner's other pets.
 */
package com.melbelia.kuchiyose_mod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.melbelia.kuchiyose_mod.capability.IPetData;

import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.ai.EntityAITarget;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.passive.EntityPig;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;

import org.junit.jupiter.api.Test;

class PetAITest extends GameTest {

    @Test
    void inFollowModeThePetWalksToItsOwnerFromBeyondTheStartDistance() {
        EntityPig pet = tamed("minecraft:pig");
        // The owner jumps 20 blocks away and the pig must come within 2.5 blocks in 100 ticks.
        player.func_70107_b(20.5D, 64.0D, 0.5D);
        game.tick(100);
        assertTrue(pet.func_70032_d(player) <= 2.5F, "distance " + pet.func_70032_d(player));
        // After a brief jump to x 30, the owner settles at x 10.5, and the pet must reach them
        // again.
        player.func_70107_b(30.5D, 64.0D, 0.5D);
        game.tick(10);
        player.func_70107_b(10.5D, 64.0D, 0.5D);
        game.tick(110);
        assertTrue(pet.func_70032_d(player) <= 2.5F, "distance " + pet.func_70032_d(player));

        // With the start distance raised to 30, the owner at x -5.5 is about 16 blocks from the
        // pet, inside it, so the pet's x must not change.
        cap(pet).setFollowStartDist(30);
        double x = pet.field_70165_t;
        player.func_70107_b(-5.5D, 64.0D, 0.5D);
        game.tick(100);
        assertEquals(x, pet.field_70165_t);
    }

    @Test
    void inStayOrFreeModeThePetStaysWhereItIs() {
        EntityPig pet = tamed("minecraft:pig");
        // Both modes are tried on the same pig, each with the owner 20 blocks away for 60 ticks.
        for (int mode : new int[] { IPetData.MODE_STAY, IPetData.MODE_FREE }) {
            cap(pet).setMode(mode);
            double x = pet.field_70165_t;
            player.func_70107_b(x + 20.0D, 64.0D, 0.5D);
            game.tick(60);
            assertEquals(x, pet.field_70165_t);
        }
    }

    @Test
    void thePetDefendsItsOwnerHitsBackAndAttacksItsCommandedTarget() {
        EntityZombie pet = tamed("minecraft:zombie");
        EntityZombie a = game.spawn("minecraft:zombie", 8, 64, 8);
        EntityZombie b = game.spawn("minecraft:zombie", -8, 64, 8);
        EntityZombie c = game.spawn("minecraft:zombie", 8, 64, -8);

        // A hit on the owner from a makes a the pet's target within one tick.
        player.func_70097_a(DamageSource.func_76358_a(a), 1.0F);
        game.tick(1);
        assertSame(a, pet.func_70638_az());

        // a is removed first so that b is the only attacker left to answer.
        a.func_70106_y();
        // A hit on the pet itself from b makes b its target within two ticks.
        pet.func_70097_a(DamageSource.func_76358_a(b), 1.0F);
        game.tick(2);
        assertSame(b, pet.func_70638_az());

        // A commanded target, given by UUID, replaces b after one tick.
        cap(pet).setCommandedTarget(c.func_110124_au());
        game.tick(1);
        assertSame(c, pet.func_70638_az());
    }

    @Test
    void aMobWithNoAttackOfItsOwnReachesItsTargetAndHitsItOncePerCooldown() {
        EntityPig pet = tamed("minecraft:pig");
        EntityZombie target = game.spawn("minecraft:zombie", 10.5D, 64.0D, 0.5D);
        cap(pet).setCommandedTarget(target.func_110124_au());
        game.tick(60);
        // The pig must have reached the zombie at x 10.5 and landed two hits of 2, taking it from
        // 20 to 16.
        assertTrue(pet.func_70032_d(target) <= 2.0F);
        assertEquals(16.0F, target.func_110143_aJ());
        // 20 more ticks allow exactly one further hit, from 16 to 14.
        game.tick(20);
        assertEquals(14.0F, target.func_110143_aJ());
    }

    @Test
    void itStandsBackWhileTheMobsOwnAttackIsAtWork() {
        EntityZombie pet = tamed("minecraft:zombie");
        EntityZombie target = game.spawn("minecraft:zombie", 10.5D, 64.0D, 0.5D);
        target.func_70097_a(DamageSource.func_76358_a(pet), 1.0F);
        cap(pet).setCommandedTarget(target.func_110124_au());
        // The pet keeps the target but stays at x 2.5, where weakened spawned it, for the first 20
        // ticks; 40 ticks later it has moved.
        game.tick(20);
        assertSame(target, pet.func_70638_az());
        assertEquals(2.5D, pet.field_70165_t);
        game.tick(40);
        assertNotEquals(2.5D, pet.field_70165_t);
    }

    @Test
    void aTargetTaskRunningWhenTheMobIsTamedStopsAndGivesWayToThePetsOwn() {
        EntityZombie mob = weakened("minecraft:zombie");
        EntityZombie stranger = game.spawn("minecraft:zombie", 8, 64, 8);
        EntityZombie commanded = game.spawn("minecraft:zombie", -8, 64, 8);
        mob.func_70624_b(stranger);
        // This task has priority 1 and wants to run whenever the mob has any target, so the
        // stranger stays targeted until taming.
        mob.field_70715_bh.func_75776_a(1, new EntityAITarget(mob, false) {
            { func_75248_a(1); }
            @Override public boolean func_75250_a() { return mob.func_70638_az() != null; }
        });
        // One tick lets the task start before the scroll is used.
        game.tick(1);
        // Taming is done inline rather than through tamed, so the task is already running when the
        // mob is tamed.
        config(KuchiyoseConfig.SUCCESS_CHANCE, 1.0D);
        player.func_184611_a(EnumHand.MAIN_HAND, scrolls(1));
        rightClick(player, mob);
        // Taming must stop the running task and clear the stranger as target.
        assertNull(mob.func_70638_az());

        cap(mob).setCommandedTarget(commanded.func_110124_au());
        game.tick(1);
        assertSame(commanded, mob.func_70638_az());
    }

    @Test
    void theOwnerAndPetsOfTheSameOwnerAreNeverTargets() {
        EntityZombie pet = tamed("minecraft:zombie");
        EntityLiving kin = tamed("minecraft:pig");
        // The owner's hit on the pet is not answered.
        pet.func_70097_a(DamageSource.func_76358_a(player), 1.0F);
        game.tick(2);
        assertNull(pet.func_70638_az());

        // Commanding the pet at its kin and having it hit the kin leaves neither pet with a
        // target.
        cap(pet).setCommandedTarget(kin.func_110124_au());
        kin.func_70097_a(DamageSource.func_76358_a(pet), 1.0F);
        game.tick(2);
        assertNull(kin.func_70638_az());
        assertNull(pet.func_70638_az());
    }
}
