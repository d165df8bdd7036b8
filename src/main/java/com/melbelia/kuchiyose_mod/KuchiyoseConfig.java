/*
 * Builds one Forge config spec with four sections: taming, quality roll weights and stat
 * multipliers, per-point stat bonuses, and upgrade chances. Each value handle is kept in a static
 * field, and the whole spec is stored in SPEC. The PetQuality getters turn the matching handle
 * into a float and fall back to a fixed value for any quality they do not list. The blacklist
 * strings are parsed into a ResourceLocation set on the first lookup, and that set is reused until
 * invalidateBlacklistCache clears it.
 */
package com.melbelia.kuchiyose_mod;

import com.melbelia.kuchiyose_mod.data.PetQuality;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.ForgeConfigSpec;

public class KuchiyoseConfig {
    /**
     * Assigned last in the static block, because build only includes values that were defined on
     * the builder before it runs.
     */
    public static final ForgeConfigSpec SPEC;

    // Blacklist
    public static final ForgeConfigSpec.ConfigValue<List<? extends String>> BLACKLIST;

    // Taming
    public static final ForgeConfigSpec.DoubleValue HEALTH_THRESHOLD;
    public static final ForgeConfigSpec.DoubleValue MIN_HEALTH;
    public static final ForgeConfigSpec.DoubleValue SUCCESS_CHANCE;

    // Quality weights & multipliers & stat points
    public static final ForgeConfigSpec.DoubleValue WEIGHT_D, WEIGHT_C, WEIGHT_E, WEIGHT_B, WEIGHT_A, WEIGHT_S, WEIGHT_SS, WEIGHT_SSS;
    public static final ForgeConfigSpec.DoubleValue MUL_D, MUL_C, MUL_E, MUL_B, MUL_A, MUL_S, MUL_SS, MUL_SSS;

    public static final ForgeConfigSpec.DoubleValue HEALTH_PER_POINT, ATTACK_PER_POINT, SPEED_PER_POINT;

    // Upgrade chances (Enchanted Diamond Apple)
    public static final ForgeConfigSpec.DoubleValue UPGRADE_CHANCE_E, UPGRADE_CHANCE_D, UPGRADE_CHANCE_C,
        UPGRADE_CHANCE_B, UPGRADE_CHANCE_A, UPGRADE_CHANCE_S, UPGRADE_CHANCE_SS;

    static {
        ForgeConfigSpec.Builder b = new ForgeConfigSpec.Builder();

        // ── Taming Settings ──
        b.comment("Taming Settings").push("tame");

        // The validator accepts only non-empty String entries, and the default is an empty list,
        // so out of the box no entity is blacklisted.
        BLACKLIST = b.comment("Entities that cannot be tamed (ResourceLocation format: \"minecraft:ender_dragon\")")
            .defineListAllowEmpty(
                List.of("blacklist"),
                () -> List.of(),
                o -> o instanceof String s && !s.isEmpty()
            );

        HEALTH_THRESHOLD = b.comment("Taming health threshold (ratio of max health, 0.05 = 5%)")
            .defineInRange("healthThreshold", 0.05, 0.0, 1.0);

        MIN_HEALTH = b.comment("Minimum absolute health required to tame")
            .defineInRange("minHealth", 10.0, 0.0, 10000.0);

        SUCCESS_CHANCE = b.comment("Taming success chance when health is below threshold (0.333 = 1/3)")
            .defineInRange("successChance", 0.3333333333333333, 0.0, 1.0);

        // Each push must be matched by a pop; otherwise later keys would nest under the wrong
        // section path.
        b.pop();

        // ── Quality Settings ──
        b.comment("Quality Settings").push("quality");

        // These weights are relative, and each one is limited to 0..1 only. The defaults add up to
        // 1.00 (0.25+0.20+0.15+0.14+0.12+0.08+0.04+0.02), so each default equals its share of the
        // total.
        b.comment("Roll weights (relative probability)").push("weights");
        WEIGHT_D   = b.defineInRange("D",   0.25,  0.0, 1.0);
        WEIGHT_C   = b.defineInRange("C",   0.20,  0.0, 1.0);
        WEIGHT_E   = b.defineInRange("E",   0.15,  0.0, 1.0);
        WEIGHT_B   = b.defineInRange("B",   0.14,  0.0, 1.0);
        WEIGHT_A   = b.defineInRange("A",   0.12,  0.0, 1.0);
        WEIGHT_S   = b.defineInRange("S",   0.08,  0.0, 1.0);
        WEIGHT_SS  = b.defineInRange("SS",  0.04,  0.0, 1.0);
        WEIGHT_SSS = b.defineInRange("SSS", 0.02,  0.0, 1.0);
        b.pop();

        // The keys repeat the names used under weights, which works because they sit under the
        // separate multipliers path. By default E is the lowest multiplier at 1.0, then D at 1.3
        // and C at 1.6, which matches the E to D to C upgrade order below.
        b.comment("Stat multipliers per quality").push("multipliers");
        MUL_D   = b.defineInRange("D",   1.3, 0.0, 100.0);
        MUL_C   = b.defineInRange("C",   1.6, 0.0, 100.0);
        MUL_E   = b.defineInRange("E",   1.0, 0.0, 100.0);
        MUL_B   = b.defineInRange("B",   2.0, 0.0, 100.0);
        MUL_A   = b.defineInRange("A",   2.5, 0.0, 100.0);
        MUL_S   = b.defineInRange("S",   3.2, 0.0, 100.0);
        MUL_SS  = b.defineInRange("SS",  4.0, 0.0, 100.0);
        MUL_SSS = b.defineInRange("SSS", 5.0, 0.0, 100.0);
        b.pop();

        // Closes the outer quality section; the previous pop closed only multipliers.
        b.pop();

        // ── Stat Point Settings ──
        b.comment("Stat Point Settings").push("stats");
        // The three per-point values are plain scale factors. For example, at the default 2.0,
        // five health points correspond to a 10.0 health bonus.
        HEALTH_PER_POINT = b.comment("Health bonus per health point")
            .defineInRange("healthPerPoint", 2.0, 0.0, 1000.0);
        ATTACK_PER_POINT = b.comment("Attack damage bonus per attack point")
            .defineInRange("attackPerPoint", 0.5, 0.0, 1000.0);
        SPEED_PER_POINT = b.comment("Movement speed bonus per speed point")
            .defineInRange("speedPerPoint", 0.005, 0.0, 100.0);
        b.pop();

        // ── Upgrade Chance Settings (Enchanted Diamond Apple) ──
        b.comment("Upgrade Chance Settings (Enchanted Diamond Apple)").push("upgrade");
        // Each field is named after the quality being upgraded, and its key names the step. The
        // chances fall from 0.50 for E_to_D to 0.01 for SS_to_SSS. There is no entry for SSS
        // because it has no higher step.
        UPGRADE_CHANCE_E   = b.defineInRange("E_to_D",   0.50, 0.0, 1.0);
        UPGRADE_CHANCE_D   = b.defineInRange("D_to_C",   0.35, 0.0, 1.0);
        UPGRADE_CHANCE_C   = b.defineInRange("C_to_B",   0.25, 0.0, 1.0);
        UPGRADE_CHANCE_B   = b.defineInRange("B_to_A",   0.15, 0.0, 1.0);
        UPGRADE_CHANCE_A   = b.defineInRange("A_to_S",   0.08, 0.0, 1.0);
        UPGRADE_CHANCE_S   = b.defineInRange("S_to_SS",  0.04, 0.0, 1.0);
        UPGRADE_CHANCE_SS  = b.defineInRange("SS_to_SSS", 0.01, 0.0, 1.0);
        b.pop();

        // Called only after every section has been popped, so the spec holds the full tree.
        SPEC = b.build();
    }

    // Cached parsed blacklist, rebuilt lazily after invalidation
    private static Set<ResourceLocation> blacklistCache = null;

    public static boolean isBlacklisted(ResourceLocation entityId) {
        // Returns false for a null id before the cache is built.
        if (entityId == null) return false;
        // Builds the set lazily on the first call and then reuses it. Edits to BLACKLIST take
        // effect only after invalidateBlacklistCache is called.
        if (blacklistCache == null) {
            blacklistCache = new HashSet<>();
            for (String s : BLACKLIST.get()) {
                ResourceLocation rl = new ResourceLocation(s);
                if (rl != null) blacklistCache.add(rl);
            }
        }
        // The lookup matches on ResourceLocation equality, so both the namespace and the path must
        // match.
        return blacklistCache.contains(entityId);
    }

    /** Clears the cached blacklist so it is rebuilt on the next lookup */
    public static void invalidateBlacklistCache() {
        blacklistCache = null;
    }

    /**
     * Reads the current config value on every call. A quality not listed here gets weight 0.
     */
    public static float getQualityWeight(PetQuality q) {
        return switch (q) {
            case D   -> WEIGHT_D.get().floatValue();
            case C   -> WEIGHT_C.get().floatValue();
            case E   -> WEIGHT_E.get().floatValue();
            case B   -> WEIGHT_B.get().floatValue();
            case A   -> WEIGHT_A.get().floatValue();
            case S   -> WEIGHT_S.get().floatValue();
            case SS  -> WEIGHT_SS.get().floatValue();
            case SSS -> WEIGHT_SSS.get().floatValue();
            default -> 0f;
        };
    }

    /**
     * A quality not listed here gets 1, so multiplying by it leaves a stat unchanged.
     */
    public static float getQualityStatMul(PetQuality q) {
        return switch (q) {
            case D   -> MUL_D.get().floatValue();
            case C   -> MUL_C.get().floatValue();
            case E   -> MUL_E.get().floatValue();
            case B   -> MUL_B.get().floatValue();
            case A   -> MUL_A.get().floatValue();
            case S   -> MUL_S.get().floatValue();
            case SS  -> MUL_SS.get().floatValue();
            case SSS -> MUL_SSS.get().floatValue();
            default -> 1f;
        };
    }

    /**
     * Returns the chance for the step up from q, for example 0.50 for E with the default config.
     * Any quality not listed returns 0.
     */
    public static float getUpgradeChance(PetQuality q) {
        return switch (q) {
            case E  -> UPGRADE_CHANCE_E.get().floatValue();
            case D  -> UPGRADE_CHANCE_D.get().floatValue();
            case C  -> UPGRADE_CHANCE_C.get().floatValue();
            case B  -> UPGRADE_CHANCE_B.get().floatValue();
            case A  -> UPGRADE_CHANCE_A.get().floatValue();
            case S  -> UPGRADE_CHANCE_S.get().floatValue();
            case SS -> UPGRADE_CHANCE_SS.get().floatValue();
            case SSS -> 0f; // SSS cannot be upgraded further
            default -> 0f;
        };
    }
}
