/*
 * Checks taming with the scroll. A weakened mob becomes a pet with an owner, follow mode, a
 * commanded-target goal, a record and a contract scroll. One scroll of a held stack is used up on
 * each attempt, whether the roll succeeds or fails. A wolf or ocelot already owned by this player
 * is taken without rolling, while one owned by someone else is refused. A scroll used on one's own
 * pet only reports that.
 */
package com.melbelia.kuchiyose_mod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.melbelia.kuchiyose_mod.ai.PetCommandedTargetGoal;
import com.melbelia.kuchiyose_mod.capability.IPetData;
import com.melbelia.kuchiyose_mod.client.ClientPetCache;
import com.melbelia.kuchiyose_mod.data.PetData;
import com.melbelia.kuchiyose_mod.item.ItemKuchiyoseScroll;
import com.melbelia.kuchiyose_mod.item.KuchiyoseModItems;

import net.minecraft.entity.item.EntityItem;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.passive.EntityOcelot;
import net.minecraft.entity.passive.EntityWolf;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;

import org.junit.jupiter.api.Test;

class TamingTest extends GameTest {

    @Test
    void aWeakenedMobTamedWithABlankScrollBecomesAPetWithARecordAndAContract() {
        EntityZombie zombie = tamed("minecraft:zombie");

        IPetData cap = cap(zombie);
        assertEquals(player.func_110124_au(), cap.getOwner());
        assertEquals(IPetData.MODE_FOLLOW, cap.getMode());
        // The target task list must contain a PetCommandedTargetGoal, so the new pet can take
        // attack orders.
        assertTrue(zombie.field_70715_bh.field_75782_a.stream().anyMatch(e -> e.field_75733_a instanceof PetCommandedTargetGoal));

        PetData pet = record(zombie);
        assertNotNull(pet.quality);
        // A new pet starts with an affinity of 40 toward its owner.
        assertEquals(40f, pet.getAffinity(player.func_110124_au()));
        assertEquals("minecraft:zombie", pet.entityId);
        // The saved entity data keeps the same id as the record, so the mob can be rebuilt from
        // it.
        assertEquals("minecraft:zombie", pet.entityData.func_74779_i("id"));
        assertEquals("Zombie", pet.entityName);
        // The record copies the mob's health at taming: 1 out of a maximum of 20.
        assertEquals(1f, pet.storedHealth);
        assertEquals(20f, pet.storedMaxHealth);
        assertEquals(2.5D, pet.summonedX);
        assertEquals(player.func_70005_c_(), pet.owners.get(player.func_110124_au()));
        // Taming also pushes the pet into the client cache, with no refresh request.
        assertNotNull(ClientPetCache.get(zombie.func_110124_au()));

        assertEquals("message.kuchiyose.tamed", lastKey(player));
        assertEquals("Tamed Zombie!", lastText(player));
        // The contract lands in slot 8 and carries the pet's UUID.
        assertEquals(zombie.func_110124_au(), ItemKuchiyoseScroll.getEntityUUID(player.field_71071_by.func_70301_a(8)));

        // The bound contract is held and used on a second weakened zombie. That zombie must stay
        // unowned, and the scroll must still name the first pet.
        player.func_184611_a(EnumHand.MAIN_HAND, player.field_71071_by.func_70301_a(8));
        EntityZombie wild = weakened("minecraft:zombie");
        rightClick(player, wild);
        assertNull(cap(wild).getOwner());
        assertEquals(zombie.func_110124_au(), ItemKuchiyoseScroll.getEntityUUID(player.func_184614_ca()));
    }

    @Test
    void oneScrollOfAStackBecomesTheContractWhichGoesToTheInventoryOrTheGround() {
        // A chance of 1.0 makes every roll succeed, so the stack count alone shows how many
        // scrolls were used.
        config(KuchiyoseConfig.SUCCESS_CHANCE, 1.0D);
        player.func_184611_a(EnumHand.MAIN_HAND, scrolls(3));
        rightClick(player, weakened("minecraft:zombie"));
        // The stack of 3 drops to 2, and the one scroll taken becomes a contract in slot 1.
        assertEquals(2, player.func_184614_ca().func_190916_E());
        assertTrue(ItemKuchiyoseScroll.isContractScroll(player.field_71071_by.func_70301_a(1)));

        // Slots 1 to 35 are filled with 64 apples each, leaving no room besides the held stack in
        // slot 0. The next contract must therefore fall to the ground.
        for (int i = 1; i < 36; i++) player.field_71071_by.func_70299_a(i, new ItemStack(KuchiyoseModItems.ENCHANTED_DIAMOND_APPLE, 64));
        rightClick(player, weakened("minecraft:pig"));
        assertEquals(1, player.func_184614_ca().func_190916_E());
        // The contract is found as an item entity in the world, and the held stack still went down
        // by one, from 2 to 1.
        assertTrue(game.world.field_72996_f.stream().anyMatch(e -> e instanceof EntityItem item && ItemKuchiyoseScroll.isContractScroll(item.func_92059_d())));
    }

    @Test
    void aFailedRollUsesUpAScroll() {
        // A chance of 0.0 makes every roll fail.
        config(KuchiyoseConfig.SUCCESS_CHANCE, 0.0D);
        EntityZombie zombie = weakened("minecraft:zombie");
        player.func_184611_a(EnumHand.MAIN_HAND, scrolls(2));
        rightClick(player, zombie);

        assertEquals("message.kuchiyose.tame_fail", lastKey(player));
        // The failed attempt still takes one of the two scrolls.
        assertEquals(1, player.func_184614_ca().func_190916_E());
        assertNull(cap(zombie).getOwner());
    }

    @Test
    void aWolfTamedByThisPlayerIsTakenWithoutAiAndOneTamedByAnotherIsRefused() {
        EntityPlayerMP other = game.connect("Other");
        EntityWolf mine = game.spawn("minecraft:wolf", 2, 64, 2);
        // Both wolves are given owners directly, one to this player and one to the other player,
        // before any scroll is used.
        mine.func_184754_b(player.func_110124_au());
        EntityWolf theirs = game.spawn("minecraft:wolf", -2, 64, 2);
        theirs.func_184754_b(other.func_110124_au());
        player.func_184611_a(EnumHand.MAIN_HAND, scrolls(2));

        rightClick(player, mine);
        assertEquals(IPetData.MODE_FREE, cap(mine).getMode());
        // The pet is taken in free mode, and its target task list is left empty, unlike a tamed
        // zombie, which gains the commanded-target goal.
        assertTrue(mine.field_70715_bh.field_75782_a.isEmpty());
        // The wolf's record holds an attack of 2, while the ocelot below gets 0.
        assertEquals(2f, record(mine).currentAttack);
        assertEquals("message.kuchiyose.tamed", lastKey(player));

        rightClick(player, theirs);
        // A wolf owned by another player fails with the ordinary failure message and gets no
        // owner.
        assertEquals("message.kuchiyose.tame_fail", lastKey(player));
        assertNull(cap(theirs).getOwner());

        EntityOcelot cat = game.spawn("minecraft:ocelot", 2, 64, -2);
        cat.func_184754_b(player.func_110124_au());
        rightClick(player, cat);
        assertEquals(0f, record(cat).currentAttack);
        assertEquals("message.kuchiyose.tamed", lastKey(player));
    }

    @Test
    void aScrollOnOnesOwnPetSaysSo() {
        EntityZombie zombie = tamed("minecraft:zombie");
        player.func_184611_a(EnumHand.MAIN_HAND, scrolls(1));
        rightClick(player, zombie);
        assertEquals("message.kuchiyose.already_your_pet", lastKey(player));
        // The held blank scroll is not turned into a contract when the target is already this
        // player's pet.
        assertFalse(ItemKuchiyoseScroll.isContractScroll(player.func_184614_ca()));
    }
}
