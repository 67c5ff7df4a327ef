// Stand-in for Minecraft 1.16.5's DamageSource.
package net.minecraft.util;

import net.minecraft.entity.Entity;

public class DamageSource {
    public final Entity immediateSource;

    private DamageSource(Entity immediateSource) { this.immediateSource = immediateSource; }

    /**
     * Shooter ignored; the game keeps it.
     */
    public static DamageSource func_76356_a(Entity projectile, Entity shooter) { return new DamageSource(projectile); }
}
