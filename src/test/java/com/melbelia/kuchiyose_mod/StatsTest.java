/*
 * Checks stat points set through the update packet. Points raise the live pet's maximum health,
 * attack and speed, and current health moves with the maximum. Requests beyond what the pet can
 * spend, or from a non-owner, change nothing. A reset returns all points and the original values.
 */
package com.melbelia.kuchiyose_mod;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.melbelia.kuchiyose_mod.data.PetData;
import com.melbelia.kuchiyose_mod.data.PetQuality;
import com.melbelia.kuchiyose_mod.network.PacketHandler;
import com.melbelia.kuchiyose_mod.network.PacketUpdatePetStats;

import java.util.UUID;

import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;
import net.minecraftforge.fml.relauncher.Side;

import org.junit.jupiter.api.Test;

class StatsTest extends GameTest {

    @Test
    void pointsGoToTheLivePetWithHealthFollowingItsMaximumAndResetTakesThemBack() {
        EntityZombie zombie = tamed("minecraft:zombie");
        UUID id = zombie.func_110124_au();
        PetData pet = record(zombie);
        // Level 3 and quality E set the points available. Health 15 of 20 lets the test see
        // current health follow the maximum.
        pet.level = 3;
        pet.quality = PetQuality.E;
        zombie.func_70606_j(15.0F);

        PacketHandler.getInstance().sendToServer(new PacketUpdatePetStats(id, 2, 1, 1, false));
        // Two health points raise the maximum by 4, from 20 to 24, and current health rises by the
        // same 4, from 15 to 19.
        assertEquals(2, pet.healthPoints);
        assertEquals(24.0F, zombie.func_110138_aP());
        assertEquals(19.0F, zombie.func_110143_aJ());
        // One attack point takes attack from the base 3.0 to 3.5, and one speed point takes speed
        // from 0.23 to 0.235.
        assertEquals(3.5D, zombie.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111126_e(), 1e-9);
        assertEquals(0.235D, zombie.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111126_e(), 1e-9);

        // Asking for 3 health points leaves the record at 2, so the pet has nothing spare to
        // spend.
        PacketHandler.getInstance().sendToServer(new PacketUpdatePetStats(id, 3, 1, 1, false));
        assertEquals(2, pet.healthPoints);
        // Integer.MAX_VALUE counts, whose sum overflows an int, are refused just the same.
        PacketHandler.getInstance().sendToServer(new PacketUpdatePetStats(id, Integer.MAX_VALUE, Integer.MAX_VALUE, 2, false));
        assertEquals(2, pet.healthPoints);

        EntityPlayerMP other = game.connect("Other");
        // The handler is called directly with Other's connection, so the reset comes from a
        // non-owner and is ignored.
        new PacketUpdatePetStats.Handler().onMessage(new PacketUpdatePetStats(id, 0, 0, 0, true), new MessageContext(other.field_71135_a, Side.SERVER));
        assertEquals(2, pet.healthPoints);

        PacketHandler.getInstance().sendToServer(new PacketUpdatePetStats(id, 0, 0, 0, true));
        // After the owner's reset every point is back to zero, the maximum returns to 20 and
        // health drops by 4, from 19 to 15.
        assertEquals(0, pet.healthPoints + pet.attackPoints + pet.speedPoints);
        assertEquals(20.0F, zombie.func_110138_aP());
        assertEquals(15.0F, zombie.func_110143_aJ());
        assertEquals(3.0D, zombie.func_110148_a(SharedMonsterAttributes.field_111264_e).func_111126_e(), 1e-9);
    }
}
