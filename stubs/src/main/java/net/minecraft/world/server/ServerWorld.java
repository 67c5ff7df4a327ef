// Stand-in for Minecraft 1.16.5's ServerWorld.
package net.minecraft.world.server;

import net.minecraft.network.play.server.SSpawnParticlePacket;
import net.minecraft.particles.IParticleData;
import net.minecraft.world.World;

public class ServerWorld extends World {
    public ServerWorld() { super(false); }

    /**
     * Returns count here; the game returns how many players received the particles.
     */
    public <T extends IParticleData> int func_195598_a(T type, double x, double y, double z, int count,
                                                      double dx, double dy, double dz, double speed) {
        particles.add(new SSpawnParticlePacket(type, false, x, y, z, (float) dx, (float) dy, (float) dz, (float) speed, count));
        return count;
    }
}
