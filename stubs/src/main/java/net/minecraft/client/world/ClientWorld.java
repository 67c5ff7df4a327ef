// Stand-in for Minecraft 1.16.5's ClientWorld.
package net.minecraft.client.world;

import net.minecraft.entity.Entity;
import net.minecraft.network.play.server.SSpawnParticlePacket;
import net.minecraft.particles.IParticleData;
import net.minecraft.world.World;

public class ClientWorld extends World {
    public ClientWorld() { super(true); }

    @Override
    public void func_195594_a(IParticleData particle, double x, double y, double z, double dx, double dy, double dz) {
        // Records each particle as a packet instead of displaying it.
        particles.add(new SSpawnParticlePacket(particle, false, x, y, z, (float) dx, (float) dy, (float) dz, 0, 1));
    }

    public Entity getEntityByID(int id) {
        for (Entity e : entities) if (e.func_145782_y() == id) return e;
        return null;
    }
}
