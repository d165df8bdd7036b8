// Stand-in for Minecraft 1.12.2 (the game is not available here): an entity in a world.
// Its capabilities are gathered by AttachCapabilitiesEvent when it is made; its NBT holds id, UUID, position and ForgeCaps.
package net.minecraft.entity;

import java.util.Map;
import java.util.Random;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.nbt.NBTPrimitive;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvent;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.ICapabilityProvider;
import net.minecraftforge.common.util.INBTSerializable;
import net.minecraftforge.event.AttachCapabilitiesEvent;

public abstract class Entity implements ICapabilityProvider {
    private static int nextEntityID;

    private int entityId = nextEntityID++;
    public World field_70170_p;
    public double field_70165_t, field_70163_u, field_70161_v;
    public double field_70159_w, field_70181_x, field_70179_y;
    public float field_70177_z;
    public boolean field_70128_L;
    public int field_70173_aa;
    protected Random field_70146_Z;
    protected UUID field_96093_i;
    private boolean sneaking, silent;
    private final Map<ResourceLocation, ICapabilityProvider> capabilities;

    public Entity(World worldIn) {
        this.field_70170_p = worldIn;
        // The random is seeded from the world's random, or from 0 without a world; the game gives
        // each entity its own unseeded Random.
        this.field_70146_Z = new Random(worldIn == null ? 0L : worldIn.field_73012_v.nextLong());
        // Both halves are raw random longs, where the game sets the version-4 and variant bits of
        // the UUID.
        this.field_96093_i = new UUID(field_70146_Z.nextLong(), field_70146_Z.nextLong());
        // Only AttachCapabilitiesEvent is posted; the game with Forge posts
        // EntityEvent.EntityConstructing just before gathering capabilities.
        AttachCapabilitiesEvent<Entity> event = new AttachCapabilitiesEvent<>(Entity.class, this);
        MinecraftForge.EVENT_BUS.post(event);
        this.capabilities = event.getCapabilities();
    }

    public int func_145782_y() { return entityId; }
    public UUID func_110124_au() { return field_96093_i; }
    public void func_184221_a(UUID uniqueIdIn) { this.field_96093_i = uniqueIdIn; }
    public Random func_70681_au() { return field_70146_Z; }
    @Nullable public MinecraftServer func_184102_h() { return field_70170_p.func_73046_m(); }

    /**
     * Gives the registered name, or null for an unregistered type, where the game gives a custom
     * name if set, else translates entity.<name>.name, using generic when unregistered.
     */
    public String func_70005_c_() { return EntityList.func_75621_b(this); }

    public void func_70107_b(double x, double y, double z) {
        this.field_70165_t = x;
        this.field_70163_u = y;
        this.field_70161_v = z;
    }

    public double func_70068_e(Entity other) {
        double dx = field_70165_t - other.field_70165_t, dy = field_70163_u - other.field_70163_u, dz = field_70161_v - other.field_70161_v;
        return dx * dx + dy * dy + dz * dz;
    }

    public float func_70032_d(Entity other) { return (float) Math.sqrt(func_70068_e(other)); }

    public boolean func_70093_af() { return sneaking; }
    public void func_70095_a(boolean sneaking) { this.sneaking = sneaking; }
    public void func_174810_b(boolean isSilent) { this.silent = isSilent; }
    // No renderer and no fire here: only the display entities of the screens call these.
    public void func_82142_c(boolean invisible) {}
    public void func_70015_d(int seconds) {}
    public void func_70066_B() {}

    public void func_70106_y() { this.field_70128_L = true; }
    public boolean func_70089_S() { return !field_70128_L; }

    public void func_184185_a(SoundEvent soundIn, float volume, float pitch) {
        // The category is always neutral, where the game asks the overridable getSoundCategory, so
        // hostile mobs play as hostile.
        if (!silent) field_70170_p.func_184148_a(null, field_70165_t, field_70163_u, field_70161_v, soundIn, SoundCategory.NEUTRAL, volume, pitch);
    }

    /**
     * Only counts ticks, where the game's entity update also handles fire, water, portals and the
     * void.
     */
    public void func_70071_h_() { field_70173_aa++; }

    // ── NBT ──────────────────────────────────────────────────────────────────

    public boolean func_184198_c(NBTTagCompound compound) {
        ResourceLocation id = EntityList.func_191301_a(this);
        if (field_70128_L || id == null) return false;
        compound.func_74778_a("id", id.toString());
        func_189511_e(compound);
        return true;
    }

    public NBTTagCompound func_189511_e(NBTTagCompound compound) {
        // Writes only Pos, UUID and ForgeCaps, where the game also saves motion, rotation, fire,
        // air, dimension, ForgeData and more.
        NBTTagList pos = new NBTTagList();
        pos.func_74742_a(new NBTPrimitive((byte) 6, field_70165_t));
        pos.func_74742_a(new NBTPrimitive((byte) 6, field_70163_u));
        pos.func_74742_a(new NBTPrimitive((byte) 6, field_70161_v));
        compound.func_74782_a("Pos", pos);
        compound.func_186854_a("UUID", field_96093_i);
        NBTTagCompound caps = new NBTTagCompound();
        for (Map.Entry<ResourceLocation, ICapabilityProvider> e : capabilities.entrySet())
            if (e.getValue() instanceof INBTSerializable<?> s) caps.func_74782_a(e.getKey().toString(), s.serializeNBT());
        compound.func_74782_a("ForgeCaps", caps);
        func_70014_b(compound);
        return compound;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void func_70020_e(NBTTagCompound compound) {
        NBTTagList pos = compound.func_150295_c("Pos", 6);
        func_70107_b(pos.func_150309_d(0), pos.func_150309_d(1), pos.func_150309_d(2));
        if (compound.func_186855_b("UUID")) field_96093_i = compound.func_186857_a("UUID");
        NBTTagCompound caps = compound.func_74775_l("ForgeCaps");
        for (Map.Entry<ResourceLocation, ICapabilityProvider> e : capabilities.entrySet())
            if (e.getValue() instanceof INBTSerializable s && caps.func_74764_b(e.getKey().toString()))
                s.deserializeNBT(caps.func_74781_a(e.getKey().toString()));
        func_70037_a(compound);
    }

    protected void func_70014_b(NBTTagCompound compound) {}
    protected void func_70037_a(NBTTagCompound compound) {}

    // ── Capabilities ─────────────────────────────────────────────────────────

    @Override
    public boolean hasCapability(Capability<?> capability, @Nullable EnumFacing facing) {
        for (ICapabilityProvider p : capabilities.values()) if (p.hasCapability(capability, facing)) return true;
        return false;
    }

    @Override
    @Nullable
    public <T> T getCapability(Capability<T> capability, @Nullable EnumFacing facing) {
        for (ICapabilityProvider p : capabilities.values()) {
            T t = p.getCapability(capability, facing);
            if (t != null) return t;
        }
        return null;
    }
}
