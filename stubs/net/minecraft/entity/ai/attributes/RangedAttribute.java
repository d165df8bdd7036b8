// Stand-in for Minecraft 1.12.2 (the game is not available here): an attribute with a default and a range.
package net.minecraft.entity.ai.attributes;

public class RangedAttribute implements IAttribute {
    private final double defaultValue, minimumValue, maximumValue;

    /**
     * No range checks here, unlike the game.
     */
    public RangedAttribute(String name, double defaultValue, double minimumValue, double maximumValue) {
        this.defaultValue = defaultValue;
        this.minimumValue = minimumValue;
        this.maximumValue = maximumValue;
    }

    @Override public double func_111110_b() { return defaultValue; }
    @Override public double func_111109_a(double value) { return Math.max(minimumValue, Math.min(maximumValue, value)); }
}
