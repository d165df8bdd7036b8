// Stand-in for Minecraft 1.12.2 (the game is not available here): turns a mob toward what it looks at.
package net.minecraft.entity.ai;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;

public class EntityLookHelper {
    private final EntityLiving entity;
    private Entity lookAt;

    public EntityLookHelper(EntityLiving entity) { this.entity = entity; }

    /**
     * Both turn limits are ignored here, unlike the game.
     */
    public void func_75651_a(Entity entityIn, float deltaYaw, float deltaPitch) { this.lookAt = entityIn; }

    public void func_75649_a() {
        if (lookAt == null) return;
        entity.field_70177_z = (float) Math.toDegrees(Math.atan2(lookAt.field_70161_v - entity.field_70161_v, lookAt.field_70165_t - entity.field_70165_t)) - 90.0F;
        lookAt = null;
    }
}
