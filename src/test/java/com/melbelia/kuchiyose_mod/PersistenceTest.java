/*
 * Checks that pet state survives saving. The world's pet record must last through a full stop and
 * restart on the same save folder. The pet capability must last through writing the entity to NBT
 * and building a new entity from that tag.
 */
package com.melbelia.kuchiyose_mod;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.melbelia.kuchiyose_mod.capability.IPetData;
import com.melbelia.kuchiyose_mod.data.KuchiyoseWorldData;
import com.melbelia.kuchiyose_mod.data.PetData;

import java.util.UUID;

import net.minecraft.entity.EntityList;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.nbt.NBTTagCompound;

import org.junit.jupiter.api.Test;

import standin.Game;

class PersistenceTest extends GameTest {

    @Test
    void petRecordsSurviveAServerRestartOnTheSameSave() {
        EntityZombie zombie = tamed("minecraft:zombie");
        PetData before = record(zombie);
        // The live record is changed before the stop, so the restart can only see these values if
        // they were written with the save.
        before.level = 4;
        before.affinity.put(player.func_110124_au(), 12.5f);
        game.stop();

        // The seed differs from the first run, but the save folder and player name are the same.
        game = Game.start(KuchiyoseMod.class, save, 5L, player.func_70005_c_());
        PetData after = KuchiyoseWorldData.get(game.world).getPet(zombie.func_110124_au());
        assertEquals(4, after.level);
        assertEquals(before.quality, after.quality);
        assertEquals(12.5f, after.getAffinity(player.func_110124_au()));
        assertEquals(player.func_70005_c_(), after.owners.get(player.func_110124_au()));
        // The record keeps the entity's NBT, and its id tag names the mob type.
        assertEquals("minecraft:zombie", after.entityData.func_74779_i("id"));
    }

    @Test
    void thePetCapabilityComesBackWithTheEntityNbt() {
        EntityZombie zombie = tamed("minecraft:zombie");
        IPetData cap = cap(zombie);
        UUID target = UUID.randomUUID();
        cap.setMode(IPetData.MODE_STAY);
        cap.setCommandedTarget(target);
        cap.setFollowStartDist(9);
        cap.setFollowStopDist(3);

        NBTTagCompound nbt = new NBTTagCompound();
        // The zombie is written to a fresh tag and a second entity is created from it, so every
        // value on the copy's capability must have come through the NBT.
        zombie.func_184198_c(nbt);
        IPetData copy = cap((EntityLiving) EntityList.func_75615_a(nbt, game.world));
        assertEquals(player.func_110124_au(), copy.getOwner());
        assertEquals(IPetData.MODE_STAY, copy.getMode());
        assertEquals(target, copy.getCommandedTarget());
        assertEquals(9, copy.getFollowStartDist());
        assertEquals(3, copy.getFollowStopDist());
    }
}
