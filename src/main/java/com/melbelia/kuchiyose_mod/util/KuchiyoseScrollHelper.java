/*
 * Reads contract data from a scroll's NBT tag and builds a living entity from the stored id for
 * display. Most readers first check that the stack is a contract scroll and return a fallback
 * otherwise: null, "???", false or 0. The owner and summoned-flag helpers work on the same tag.
 * computeRestoredHealth is separate from the NBT helpers and turns a stored health snapshot plus
 * elapsed ticks into current health.
 */
package com.melbelia.kuchiyose_mod.util;

import com.melbelia.kuchiyose_mod.item.ItemKuchiyoseScroll;

import java.util.UUID;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityList;
import net.minecraft.entity.EntityLiving;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;

/**
 * Utility for reading Kuchiyose scroll NBT data and creating display-only entities.
 */
public class KuchiyoseScrollHelper {

    public static UUID getEntityUUID(ItemStack stack) {
        if (!isContractScroll(stack))
            return null;
        NBTTagCompound tag = stack.func_77978_p();
        // Null is returned both for non-contract stacks and for contracts with no UUID stored
        // under this key.
        return tag.func_186855_b(ItemKuchiyoseScroll.KEY_ENTITY_UUID) ? tag.func_186857_a(ItemKuchiyoseScroll.KEY_ENTITY_UUID) : null;
    }

    public static String getEntityName(ItemStack stack) {
        if (!isValid(stack))
            return "???";
        return stack.func_77978_p().func_74779_i(ItemKuchiyoseScroll.KEY_ENTITY_NAME);
    }

    public static String getEntityId(ItemStack stack) {
        if (!isValid(stack))
            return null;
        return stack.func_77978_p().func_74779_i(ItemKuchiyoseScroll.KEY_ENTITY_ID);
    }

    /**
     * There are three outcomes: 0 for an invalid stack, -1 for a contract with no health snapshot,
     * and otherwise the stored value. Callers can tell "no snapshot" apart from real health.
     */
    public static float getStoredHealth(ItemStack stack) {
        if (!isValid(stack))
            return 0;
        NBTTagCompound tag = stack.func_77978_p();
        return tag.func_74764_b("KuchiyoseStoredHealth") ? tag.func_74760_g("KuchiyoseStoredHealth") : -1;
    }

    public static float getStoredMaxHealth(ItemStack stack) {
        if (!isValid(stack))
            return 0;
        NBTTagCompound tag = stack.func_77978_p();
        return tag.func_74764_b("KuchiyoseStoredMax") ? tag.func_74760_g("KuchiyoseStoredMax") : -1;
    }

    /**
     * Validity here depends on ItemKuchiyoseScroll's own contract check, not on this class's
     * isContractScroll.
     */
    private static boolean isValid(ItemStack stack) {
        return stack != null && !stack.func_190926_b() && ItemKuchiyoseScroll.isContractScroll(stack);
    }

    /**
     * Creates a display-only entity instance from the scroll's stored entity id.
     * Not added to any world.
     */
    public static EntityLiving createDisplayEntity(ItemStack stack, World world) {
        String id = getEntityId(stack);
        if (id == null || id.isEmpty())
            return null;

        ResourceLocation rl;
        // A malformed id gives null instead of letting the ResourceLocation exception escape.
        try {
            rl = new ResourceLocation(id);
        } catch (Exception e) {
            return null;
        }

        // Unknown ids and entities that are not EntityLiving both fall through to null.
        Entity e = EntityList.func_188429_b(rl, world);
        if (e instanceof EntityLiving) {
            // Place at the origin
            e.func_70107_b(0, 0, 0);
            return (EntityLiving) e;
        }
        return null;
    }

    // ── Additional NBT accessors ───────────────────────────────────────────────

    public static boolean isContractScroll(ItemStack stack) {
        // A stack counts as a contract only when it is non-empty, has a tag, and that tag holds
        // the entity id key.
        if (stack == null || stack.func_190926_b() || !stack.func_77942_o())
            return false;
        return stack.func_77978_p().func_74764_b(ItemKuchiyoseScroll.KEY_ENTITY_ID);
    }

    public static UUID getOwnerUUID(ItemStack stack) {
        if (!isContractScroll(stack))
            return null;
        NBTTagCompound tag = stack.func_77978_p();
        return tag.func_186855_b(ItemKuchiyoseScroll.KEY_OWNER) ? tag.func_186857_a(ItemKuchiyoseScroll.KEY_OWNER) : null;
    }

    public static boolean isOwnedBy(ItemStack stack, UUID playerUUID) {
        UUID owner = getOwnerUUID(stack);
        // A missing owner never matches, even when playerUUID is null.
        return owner != null && owner.equals(playerUUID);
    }

    public static boolean isSummonedFlag(ItemStack stack) {
        if (!isContractScroll(stack))
            return false;
        return stack.func_77978_p().func_74767_n(ItemKuchiyoseScroll.KEY_SUMMONED);
    }

    /**
     * Non-contract stacks are left untouched, so this never adds a tag to a plain stack.
     */
    public static void setSummonedFlag(ItemStack stack, boolean value) {
        if (!isContractScroll(stack))
            return;
        stack.func_77978_p().func_74757_a(ItemKuchiyoseScroll.KEY_SUMMONED, value);
    }

    /**
     * Computes restored health from the stored snapshot, regenerating 1% of max
     * health per second (20 ticks) of elapsed time.
     * Pure function — no side effects.
     */
    public static float computeRestoredHealth(float storedHealth, float maxHealth, long storeTime, long currentTime) {
        // A snapshot at zero or below is treated as full health.
        if (storedHealth <= 0)
            storedHealth = maxHealth;
        // Clamping at 0 keeps a store time later than the current time from reducing health.
        long elapsed = Math.max(0, currentTime - storeTime);
        // For example, with max 20, stored 5 and 200 ticks elapsed, regen is 10 s × 0.2 = 2,
        // giving 7.
        float regen = (elapsed / 20.0f) * (maxHealth * 0.01f);
        float result = storedHealth + regen;
        float minHealth = Math.max(1.0f, maxHealth * 0.05f); // at least 1, or 5% of max health
        // For example, with max 100 and stored 0.5 at no elapsed time, the floor lifts the result
        // to 5.
        result = Math.max(result, minHealth);
        return Math.min(result, maxHealth);
    }
}
