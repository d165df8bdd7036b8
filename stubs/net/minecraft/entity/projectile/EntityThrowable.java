// Stand-in for Minecraft 1.12.2 (the game is not available here).
package net.minecraft.entity.projectile;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.world.World;

public abstract class EntityThrowable extends Entity {
    protected EntityLivingBase thrower;

    public EntityThrowable(World worldIn) { super(worldIn); }

    public EntityLivingBase func_85052_h() { return thrower; }
}
