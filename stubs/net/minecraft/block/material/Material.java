// Stand-in for Minecraft 1.12.2 (the game is not available here).
package net.minecraft.block.material;

/**
 * These materials carry no properties.
 */
public class Material {
    public static final Material field_151579_a = new Material();
    public static final Material field_151576_e = new Material();
    public static final Material field_151586_h = new Material();
    public static final Material field_151587_i = new Material();
}
