/*
 * Checks recalling and summoning pets. Recall stores the pet's health and removes the entity;
 * summon builds a new one near the player, with health regained over time and stat bonuses
 * applied. It also covers summoning a vanilla-tamed pet again, the bounds on restored health, the
 * message each refusal sends, and a co-owner's take-over, which needs enough affinity. summon and
 * recall call the server-side handlers directly with a chosen player's connection, then tick once,
 * so any connected player can be the sender.
 */
package com.melbelia.kuchiyose_mod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNotSame;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.melbelia.kuchiyose_mod.ai.PetFollowOwnerGoal;
import com.melbelia.kuchiyose_mod.data.PetData;
import com.melbelia.kuchiyose_mod.data.PetQuality;
import com.melbelia.kuchiyose_mod.network.PacketHandler;
import com.melbelia.kuchiyose_mod.network.PacketRecallPet;
import com.melbelia.kuchiyose_mod.network.PacketSummonPet;
import com.melbelia.kuchiyose_mod.sound.KuchiyoseModSounds;

import java.util.UUID;

import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.passive.EntityOcelot;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.util.EnumHand;
import net.minecraft.util.SoundEvent;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.relauncher.Side;

import org.junit.jupiter.api.Test;

class SummonRecallTest extends GameTest {

    private void summon(EntityPlayerMP who, UUID pet) {
        new PacketSummonPet.Handler().onMessage(new PacketSummonPet(pet), new MessageContext(who.field_71135_a, Side.SERVER));
        game.tick(1);
    }

    private void recall(EntityPlayerMP who, UUID pet) {
        new PacketRecallPet.Handler().onMessage(new PacketRecallPet(pet), new MessageContext(who.field_71135_a, Side.SERVER));
        game.tick(1);
    }

    private boolean played(SoundEvent sound) {
        // Matches the world's recorded sounds against the given event by identity.
        return game.world.playedSounds.stream().anyMatch(s -> s.sound() == sound);
    }

    @Test
    void recallStoresAndRemovesThePetAndSummonRebuildsItBesideThePlayerWithHealthRestoredAndStatsApplied() {
        EntityZombie zombie = tamed("minecraft:zombie");
        UUID id = zombie.func_110124_au();
        // Health 4 is the value the record must store on recall.
        zombie.func_70606_j(4.0F);

        PacketHandler.getInstance().sendToServer(new PacketRecallPet(id));
        game.tick(1);
        PetData pet = record(zombie);
        assertFalse(pet.summoned);
        assertEquals(4.0F, pet.storedHealth);
        assertTrue(zombie.field_70128_L);
        assertNull(game.world.func_175733_a(id));
        assertTrue(played(KuchiyoseModSounds.POOF));
        assertEquals("Zombie was recalled.", lastText(player));

        // Together with the recall's tick this makes 200 ticks, 10 seconds; at 1% of the 20
        // maximum per second that regains 2 health.
        game.tick(199);
        // These stat changes are made while the pet is stored and must be applied when it is
        // summoned.
        pet.quality = PetQuality.E;
        pet.level = 2;
        pet.healthPoints = 2;
        // The owner moves 30 blocks away, so finding the pet within 4 blocks shows it was placed
        // beside them.
        player.func_70107_b(30.5D, 64.0D, 0.5D);
        PacketHandler.getInstance().sendToServer(new PacketSummonPet(id));
        game.tick(1);
        EntityLiving back = (EntityLiving) game.world.func_175733_a(id);
        assertNotNull(back);
        // Summon builds a new entity under the same UUID rather than reviving the removed one.
        assertNotSame(zombie, back);
        assertEquals(24.0F, back.func_110138_aP());
        // 4 stored, plus 2 regained, plus 4 from raising the maximum from 20 to 24 with 2 health
        // points, gives 10.
        assertEquals(6.0F + 4.0F, back.func_110143_aJ(), 1e-4);
        assertTrue(back.func_70032_d(player) < 4.0F);
        assertEquals(player.func_110124_au(), cap(back).getOwner());
        assertTrue(back.field_70714_bg.field_75782_a.stream().anyMatch(e -> e.field_75733_a instanceof PetFollowOwnerGoal));
        assertTrue(played(KuchiyoseModSounds.KUCHIYOSE));
        assertTrue(record(back).summoned);
        assertEquals("Summoned Zombie!", lastText(player));
    }

    @Test
    void aVanillaTamedPetWithNoAttackOfItsOwnIsSummonedAgain() {
        // The ocelot is tamed to the player by UUID before the scroll makes the contract.
        EntityOcelot cat = game.spawn("minecraft:ocelot", 2, 64, -2);
        cat.func_184754_b(player.func_110124_au());
        player.func_184611_a(EnumHand.MAIN_HAND, scrolls(1));
        rightClick(player, cat);
        UUID id = cat.func_110124_au();
        recall(player, id);
        summon(player, id);
        assertEquals("message.kuchiyose.summoned", lastKey(player));
        assertNotNull(game.world.func_175733_a(id));
    }

    @Test
    void restoredHealthIsAtLeastFivePercentAndAtMostTheMaximum() {
        EntityZombie zombie = tamed("minecraft:zombie");
        UUID id = zombie.func_110124_au();
        recall(player, id);
        // 0.5 of 20 is below 5%, so summon raises it to the floor of 1.
        record(zombie).storedHealth = 0.5F;
        summon(player, id);
        assertEquals(1.0F, ((EntityLiving) game.world.func_175733_a(id)).func_110143_aJ());

        recall(player, id);
        // 3000 ticks is 150 seconds, which would regain 150% of the maximum, so health is capped
        // at 20.
        game.tick(3000);
        summon(player, id);
        assertEquals(20.0F, ((EntityLiving) game.world.func_175733_a(id)).func_110143_aJ());
    }

    @Test
    void eachRefusalIsTold() {
        EntityZombie zombie = tamed("minecraft:zombie");
        UUID id = zombie.func_110124_au();
        EntityPlayerMP other = game.connect("Other");

        // An unknown UUID has no record.
        summon(player, UUID.randomUUID());
        assertEquals("message.kuchiyose.no_data", lastKey(player));
        summon(other, id);
        assertEquals("message.kuchiyose.not_contractor", lastKey(other));
        // The pet is still in the world from tamed, so a second summon is refused.
        summon(player, id);
        assertEquals("message.kuchiyose.already_summoned", lastKey(player));
        recall(player, UUID.randomUUID());
        assertEquals("message.kuchiyose.recall_no_data", lastKey(player));
        recall(other, id);
        assertEquals("message.kuchiyose.not_contractor_short", lastKey(other));

        // The zombie is killed without a recall, so the record still counts it as summoned.
        zombie.func_70106_y();
        game.tick(1);
        recall(player, id);
        assertEquals("message.kuchiyose.entity_gone", lastKey(player));
        // The first recall reports the entity gone, and a second one reports it as not summoned.
        recall(player, id);
        assertEquals("message.kuchiyose.not_summoned", lastKey(player));

        // At y 30, far below the y 64 these tests spawn at, summon finds no space for the pet.
        player.func_70107_b(0.5D, 30.0D, 0.5D);
        summon(player, id);
        assertEquals("message.kuchiyose.no_space", lastKey(player));
    }

    @Test
    void aCoOwnerTakesThePetOverOnlyWithTheBetterAffinityScore() {
        EntityZombie zombie = tamed("minecraft:zombie");
        UUID id = zombie.func_110124_au();
        EntityPlayerMP other = game.connect("Other");
        PetData pet = record(zombie);
        pet.owners.put(other.func_110124_au(), "Other");

        // With affinity 50 Other cannot take over, and the same zombie entity remains.
        pet.affinity.put(other.func_110124_au(), 50f);
        summon(other, id);
        assertEquals("message.kuchiyose.affinity_not_enough", lastKey(other));
        assertEquals(zombie, game.world.func_175733_a(id));

        // Affinity 70 is enough, and the rebuilt pet now belongs to Other.
        pet.affinity.put(other.func_110124_au(), 70f);
        summon(other, id);
        EntityLiving taken = (EntityLiving) game.world.func_175733_a(id);
        assertEquals(other.func_110124_au(), cap(taken).getOwner());
        assertEquals("message.kuchiyose.summoned", lastKey(other));
        // The previous owner is told who took the pet.
        assertEquals("Zombie was summoned by Other.", lastText(player));
    }
}
