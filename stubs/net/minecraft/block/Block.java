// Stand-in for Minecraft 1.12.2 (the game is not available here): the two blocks of the flat world.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class Block {
    public static final AxisAlignedBB field_185505_j = new AxisAlignedBB(0.0D, 0.0D, 0.0D, 1.0D, 1.0D, 1.0D);
    public static final AxisAlignedBB field_185506_k = null;

    public static final IBlockState AIR = state(Material.field_151579_a, field_185506_k);
    public static final IBlockState STONE = state(Material.field_151576_e, field_185505_j);

    /**
     * These states carry only a material and a collision box; the game's states also hold their
     * block and properties.
     */
    private static IBlockState state(Material material, AxisAlignedBB collision) {
        return new IBlockState() {
            @Override public Material func_185904_a() { return material; }
            @Override public AxisAlignedBB func_185890_d(World worldIn, BlockPos pos) { return collision; }
        };
    }
}
