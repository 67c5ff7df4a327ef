// Stand-in for Minecraft 1.16.5's IBlockReader.
package net.minecraft.world;

import net.minecraft.block.BlockState;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.math.*;

public interface IBlockReader {
    TileEntity func_175625_s(BlockPos pos);
    BlockState func_180495_p(BlockPos pos);
    BlockRayTraceResult func_217299_a(RayTraceContext context);
}
