// Stand-in for Minecraft 1.12.2 (the game is not available here): minecraft:zombie, without its vanilla AI.
package net.minecraft.entity.monster;

import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.world.World;

public class EntityZombie extends EntityMob {
    public EntityZombie(World worldIn) { super(worldIn); }

    @Override
    protected void func_110147_ax() {
        super.func_110147_ax();
        // The game also sets follow range and armor.
        func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.23D);
        func_110148_a(SharedMonsterAttributes.field_111264_e).func_111128_a(3.0D);
    }
}
