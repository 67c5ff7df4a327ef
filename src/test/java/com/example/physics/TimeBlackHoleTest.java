/*
 * Game tests for the time watch and the black hole. The watch must switch the static
 * PhysicsEventHandler.TIME_STOPPED on and then off again after a 20-tick wait, with a different
 * sound pitch and item property value each way. While time is stopped, a newly thrown block must
 * hang still; when time runs again, an older block must take up its kept motion. The black hole
 * must be launched at speed 1.5 and only once. It must then stop, remove the block under it and
 * pull a pig toward it, and collapse a set number of ticks later, sending projectiles outward from
 * its centre.
 */
package com.example.physics;

import static org.junit.jupiter.api.Assertions.*;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.Test;

import net.minecraft.block.Blocks;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.passive.PigEntity;
import net.minecraft.item.ItemModelsProperties;
import net.minecraft.particles.ParticleTypes;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.vector.Vector3d;

/** Jobs 12 and 13: the time watch and the black hole. */
class TimeBlackHoleTest extends GameTest {

    private float lastPitch() {
        // The newest sound is the last one in the list; the tests read its pitch right after each
        // use.
        return mc.serverWorld.sounds.get(mc.serverWorld.sounds.size() - 1).pitch;
    }

    private float watchActive() {
        // Evaluates the watch's "active" property for the client player, with no stack passed.
        return ItemModelsProperties.getProperty(ItemRegistration.TIME_WATCH.get(), new ResourceLocation(EntityRegistration.MODID, "active"))
                .call(null, mc.world, mc.field_71439_g);
    }

    @Test
    void watchStopsTimeAndStartsItAgainAfterItsCooldown() {
        hold(ItemRegistration.TIME_WATCH);
        mc.useItem();
        assertTrue(PhysicsEventHandler.TIME_STOPPED);
        // Stopping time plays the sound at pitch 0.5, and starting it again uses 1.5.
        assertEquals(0.5f, lastPitch());
        assertEquals(1.0f, watchActive());
        // The second use comes after 20 ticks of waiting.
        mc.runTicks(20);
        mc.useItem();
        assertFalse(PhysicsEventHandler.TIME_STOPPED);
        assertEquals(1.5f, lastPitch());
        assertEquals(0.0f, watchActive());
    }

    @Test
    void stoppedTimeHoldsProjectilesRefusesASecondUseAndKeepsTheirMomentum() {
        PhysicsProjectileEntity first = pickUp(Blocks.STONE);
        chargedThrow(20);
        mc.runTick();
        Vector3d momentum = first.func_213322_ci();
        hold(ItemRegistration.TIME_WATCH);
        mc.useItem();
        pickUp(Blocks.DIRT);
        chargedThrow(10);
        // Index 2 of the entity list is read as the second projectile.
        PhysicsProjectileEntity second = (PhysicsProjectileEntity) mc.serverWorld.entities.get(2);
        Vector3d hanging = second.func_213303_ch();
        hold(ItemRegistration.TIME_WATCH);
        // This use comes within the wait, so time must stay stopped.
        mc.useItem();
        assertTrue(PhysicsEventHandler.TIME_STOPPED);
        mc.runTicks(20);
        // Over 20 ticks of stopped time, the hanging block must not move at all.
        assertEquals(0, hanging.func_72438_d(second.func_213303_ch()));
        mc.useItem();
        mc.runTick();
        // The kept momentum goes through one tick once time restarts: x goes to 0, y loses 0.07
        // and the result is scaled by 0.99.
        assertEquals(0, new Vector3d(0, momentum.field_72448_b - 0.07, momentum.field_72449_c).func_186678_a(0.99)
                .func_72438_d(first.func_213322_ci()), 1e-9);
    }

    @Test
    void blackHoleFliesActivatesRipsPullsAndCollapses() {
        // The pig stands 5 blocks east and 5 blocks south of the player.
        PigEntity pig = mc.spawn(EntityType.PIG.func_200721_a(mc.serverWorld), 5.5, 1, 5.5);
        hold(ItemRegistration.BLACK_HOLE);
        // A pitch of 45 aims the throw down at the floor ahead.
        mc.look(0, 45);
        mc.useItem();
        // The second use comes right away, and only one hole may exist after it.
        mc.useItem();
        List<BlackHoleEntity> holes = mc.serverWorld.entities.stream().filter(e -> e instanceof BlackHoleEntity)
                .map(e -> (BlackHoleEntity) e).collect(Collectors.toList());
        assertEquals(1, holes.size());
        BlackHoleEntity hole = holes.get(0);
        assertEquals(1.5, hole.func_213322_ci().func_72433_c(), 1e-6);
        tickUntil(hole::func_189652_ae);
        assertEquals(0, hole.func_213322_ci().func_72433_c());
        assertTrue(mc.serverWorld.sounds.stream().anyMatch(s -> s.sound == SoundEvents.field_187814_ei));
        assertTrue(mc.world.particles.stream().anyMatch(p -> p.particle == ParticleTypes.field_197599_J));
        // The block directly under the hole's block position must be gone.
        assertTrue(mc.serverWorld.func_175623_d(hole.func_233580_cy_().func_177982_a(0, -1, 0)));
        // The pig moves toward -x and -z, back toward the hole, which is closer to the player.
        assertTrue(pig.func_213322_ci().field_72450_a < 0 && pig.func_213322_ci().field_72449_c < 0);
        Vector3d centre = hole.func_213303_ch();
        // The hole is alive 58 ticks after it stops and gone on the next tick.
        mc.runTicks(58);
        assertTrue(hole.func_70089_S());
        mc.runTick();
        assertFalse(hole.func_70089_S());
        assertTrue(mc.serverWorld.sounds.stream().anyMatch(s -> s.sound == SoundEvents.field_187539_bB));
        // A positive dot product of velocity with the offset from the hole's centre means each
        // projectile is moving away from that centre.
        assertTrue(mc.serverWorld.entities.stream().filter(e -> e instanceof PhysicsProjectileEntity)
                .allMatch(e -> e.func_213322_ci().func_72430_b(e.func_213303_ch().func_178788_d(centre)) > 0));
    }
}
