// Stand-in for Minecraft 1.16.5's SSpawnParticlePacket: the particles a world would show; worlds keep them for reading.
package net.minecraft.network.play.server;

import net.minecraft.particles.IParticleData;

public class SSpawnParticlePacket {
    public final IParticleData particle;
    public final double x;
    public final double y;
    public final double z;
    public final int count;

    public SSpawnParticlePacket(IParticleData particle, boolean longDistance, double x, double y, double z,
                                float xOffset, float yOffset, float zOffset, float speed, int count) {
        this.particle = particle;
        this.x = x;
        this.y = y;
        this.z = z;
        this.count = count;
    }
}
