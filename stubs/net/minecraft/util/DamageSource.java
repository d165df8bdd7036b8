// Stand-in for Minecraft 1.12.2 (the game is not available here): the cause of damage.
package net.minecraft.util;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;

public class DamageSource {
    public static final DamageSource field_76377_j = new DamageSource("generic");

    private final Entity trueSource;

    public DamageSource(String type) { this(type, null); }

    /**
     * The type name is dropped here, unlike Minecraft, which keeps it as the damage type.
     */
    private DamageSource(String type, Entity trueSource) { this.trueSource = trueSource; }

    public static DamageSource func_76358_a(EntityLivingBase mob) { return new DamageSource("mob", mob); }
    public static DamageSource func_76353_a(Entity arrow, Entity shooter) { return new DamageSource("arrow", shooter); }

    public Entity func_76346_g() { return trueSource; }
}
