// Stand-in for Minecraft 1.12.2 (the game is not available here): a server world with entity lookup by UUID, one entity per UUID.
package net.minecraft.world;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityTracker;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.storage.MapStorage;

public class WorldServer extends World {
    private final MinecraftServer server;
    private final EntityTracker entityTracker = new EntityTracker();
    private final Map<UUID, Entity> entitiesByUuid = new HashMap<>();

    public WorldServer(MinecraftServer server, MapStorage mapStorage, int dimensionId, long seed) {
        super(false, seed, dimensionId, mapStorage);
        this.server = server;
    }

    @Override public MinecraftServer func_73046_m() { return server; }
    public EntityTracker func_73039_n() { return entityTracker; }

    @Nullable public Entity func_175733_a(UUID uuid) { return entitiesByUuid.get(uuid); }

    /** A spawn is refused while another entity, even a dead one not yet taken out, holds the same UUID. */
    @Override
    public boolean func_72838_d(Entity entityIn) {
        return !entitiesByUuid.containsKey(entityIn.func_110124_au()) && super.func_72838_d(entityIn);
    }

    /** Scheduled tasks run at once. */
    public void func_152344_a(Runnable runnableToSchedule) { runnableToSchedule.run(); }

    @Override protected void onEntityAdded(Entity entityIn) { entitiesByUuid.put(entityIn.func_110124_au(), entityIn); }
    @Override protected void onEntityRemoved(Entity entityIn) { entitiesByUuid.remove(entityIn.func_110124_au(), entityIn); }
}
