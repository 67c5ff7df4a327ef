// Stand-in for Minecraft 1.16.5's BlockState.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.IBlockReader;

public class BlockState {
    private final Block block;

    /**
     * Carries no property values, unlike the game's states, which pair a block with its
     * properties.
     */
    public BlockState(Block block) { this.block = block; }

    public Block func_177230_c() { return block; }
    public float func_185887_b(IBlockReader world, BlockPos pos) { return block.hardness; }
    public BlockRenderType func_185901_i() { return block.renderType; }
    public Material func_185904_a() { return block.material; }
    public boolean func_196958_f() { return block.material == Material.AIR; }
    public SoundType func_215695_r() { return block.soundType; }
    public boolean isAir(IBlockReader world, BlockPos pos) { return func_196958_f(); }
    public boolean hasCollision() { return block.material.blocksMovement(); }

    @Override
    public String toString() { return "Block{" + block.getRegistryName() + "}"; }
}
