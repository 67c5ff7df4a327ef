// Stand-in for Minecraft 1.16.5's ParticleType.
package net.minecraft.particles;

public class ParticleType<T extends IParticleData> {
    private final String name;

    public ParticleType(String name) { this.name = name; }

    @Override
    public String toString() { return name; }
}
