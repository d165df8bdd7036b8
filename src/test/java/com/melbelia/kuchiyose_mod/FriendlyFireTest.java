/*
 * Checks that a pet spares its friends but still hits strangers. Friends are the owner, players
 * added to its record's owners, and other pets of the same owner. The tests try direct damage,
 * taking and keeping targets, arrows whose shooter is the pet, and each head of a tamed wither.
 * Each test tames fresh pets through GameTest.tamed.
 */
package com.melbelia.kuchiyose_mod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.lang.reflect.Field;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.boss.EntityWither;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.passive.EntityPig;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.util.DamageSource;

import org.junit.jupiter.api.Test;

class FriendlyFireTest extends GameTest {

    @Test
    void aPetsHitsSpareItsOwnerCoOwnersAndKinButNotStrangers() {
        EntityZombie pet = tamed("minecraft:zombie");
        EntityPig kin = tamed("minecraft:pig");
        EntityPlayerMP coOwner = game.connect("CoOwner");
        // Putting the player into the record's owners map is enough to make them a co-owner; no
        // scroll is used.
        record(pet).owners.put(coOwner.func_110124_au(), "CoOwner");
        EntityZombie stranger = game.spawn("minecraft:zombie", 5, 64, 5);

        for (EntityLivingBase friend : new EntityLivingBase[] { player, coOwner, kin }) {
            float health = friend.func_110143_aJ();
            // Each friend takes a 3-point hit credited to the pet, and their health must not
            // change at all.
            friend.func_70097_a(DamageSource.func_76358_a(pet), 3.0F);
            assertEquals(health, friend.func_110143_aJ());
        }
        stranger.func_70097_a(DamageSource.func_76358_a(pet), 3.0F);
        // A zombie starts with 20 health, so 17 shows the full 3 damage reached the stranger.
        assertEquals(17.0F, stranger.func_110143_aJ());
    }

    @Test
    void aPetNeitherTakesNorKeepsAFriendAsTarget() {
        EntityZombie pet = tamed("minecraft:zombie");
        cap(pet).setMode(2);
        pet.func_70624_b(player);
        // The owner is refused as soon as the target is set, so the target stays null.
        assertNull(pet.func_70638_az());

        EntityPlayerMP later = game.connect("Later");
        pet.func_70624_b(later);
        // A player who is not yet a friend is accepted as a target.
        assertSame(later, pet.func_70638_az());
        record(pet).owners.put(later.func_110124_au(), "Later");
        game.tick(1);
        // Once that player joins the owners, the next tick drops them, so friends are checked
        // again while a target is kept.
        assertNull(pet.func_70638_az());
    }

    @Test
    void aPetsArrowsSpareItsOwnerButHitStrangers() {
        EntityZombie pet = tamed("minecraft:zombie");
        EntityZombie stranger = game.spawn("minecraft:zombie", 0.5, 64, 10.5);
        for (EntityLivingBase aim : new EntityLivingBase[] { player, stranger }) {
            // Each arrow starts 3 blocks short of its aim along z, with the pet as its shooter;
            // three ticks later it must be spent either way.
            EntityArrow arrow = game.spawn("minecraft:arrow", aim.field_70165_t, 64, aim.field_70161_v - 3);
            arrow.field_70250_c = pet;
            arrow.field_70179_y = 1.0D;
            game.tick(3);
            assertTrue(arrow.field_70128_L);
        }
        // Both arrows are spent, but only the stranger loses health, 20 to 18; the owner keeps a
        // full 20.
        assertEquals(20.0F, player.func_110143_aJ());
        assertEquals(18.0F, stranger.func_110143_aJ());
    }

    @Test
    void aPetWithersHeadsDropTheirTargetsWhenItHasNoLegalTarget() throws ReflectiveOperationException {
        EntityWither wither = tamed("minecraft:wither");
        // All three heads are pointed at the owner by entity id.
        for (int head = 0; head < 3; head++) wither.func_82211_c(head, player.func_145782_y());
        // Both fields hold per-head int arrays and are private, so they are reached by reflection;
        // only head 0's entries are preset.
        Field next = EntityWither.class.getDeclaredField("field_82223_h"), idle = EntityWither.class.getDeclaredField("field_82224_i");
        next.setAccessible(true);
        idle.setAccessible(true);
        ((int[]) next.get(wither))[0] = 30;
        ((int[]) idle.get(wither))[0] = 12;
        game.tick(1);
        // After one tick every head holds 0, the value the test expects once no legal target is
        // left.
        for (int head = 0; head < 3; head++) assertEquals(0, wither.func_82203_t(head));
        // The first array keeps its preset 30, while the second goes from 12 to 0.
        assertEquals(30, ((int[]) next.get(wither))[0]);
        assertEquals(0, ((int[]) idle.get(wither))[0]);
    }
}
