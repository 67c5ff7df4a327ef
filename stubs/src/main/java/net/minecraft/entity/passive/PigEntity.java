// Stand-in for Minecraft 1.16.5's PigEntity: a plain mob (no AI) so the mod runs without the game.
package net.minecraft.entity.passive;

import net.minecraft.entity.*;
import net.minecraft.world.World;

public class PigEntity extends LivingEntity {
    public PigEntity(EntityType<? extends PigEntity> type, World world) { super(type, world); }
}
