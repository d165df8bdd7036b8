/*
 * Keeps every stored pet in one map keyed by entity UUID and saves it as named world saved data.
 * get finds or creates the single instance in the overworld's storage, so callers in any dimension
 * share one map. putPet and removePet mark the data changed so it is written on the next save. The
 * read override rebuilds the map from the "Pets" list, and the write override turns each PetData
 * back into a list entry.
 */
package com.melbelia.kuchiyose_mod.data;

import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.stream.Collectors;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.world.World;
import net.minecraft.world.storage.MapStorage;
import net.minecraft.world.storage.WorldSavedData;
import net.minecraftforge.common.util.Constants;

/**
 * Persistent storage for all Kuchiyose pets.
 * Holds PetData for every stored creature, keyed by entity UUID.
 */
public class KuchiyoseWorldData extends WorldSavedData
{
    public static final String DATA_NAME = "kuchiyose_pets";

    private final Map<UUID, PetData> pets = new HashMap<>();

    public KuchiyoseWorldData() { super(DATA_NAME); }
    public KuchiyoseWorldData(String name) { super(name); }

    // ── Access ────────────────────────────────────────────────────────────────

    public static KuchiyoseWorldData get(World world)
    {
        // Always store in overworld
        World overworld = world.func_73046_m().func_71218_a(0);
        MapStorage storage = overworld.func_175693_T();
        // Looks up an instance saved under DATA_NAME. On first use none exists, so an empty one is
        // created and registered under that name, and later calls find it.
        KuchiyoseWorldData data = (KuchiyoseWorldData)
                storage.func_75742_a(KuchiyoseWorldData.class, DATA_NAME);
        if (data == null)
        {
            data = new KuchiyoseWorldData();
            storage.func_75745_a(DATA_NAME, data);
        }
        return data;
    }

    public PetData getPet(UUID entityUUID) { return pets.get(entityUUID); }
    public void putPet(PetData data) { pets.put(data.entityUUID, data); func_76185_a(); }
    /**
     * Marks the data changed only when an entry was actually removed, so removing an unknown UUID
     * leaves it unmarked.
     */
    public void removePet(UUID entityUUID) { if (pets.remove(entityUUID) != null) func_76185_a(); }

    public Collection<PetData> getPetsOwnedBy(UUID playerUUID)
    {
        // Matches any owner, not only the primary one, and returns a new list, so changing that
        // list does not touch the stored map.
        return pets.values().stream()
                .filter(p -> p.owners.containsKey(playerUUID))
                .collect(Collectors.toList());
    }

    public Collection<PetData> getAll() { return Collections.unmodifiableCollection(pets.values()); }

    // ── NBT ──────────────────────────────────────────────────────────────────

    @Override
    public void func_76184_a(NBTTagCompound nbt)
    {
        // Cleared first so no earlier entries remain. If two list entries share a UUID, the later
        // one wins.
        pets.clear();
        NBTTagList list = nbt.func_150295_c("Pets", Constants.NBT.TAG_COMPOUND);
        for (int i = 0; i < list.func_74745_c(); i++)
        {
            PetData p = PetData.readFromNBT(list.func_150305_b(i));
            pets.put(p.entityUUID, p);
        }
    }

    @Override
    public NBTTagCompound func_189551_b(NBTTagCompound compound)
    {
        NBTTagList list = new NBTTagList();
        for (PetData p : pets.values())
            list.func_74742_a(p.writeToNBT());
        compound.func_74782_a("Pets", list);
        return compound;
    }
}
