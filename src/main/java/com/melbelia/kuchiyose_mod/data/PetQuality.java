package com.melbelia.kuchiyose_mod.data;

import com.melbelia.kuchiyose_mod.KuchiyoseConfig;

import java.util.Random;

/**
 * Pet quality ranks — E is the lowest tier, SSS the highest.
 */
public enum PetQuality
{
    D  ("D"),
    C  ("C"),
    E  ("E"),
    B  ("B"),
    A  ("A"),
    S  ("S"),
    SS ("SS"),
    SSS("SSS");

    private final String display;
    PetQuality(String display) { this.display = display; }
    public String getDisplay() { return display; }

    /** Base roll weight (relative, will be normalized). */
    public float getBaseWeight() { return KuchiyoseConfig.getQualityWeight(this); }

    /** Multiplier applied to point bonuses. */
    public float getStatMul()    { return KuchiyoseConfig.getQualityStatMul(this); }

    /** Chance to upgrade to the next tier. */
    public float upgradeChance() { return KuchiyoseConfig.getUpgradeChance(this); }

    /** Weighted random roll using the configured weights, falling back to D. */
    public static PetQuality roll(Random rng)
    {
        float total = 0f;
        for (PetQuality q : values()) total += q.getBaseWeight();
        // No positive total weight means nothing can be picked, so D is returned.
        if (total <= 0f) return D;
        float r = rng.nextFloat() * total;
        float acc = 0f;
        for (PetQuality q : values())
        {
            acc += q.getBaseWeight();
            if (r <= acc) return q;
        }
        // Reached when float rounding leaves r above the final sum.
        return D;
    }

    /** Returns the next quality tier (E→D, D→C, C→B, B→A, A→S, S→SS, SS→SSS, SSS stays SSS). */
    public PetQuality next()
    {
        switch (this)
        {
            case E   : return D;
            case D   : return C;
            case C   : return B;
            case B   : return A;
            case A   : return S;
            case S   : return SS;
            case SS  : return SSS;
            // SSS maps to itself, so repeated upgrades stop there.
            default  : return SSS;
        }
    }

    /** Parses a quality name from NBT, falling back to D. */
    public static PetQuality byName(String s)
    {
        if (s != null) for (PetQuality q : values()) if (q.name().equals(s)) return q;
        return D;
    }
}
