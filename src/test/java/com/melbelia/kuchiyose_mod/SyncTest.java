/*
 * Checks how the client pet cache is filled. A refresh request replaces its whole contents with
 * the player's pets, using live health for a pet still out and regenerated health for a recalled
 * one. A single pet's sync adds to the entries already there.
 */
package com.melbelia.kuchiyose_mod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;

import com.melbelia.kuchiyose_mod.client.ClientPetCache;
import com.melbelia.kuchiyose_mod.data.PetData;
import com.melbelia.kuchiyose_mod.network.PacketHandler;
import com.melbelia.kuchiyose_mod.network.PacketRecallPet;

import java.util.List;
import java.util.UUID;

import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.passive.EntityPig;

import org.junit.jupiter.api.Test;

class SyncTest extends GameTest {

    @Test
    void aRequestReplacesTheCacheWithThePlayersPetsWithLiveOrRegeneratedHealth() {
        EntityZombie out = tamed("minecraft:zombie");
        EntityPig in = tamed("minecraft:pig");
        // The pig is brought to 2 health and then recalled through a packet to the server. The
        // zombie stays in the world and is later set to 7 health, so the two expected values below
        // can be told apart.
        in.func_70606_j(2.0F);
        PacketHandler.getInstance().sendToServer(new PacketRecallPet(in.func_110124_au()));
        out.func_70606_j(7.0F);
        // After 100 ticks the recalled pig is expected at 2.5 health: its 2.0 plus 0.5 regenerated
        // while it was away. The zombie is expected at exactly 7, taken live.
        game.tick(100);
        // A pet unknown to the server is cached first, so the size of 2 proves that the refresh
        // drops it rather than merging.
        ClientPetCache.update(List.of(new PetData(UUID.randomUUID())), false);

        ClientPetCache.requestRefresh();
        assertEquals(2, ClientPetCache.getAll().size());
        assertEquals(7.0F, ClientPetCache.get(out.func_110124_au()).storedHealth);
        PetData recalled = ClientPetCache.get(in.func_110124_au());
        assertEquals(2.5F, recalled.storedHealth, 1e-4);
        // The store time must equal the current world time, so the recalled record is restamped
        // when the request is answered.
        assertEquals(game.world.func_82737_E(), recalled.storeTime);
    }

    @Test
    void aSinglePetSyncMergesIntoTheCache() {
        PetData stale = new PetData(UUID.randomUUID());
        // Passing true keeps this entry when the zombie's own sync arrives on taming, so both
        // entries must be found afterwards.
        ClientPetCache.update(List.of(stale), true);
        EntityZombie zombie = tamed("minecraft:zombie");
        assertNotNull(ClientPetCache.get(stale.entityUUID));
        assertNotNull(ClientPetCache.get(zombie.func_110124_au()));
        // A UUID the cache never saw gives null rather than an empty record.
        assertNull(ClientPetCache.get(UUID.randomUUID()));
    }
}
