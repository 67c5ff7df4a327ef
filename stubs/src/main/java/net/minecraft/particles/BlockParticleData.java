// Stand-in for Minecraft 1.16.5's BlockParticleData.
package net.minecraft.particles;

import net.minecraft.block.BlockState;

/**
 * Lacks the game's network writing and string form.
 */
public class BlockParticleData implements IParticleData {
    private final ParticleType<BlockParticleData> type;
    public final BlockState state;

    public BlockParticleData(ParticleType<BlockParticleData> type, BlockState state) {
        this.type = type;
        this.state = state;
    }

    @Override
    public ParticleType<BlockParticleData> func_197554_b() { return type; }
}
