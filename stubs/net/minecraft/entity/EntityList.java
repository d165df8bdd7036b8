// Stand-in for Minecraft 1.12.2 (the game is not available here): the few vanilla entity ids the example and tests use.
package net.minecraft.entity;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

import javax.annotation.Nullable;

import net.minecraft.entity.boss.EntityWither;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.passive.EntityOcelot;
import net.minecraft.entity.passive.EntityPig;
import net.minecraft.entity.passive.EntityWolf;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;

public class EntityList {
    private record Entry(ResourceLocation id, String name, Class<? extends Entity> type, Function<World, Entity> factory) {}

    private static final Map<ResourceLocation, Entry> REGISTRY = new LinkedHashMap<>();

    static {
        register("pig", "Pig", EntityPig.class, EntityPig::new);
        register("zombie", "Zombie", EntityZombie.class, EntityZombie::new);
        register("wolf", "Wolf", EntityWolf.class, EntityWolf::new);
        register("ocelot", "Ocelot", EntityOcelot.class, EntityOcelot::new);
        register("wither", "Wither", EntityWither.class, EntityWither::new);
        register("arrow", "Arrow", EntityArrow.class, EntityArrow::new);
    }

    private static void register(String id, String name, Class<? extends Entity> type, Function<World, Entity> factory) {
        REGISTRY.put(new ResourceLocation(id), new Entry(new ResourceLocation(id), name, type, factory));
    }

    @Nullable
    private static Entry entry(Entity entity) {
        for (Entry e : REGISTRY.values()) if (e.type() == entity.getClass()) return e;
        return null;
    }

    @Nullable
    public static ResourceLocation func_191301_a(Entity entity) {
        Entry e = entry(entity);
        return e == null ? null : e.id();
    }

    @Nullable
    public static String func_75621_b(Entity entity) {
        Entry e = entry(entity);
        return e == null ? null : e.name();
    }

    public static boolean func_180125_b(ResourceLocation entityName) { return REGISTRY.containsKey(entityName); }

    @Nullable
    public static Entity func_188429_b(ResourceLocation name, World worldIn) {
        Entry e = REGISTRY.get(name);
        return e == null ? null : e.factory().apply(worldIn);
    }

    @Nullable
    public static Entity func_75615_a(NBTTagCompound nbt, World worldIn) {
        Entity entity = func_188429_b(new ResourceLocation(nbt.func_74779_i("id")), worldIn);
        // An exception while reading the NBT propagates here, where the game with Forge logs it
        // and returns null.
        if (entity != null) entity.func_70020_e(nbt);
        return entity;
    }
}
