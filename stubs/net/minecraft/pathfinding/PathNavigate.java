// Stand-in for Minecraft 1.12.2 (the game is not available here): no path finding, a straight step each tick toward where
// the target stood when the move was asked for, at the mob's movement speed times the speed asked for.
package net.minecraft.pathfinding;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.SharedMonsterAttributes;

public class PathNavigate {
    private final EntityLiving entity;
    private double targetX, targetY, targetZ;
    private double speed;
    private boolean moving;

    public PathNavigate(EntityLiving entity) { this.entity = entity; }

    public boolean func_75497_a(Entity entityIn, double speedIn) {
        this.targetX = entityIn.field_70165_t;
        this.targetY = entityIn.field_70163_u;
        this.targetZ = entityIn.field_70161_v;
        this.speed = speedIn;
        this.moving = true;
        // Always true here; the game returns false when no path is found.
        return true;
    }

    public void func_75499_g() {
        this.moving = false;
    }

    public void func_75501_e() {
        if (!moving) return;
        double dx = targetX - entity.field_70165_t, dy = targetY - entity.field_70163_u, dz = targetZ - entity.field_70161_v;
        double dist = Math.sqrt(dx * dx + dy * dy + dz * dz);
        double step = entity.func_110148_a(SharedMonsterAttributes.field_111263_d).func_111126_e() * speed;
        if (dist <= step) {
            entity.func_70107_b(targetX, targetY, targetZ);
            func_75499_g();
        } else {
            entity.func_70107_b(entity.field_70165_t + dx / dist * step, entity.field_70163_u + dy / dist * step, entity.field_70161_v + dz / dist * step);
        }
    }
}
