// Stand-in for Minecraft 1.16.5's BasicParticleType.
package net.minecraft.particles;

public class BasicParticleType extends ParticleType<BasicParticleType> implements IParticleData {
    /**
     * Takes a name, where the game takes an always-show flag.
     */
    public BasicParticleType(String name) { super(name); }

    @Override
    public BasicParticleType func_197554_b() { return this; }
}
