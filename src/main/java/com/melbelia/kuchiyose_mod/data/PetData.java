/*
 * Holds the saved state of a single pet: its identity, stored vitals, summon state and position,
 * ordered owners, level and stat points, and per-player affinity. writeToNBT and readFromNBT are a
 * matched pair, so each key written by one must be read under the same name by the other.
 * readFromNBT always builds a fresh instance through the constructor and then fills the fields.
 * PetLeveling, PetStats and PetQuality read and change these public fields directly.
 */
package com.melbelia.kuchiyose_mod.data;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraftforge.common.util.Constants;

/**
 * Holds all persistent data for a single Kuchiyose pet.
 * Stored in KuchiyoseWorldData and serialized to NBT.
 */
public class PetData
{
    // ── Identity ───────────────────────────────────────────
    public final UUID   entityUUID;
    public String       entityId = "minecraft:pig";
    public String       entityName = "???";  // display name
    public NBTTagCompound entityData; // full serialized entity NBT

    // ── Stored vitals (while in scroll) ───────────────────
    public float        storedHealth;
    public float        storedMaxHealth;
    public long         storeTime;

    // ── Summon state ──────────────────────────────────────
    public boolean      summoned;
    public UUID         summonedEntityUUID; // UUID of the spawned entity

    // ── Owners ─────────────────────────────────────────────
    // Ordered map: UUID → display name. First entry = primary owner.
    public final Map<UUID, String> owners = new LinkedHashMap<>();

    // ── Level / Quality / Stats ────────────────────────────
    public int     level       = 1;
    public long    exp         = 0;
    public PetQuality quality  = PetQuality.D;
    /**
     * Points spent on each stat. getAvailablePoints subtracts their sum from the points earned
     * through levels.
     */
    public int     healthPoints = 0;
    public int     attackPoints = 0;
    public int     speedPoints  = 0;
    public float   currentAttack = 0f;
    public float   currentSpeed  = 0f;

    // ── Affinity ───────────────────────────────────────────
    public final Map<UUID, Float> affinity = new HashMap<>();
    /**
     * Not written by writeToNBT, so this map exists only in memory.
     */
    public final Map<UUID, Long>  attackedTargets = new HashMap<>();

    // ── Summon position ────────────────────────────────────
    public int     summonedDim  = -1;
    public double  summonedX, summonedY, summonedZ;

    /**
     * Only the UUID is set here. Every other field keeps its declared default until it is assigned
     * or loaded by readFromNBT.
     */
    public PetData(UUID entityUUID)
    {
        this.entityUUID = entityUUID;
    }

    // ── NBT serialization ──────────────────────────────────

    public NBTTagCompound writeToNBT()
    {
        NBTTagCompound t = new NBTTagCompound();
        t.func_186854_a("EntityUUID", entityUUID);
        t.func_74778_a("EntityId", entityId);
        t.func_74778_a("EntityName", entityName);
        // Omitted when null, so on read the key is absent and entityData stays null.
        if (entityData != null) t.func_74782_a("EntityData", entityData);
        t.func_74776_a("StoredHealth", storedHealth);
        t.func_74776_a("StoredMax", storedMaxHealth);
        t.func_74772_a("StoreTime", storeTime);
        t.func_74757_a("Summoned", summoned);
        // Written only when set. readFromNBT checks for the key first, so an absent one leaves the
        // field null.
        if (summonedEntityUUID != null) t.func_186854_a("SummonedUUID", summonedEntityUUID);

        // Owners are written as a list in map order and read back in that order into the
        // LinkedHashMap. This keeps the first entry as the primary owner across saves.
        NBTTagList ownersList = new NBTTagList();
        for (Map.Entry<UUID, String> e : owners.entrySet())
        {
            NBTTagCompound tag = new NBTTagCompound();
            tag.func_186854_a("UUID", e.getKey());
            tag.func_74778_a("Name", e.getValue());
            ownersList.func_74742_a(tag);
        }
        t.func_74782_a("Owners", ownersList);

        t.func_74768_a("Level", level);
        t.func_74772_a("Exp",   exp);
        // Stored by enum constant name and read back with PetQuality.byName, which returns D for
        // an unknown or missing name.
        t.func_74778_a("Quality",    quality.name());
        t.func_74768_a("HealthPoints",  healthPoints);
        t.func_74768_a("AttackPoints",  attackPoints);
        t.func_74768_a("SpeedPoints",   speedPoints);

        NBTTagList affList = new NBTTagList();
        for (Map.Entry<UUID, Float> e : affinity.entrySet())
        {
            NBTTagCompound tag = new NBTTagCompound();
            tag.func_186854_a("UUID", e.getKey());
            tag.func_74776_a("Value",    e.getValue());
            affList.func_74742_a(tag);
        }
        t.func_74782_a("Affinity", affList);

        t.func_74768_a("SummonedDim", summonedDim);
        t.func_74780_a("SummonedX", summonedX);
        t.func_74780_a("SummonedY", summonedY);
        t.func_74780_a("SummonedZ", summonedZ);
        t.func_74776_a("CurrentAttack", currentAttack);
        t.func_74776_a("CurrentSpeed",  currentSpeed);
        return t;
    }

    public static PetData readFromNBT(NBTTagCompound t)
    {
        // Missing keys fall back to the NBT defaults of zero, false or an empty string. Level and
        // Exp are the exceptions: they are checked explicitly and default to 1 and 0, matching the
        // field defaults.
        PetData d = new PetData(t.func_186857_a("EntityUUID"));
        d.entityId   = t.func_74779_i("EntityId");
        d.entityName = t.func_74779_i("EntityName");

        if (t.func_150297_b("EntityData", Constants.NBT.TAG_COMPOUND)) {
            NBTTagCompound entityData = t.func_74775_l("EntityData");
            // Keep EntityData only when it carries a non-empty entity id.
            if (entityData.func_150297_b("id", Constants.NBT.TAG_STRING) && !entityData.func_74779_i("id").isEmpty()) {
                d.entityData = entityData;
            } else {
                d.entityData = null;
            }
        }
        d.storedHealth    = t.func_74760_g("StoredHealth");
        d.storedMaxHealth = t.func_74760_g("StoredMax");
        d.storeTime       = t.func_74763_f("StoreTime");
        d.summoned        = t.func_74767_n("Summoned");
        if (t.func_186855_b("SummonedUUID")) d.summonedEntityUUID = t.func_186857_a("SummonedUUID");

        NBTTagList ownersList = t.func_150295_c("Owners", Constants.NBT.TAG_COMPOUND);
        for (int i = 0; i < ownersList.func_74745_c(); i++)
        {
            NBTTagCompound ot = ownersList.func_150305_b(i);
            d.owners.put(ot.func_186857_a("UUID"), ot.func_74779_i("Name"));
        }

        d.level         = t.func_74764_b("Level")   ? t.func_74762_e("Level")  : 1;
        d.exp           = t.func_74764_b("Exp")     ? t.func_74763_f("Exp")    : 0;
        d.quality       = PetQuality.byName(t.func_74779_i("Quality"));
        d.healthPoints  = t.func_74762_e("HealthPoints");
        d.attackPoints  = t.func_74762_e("AttackPoints");
        d.speedPoints   = t.func_74762_e("SpeedPoints");

        d.affinity.clear();
        NBTTagList affList = t.func_150295_c("Affinity", Constants.NBT.TAG_COMPOUND);
        for (int i = 0; i < affList.func_74745_c(); i++)
        {
            NBTTagCompound at = affList.func_150305_b(i);
            d.affinity.put(at.func_186857_a("UUID"), at.func_74760_g("Value"));
        }

        d.summonedDim  = t.func_74762_e("SummonedDim");
        d.summonedX    = t.func_74769_h("SummonedX");
        d.summonedY    = t.func_74769_h("SummonedY");
        d.summonedZ    = t.func_74769_h("SummonedZ");
        d.currentAttack = t.func_74760_g("CurrentAttack");
        d.currentSpeed  = t.func_74760_g("CurrentSpeed");
        return d;
    }

    // ── Helpers ────────────────────────────────────────────

    public int getAvailablePoints()
    {
        // Two points per level gained
        int total = (level - 1) * 2;
        // Example: level 5 earns (5 - 1) * 2 = 8 points. With 3 health, 2 attack and 1 speed
        // allocated, 2 remain. The result is negative if more points are allocated than earned.
        return total - (healthPoints + attackPoints + speedPoints);
    }

    /**
     * Returns 0 for any player with no recorded affinity.
     */
    public float getAffinity(UUID uuid) { return affinity.getOrDefault(uuid, 0f); }

    public int getOwnerRank(UUID uuid)
    {
        int rank = 0;
        // Rank is the position in insertion order, so the primary owner is 0. With owners A then
        // B, B gets 1.
        for (UUID o : owners.keySet()) { if (o.equals(uuid)) return rank; rank++; }
        // A player who is not an owner gets the largest int, so that value orders after every real
        // owner's rank.
        return Integer.MAX_VALUE;
    }
}
