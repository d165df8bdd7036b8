// Stand-in for Minecraft 1.12.2 (the game is not available here): the base of target tasks.
// MixinEntityAITarget is applied to this class when the stand-in game starts.
package net.minecraft.entity.ai;

import javax.annotation.Nullable;

import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.EntityLivingBase;

public abstract class EntityAITarget extends EntityAIBase {
    protected final EntityCreature field_75299_d;
    protected EntityLivingBase field_188509_g;

    /**
     * checkSight is ignored here; the game uses it to drop targets it cannot see.
     */
    public EntityAITarget(EntityCreature creature, boolean checkSight) {
        this.field_75299_d = creature;
    }

    @Override
    public boolean func_75253_b() {
        EntityLivingBase target = field_75299_d.func_70638_az();
        if (target == null) target = field_188509_g;
        if (!func_75296_a(target, false)) return false;
        field_75299_d.func_70624_b(target);
        return true;
    }

    @Override
    public void func_75251_c() {
        field_75299_d.func_70624_b(null);
        field_188509_g = null;
    }

    protected boolean func_75296_a(@Nullable EntityLivingBase target, boolean includeInvincibles) {
        return target != null && target != field_75299_d && target.func_70089_S();
    }
}
