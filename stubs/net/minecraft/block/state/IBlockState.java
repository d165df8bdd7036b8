// Stand-in for Minecraft 1.12.2 (the game is not available here).
package net.minecraft.block.state;

import net.minecraft.block.material.Material;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/**
 * Only two of the game's state methods exist here.
 */
public interface IBlockState {
    Material func_185904_a();
    AxisAlignedBB func_185890_d(World worldIn, BlockPos pos);
}
