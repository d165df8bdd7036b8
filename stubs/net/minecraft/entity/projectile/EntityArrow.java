// Stand-in for Minecraft 1.12.2 (the game is not available here): minecraft:arrow. It flies straight by its motion;
// on reaching a living entity it fires ProjectileImpactEvent and, unless cancelled, deals its damage and is gone.
package net.minecraft.entity.projectile;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.ProjectileImpactEvent;

public class EntityArrow extends Entity {
    public Entity field_70250_c;
    private double field_70255_ao = 2.0D;

    public EntityArrow(World worldIn) { super(worldIn); }

    /**
     * No gravity, drag or critical bonus here, unlike the game's arrow.
     */
    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        func_70107_b(field_70165_t + field_70159_w, field_70163_u + field_70181_x, field_70161_v + field_70179_y);
        for (Entity e : field_70170_p.field_72996_f) {
            if (!(e instanceof EntityLivingBase) || e == field_70250_c || !e.func_70089_S() || e.func_70068_e(this) > 1.0D) continue;
            if (MinecraftForge.EVENT_BUS.post(new ProjectileImpactEvent(this, new RayTraceResult(e)))) return;
            double speed = Math.sqrt(field_70159_w * field_70159_w + field_70181_x * field_70181_x + field_70179_y * field_70179_y);
            ((EntityLivingBase) e).func_70097_a(DamageSource.func_76353_a(this, field_70250_c == null ? this : field_70250_c), (float) Math.ceil(speed * field_70255_ao));
            func_70106_y();
            return;
        }
    }
}
