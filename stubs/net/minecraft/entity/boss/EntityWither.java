// Stand-in for Minecraft 1.12.2 (the game is not available here): minecraft:wither, whose three heads each watch a target by entity id;
// it holds the two side heads' next-update and idle counters in the game's order (nothing here updates them).
package net.minecraft.entity.boss;

import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.monster.EntityMob;
import net.minecraft.world.World;

public class EntityWither extends EntityMob {
    private final int[] field_82223_h = new int[2];
    private final int[] field_82224_i = new int[2];
    private final Integer[] watchedTargets = {0, 0, 0};

    public EntityWither(World worldIn) { super(worldIn); }

    @Override
    protected void func_110147_ax() {
        super.func_110147_ax();
        // The game also sets follow range 40 and armor 4.
        func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(300.0D);
        func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.6D);
    }

    public int func_82203_t(int head) { return watchedTargets[head]; }
    public void func_82211_c(int targetOffset, int newId) { watchedTargets[targetOffset] = newId; }
}
