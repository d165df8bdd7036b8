// Stand-in for Minecraft 1.12.2 (the game is not available here): a flat world (solid below y 64, air above),
// its entities, its time, a random from the seed, and the sounds played in it.
package net.minecraft.world;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.block.Block;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.storage.MapStorage;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;

public abstract class World {
    public static final int GROUND_LEVEL = 64;

    public record PlayedSound(SoundEvent sound, SoundCategory category, double x, double y, double z, float volume, float pitch) {}

    public final boolean field_72995_K;
    public final Random field_73012_v;
    public final WorldProvider field_73011_w;
    public final List<Entity> field_72996_f = new ArrayList<>();
    public final List<EntityPlayer> field_73010_i = new ArrayList<>();
    public final List<PlayedSound> playedSounds = new ArrayList<>();
    protected final MapStorage field_72988_C;
    private long totalWorldTime;

    protected World(boolean isRemote, long seed, int dimension, MapStorage mapStorage) {
        this.field_72995_K = isRemote;
        // The random is seeded from the world seed here, so runs repeat; Minecraft's world random
        // is not seeded from it.
        this.field_73012_v = new Random(seed);
        this.field_73011_w = new WorldProvider(dimension);
        this.field_72988_C = mapStorage;
    }

    public long func_82737_E() { return totalWorldTime; }
    @Nullable public MinecraftServer func_73046_m() { return null; }
    public MapStorage func_175693_T() { return field_72988_C; }

    public IBlockState func_180495_p(BlockPos pos) { return pos.func_177956_o() < GROUND_LEVEL ? Block.STONE : Block.AIR; }

    /** Spawning fires EntityJoinWorldEvent; a cancelled one keeps the entity out. */
    public boolean func_72838_d(Entity entityIn) {
        if (MinecraftForge.EVENT_BUS.post(new EntityJoinWorldEvent(entityIn, this))) return false;
        field_72996_f.add(entityIn);
        if (entityIn instanceof EntityPlayer player) field_73010_i.add(player);
        onEntityAdded(entityIn);
        return true;
    }

    /** Takes the entity out at once, not at the end of the tick. */
    public void func_72973_f(Entity entityIn) {
        entityIn.func_70106_y();
        field_72996_f.remove(entityIn);
        field_73010_i.remove(entityIn);
        onEntityRemoved(entityIn);
    }

    protected void onEntityAdded(Entity entityIn) {}
    protected void onEntityRemoved(Entity entityIn) {}

    @Nullable
    public EntityPlayer func_152378_a(UUID uuid) {
        for (EntityPlayer p : field_73010_i) if (p.func_110124_au().equals(uuid)) return p;
        return null;
    }

    /**
     * Only records the sound and ignores player, unlike Minecraft, which plays it to the nearby
     * players other than the given one.
     */
    public void func_184148_a(@Nullable EntityPlayer player, double x, double y, double z, SoundEvent soundIn, SoundCategory category, float volume, float pitch) {
        playedSounds.add(new PlayedSound(soundIn, category, x, y, z, volume, pitch));
    }

    public void func_72835_b() { totalWorldTime++; }

    /** Updates each entity, then takes out the dead. */
    public void func_72939_s() {
        // Entities update here even when the world has no players; Minecraft's server world can
        // stop updating them after 300 ticks without players.
        for (Entity e : new ArrayList<>(field_72996_f)) if (!e.field_70128_L) e.func_70071_h_();
        for (Entity e : new ArrayList<>(field_72996_f)) if (e.field_70128_L) func_72973_f(e);
    }
}
