// Stand-in for Minecraft 1.16.5's FallingBlock.
package net.minecraft.block;

import net.minecraft.block.material.Material;

/**
 * No falling behaviour here, unlike the game's FallingBlock.
 */
public class FallingBlock extends Block {
    public FallingBlock(float hardness, Material material, SoundType soundType) {
        super(hardness, material, soundType);
    }
}
