// Stand-in for Minecraft 1.16.5's PlayerEntity.
package net.minecraft.entity.player;

import net.minecraft.entity.*;
import net.minecraft.util.CooldownTracker;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;

public abstract class PlayerEntity extends LivingEntity {
    public final PlayerAbilities field_71075_bZ = new PlayerAbilities();
    private final CooldownTracker cooldownTracker = new CooldownTracker();

    protected PlayerEntity(World world) { super(EntityType.PLAYER, world); }

    public CooldownTracker func_184811_cZ() { return cooldownTracker; }

    public boolean func_175142_cm() { return field_71075_bZ.field_75099_e; }

    /**
     * Fixed at standing height, unlike the game, where crouching, swimming and sleeping lower the
     * eyes.
     */
    @Override
    public float func_70047_e() { return 1.62F; }

    // The player's own movement comes from its inputs, so its tick does not move it.
    @Override
    public void func_70071_h_() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.START, this));
        func_70030_z();
        cooldownTracker.tick();
        MinecraftForge.EVENT_BUS.post(new TickEvent.PlayerTickEvent(TickEvent.Phase.END, this));
    }
}
