// Stand-in for Minecraft 1.16.5's ParticleTypes.
package net.minecraft.particles;

/**
 * Unlike the game's, these types are created directly and never entered into the particle type
 * registry.
 */
public class ParticleTypes {
    public static final BasicParticleType field_197598_I = new BasicParticleType("poof");
    public static final BasicParticleType field_197599_J = new BasicParticleType("portal");
    public static final BasicParticleType field_197603_N = new BasicParticleType("crit");
    public static final BasicParticleType field_197607_R = new BasicParticleType("witch");
    public static final ParticleType<BlockParticleData> field_197611_d = new ParticleType<BlockParticleData>("block");
    public static final BasicParticleType field_197614_g = new BasicParticleType("cloud");
    public static final BasicParticleType field_197624_q = new BasicParticleType("flash");
    public static final BasicParticleType field_197625_r = new BasicParticleType("end_rod");
    public static final BasicParticleType field_197626_s = new BasicParticleType("explosion_emitter");
}
