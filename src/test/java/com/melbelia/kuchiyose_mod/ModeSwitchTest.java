/*
 * Checks that the owner's empty-hand right-click on a pet cycles its mode from follow to stay,
 * free and back to follow, showing a message each time. Another player's click changes nothing and
 * sends nothing.
 */
package com.melbelia.kuchiyose_mod;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.melbelia.kuchiyose_mod.capability.IPetData;

import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.player.EntityPlayerMP;

import org.junit.jupiter.api.Test;

class ModeSwitchTest extends GameTest {

    @Test
    void anEmptyHandOnOnesPetCyclesFollowStayFreeAndSaysSo() {
        EntityZombie pet = tamed("minecraft:zombie");
        String[] shown = { "Mode: Stay", "Mode: Free", "Mode: Follow" };
        int[] modes = { IPetData.MODE_STAY, IPetData.MODE_FREE, IPetData.MODE_FOLLOW };
        // Three clicks bring the mode back to follow, where tamed leaves it.
        for (int i = 0; i < 3; i++) {
            rightClick(player, pet);
            assertEquals(modes[i], cap(pet).getMode());
            assertEquals(shown[i], lastText(player));
        }

        EntityPlayerMP other = game.connect("Other");
        rightClick(other, pet);
        assertEquals(IPetData.MODE_FOLLOW, cap(pet).getMode());
        // Zero messages means the refusal is silent, not just ineffective.
        assertEquals(0, other.messages.size());
    }
}
