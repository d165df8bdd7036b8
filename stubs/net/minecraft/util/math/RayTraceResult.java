// Stand-in for Minecraft 1.12.2 (the game is not available here): what a projectile hit.
package net.minecraft.util.math;

import net.minecraft.entity.Entity;

public class RayTraceResult {
    public enum Type { MISS, BLOCK, ENTITY }

    public Type field_72313_a;
    public Entity field_72308_g;

    public RayTraceResult(Entity entityHit) {
        this.field_72313_a = Type.ENTITY;
        this.field_72308_g = entityHit;
    }
}
