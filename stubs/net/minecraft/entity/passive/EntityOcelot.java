// Stand-in for Minecraft 1.12.2 (the game is not available here): minecraft:ocelot, a mob a player can tame, with no attack damage attribute.
package net.minecraft.entity.passive;

import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.world.World;

public class EntityOcelot extends EntityTameable {
    public EntityOcelot(World worldIn) { super(worldIn); }

    @Override
    protected void func_110147_ax() {
        super.func_110147_ax();
        func_110148_a(SharedMonsterAttributes.field_111267_a).func_111128_a(10.0D);
        func_110148_a(SharedMonsterAttributes.field_111263_d).func_111128_a(0.3D);
    }
}
