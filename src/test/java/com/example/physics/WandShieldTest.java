/*
 * Checks how the gravity wand and the kinetic shield change mobs, blocks, sounds and particles,
 * advancing the harness with runTick after setting up each case. Each test spawns pigs or a stone
 * projectile, puts an item in hand with hold, and presses or releases the use key. It then reads
 * velocities that already include one tick of each entity's own damping, such as the 0.91 air slip
 * in LivingEntity's tick. floatingPig builds the mobs these tests use.
 */
package com.example.physics;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import net.minecraft.block.Blocks;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.passive.PigEntity;
import net.minecraft.item.IItemPropertyGetter;
import net.minecraft.item.ItemModelsProperties;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.particles.ParticleTypes;
import net.minecraft.util.Hand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.BlockPos;

/** Jobs 10 and 11: the gravity wand's pull and rip, the kinetic shield's parry and push. */
class WandShieldTest extends GameTest {

    /**
     * Places a pig at x 0.5 with only a z speed. The last test expects 0.5 × 0.98 vertically with
     * no 0.08 taken off, which holds only if this pig skips the gravity step of LivingEntity's
     * tick.
     */
    private PigEntity floatingPig(double y, double z, double motionZ) {
        PigEntity pig = mc.spawn(EntityType.PIG.func_200721_a(mc.serverWorld), 0.5, y, z);
        pig.func_189654_d(true);
        pig.func_213293_j(0, 0, motionZ);
        return pig;
    }

    @Test
    void wandPullsTheMobInSightUntilItIsCaught() {
        PigEntity pig = floatingPig(2.62, 15.5, 0);
        hold(ItemRegistration.GRAVITY_WAND);
        mc.useKey(true);
        mc.runTick();
        // The pig, 15.5 along z, is pulled toward lower z at 0.7, then slowed by the 0.91 air
        // slip, so -0.637 is expected.
        assertEquals(-0.7 * 0.91, pig.func_213322_ci().field_72449_c, 1e-6);
        // Ticks until the player's hand is no longer in use. The cap of 20 makes a pull that never
        // ends fail on the next assertion instead of looping.
        for (int i = 0; i < 20 && mc.serverPlayer.func_184587_cr(); i++) mc.runTick();
        assertFalse(mc.serverPlayer.func_184587_cr());
        assertTrue(pig.field_70145_X && ClientPhysicsHandler.isHoldingObject());
    }

    @Test
    void wandRipsTheBlockInSightOnlyWhenHoldingNothingInUseAndOutOfAdventureMode() {
        BlockPos pos = new BlockPos(0, 1, 6);
        mc.serverWorld.func_175656_a(pos, Blocks.STONE.func_176223_P());
        hold(ItemRegistration.GRAVITY_WAND);
        mc.look(0, 15);
        // A tick before use is pressed must leave the block, so ripping needs the key.
        mc.runTick();
        assertFalse(mc.serverWorld.func_175623_d(pos));
        // With the flag that func_175142_cm reads set to false, as in adventure mode, pressing use
        // must still leave the block.
        mc.serverPlayer.field_71075_bZ.field_75099_e = false;
        mc.useKey(true);
        mc.runTick();
        assertFalse(mc.serverWorld.func_175623_d(pos));
        // Restoring the flag while the key stays down rips the block on the next tick. That tick
        // must also leave a projectile, a burst of 20 particles and the stone's sound.
        mc.serverPlayer.field_71075_bZ.field_75099_e = true;
        mc.runTick();
        assertTrue(mc.serverWorld.func_175623_d(pos));
        assertNotNull(projectile());
        assertTrue(mc.serverWorld.particles.stream().anyMatch(p -> p.count == 20));
        assertTrue(mc.serverWorld.sounds.stream().anyMatch(s -> s.sound == Blocks.STONE.func_176223_P().func_215695_r().func_185845_c()));

        // With the key up, right-clicking a pig makes something held, so the rebuilt stone must
        // survive the wand.
        mc.useKey(false);
        mc.rightClickEntity(floatingPig(2.62, 3.5, 0));
        mc.serverWorld.func_175656_a(pos, Blocks.STONE.func_176223_P());
        mc.useKey(true);
        mc.runTick();
        assertFalse(mc.serverWorld.func_175623_d(pos));
    }

    @Test
    void shieldParriesWhatFliesAtThePlayer() {
        // A stone projectile 3.5 along z, moving toward lower z at 0.5.
        PhysicsProjectileEntity stone = mc.spawn(new PhysicsProjectileEntity(mc.serverWorld, 0, 0, 0,
                new ItemStack(Items.field_221574_b), Blocks.STONE.func_176223_P()), 0.5, 2, 3.5);
        stone.func_213293_j(0, 0, -0.5);
        hold(ItemRegistration.KINETIC_SHIELD);
        mc.useKey(true);
        mc.runTick();
        // Expects the stone sent back toward higher z at 1.25, times 0.99 for one tick: 1.2375.
        assertEquals(1.25 * 0.99, stone.func_213322_ci().field_72449_c, 1e-6);
        // Parrying also makes the server player the stone's func_234616_v_ result.
        assertSame(mc.serverPlayer, stone.func_234616_v_());
        assertTrue(mc.serverWorld.sounds.stream().anyMatch(s -> s.sound == SoundEvents.field_187767_eL));
        assertEquals(8, mc.serverWorld.particles.stream().filter(p -> p.particle == ParticleTypes.field_197625_r).count());
        // The active model property is read from the client player's main-hand stack. It must fall
        // to 0 right after release, with no tick in between.
        IItemPropertyGetter active = ItemModelsProperties.getProperty(ItemRegistration.KINETIC_SHIELD.get(),
                new ResourceLocation(EntityRegistration.MODID, "active"));
        ItemStack shield = mc.field_71439_g.func_184586_b(Hand.MAIN_HAND);
        assertEquals(1.0f, active.call(shield, mc.world, mc.field_71439_g));
        mc.useKey(false);
        assertEquals(0.0f, active.call(shield, mc.world, mc.field_71439_g));
    }

    @Test
    void shieldLeavesWhatIsBehindAndPushesSlowMobsNearby() {
        // One pig 2.5 behind on z moving at +0.5, one 2.5 ahead standing still.
        PigEntity behind = floatingPig(1, -2.5, 0.5);
        PigEntity slow = floatingPig(1, 2.5, 0);
        hold(ItemRegistration.KINETIC_SHIELD);
        mc.useKey(true);
        mc.runTick();
        // The pig behind gets only the 0.91 air slip: 0.455.
        assertEquals(0.5 * 0.91, behind.func_213322_ci().field_72449_c, 1e-6);
        // The still pig is pushed to 1.5 along z and 0.5 upward before damping, giving 1.365 and
        // 0.49.
        assertEquals(1.5 * 0.91, slow.func_213322_ci().field_72449_c, 1e-6);
        assertEquals(0.5 * 0.98, slow.func_213322_ci().field_72448_b, 1e-6);
    }
}
