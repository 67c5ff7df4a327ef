/*
 * Game tests for the orb's basic cycle on a block. A pickup must lift the block, together with its
 * container contents, to a point 2.5 blocks along the player's look. A charged throw must fly
 * along the look and push the player back, and a left-click must drop the block. The tests also
 * list the cases that refuse a pickup, and check that charging needs a fresh press of the use key,
 * stops at 20 ticks and changes the arc's colour. All of them rely on GameTest's floor and its
 * start position, facing south.
 */
package com.example.physics;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

import net.minecraft.block.Blocks;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.particles.ParticleTypes;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.vector.Vector3d;

/** Jobs 2, 3 and 4: pick up a block with the orb, throw it with a charge, drop it. */
class OrbTest extends GameTest {

    @Test
    void pickUpLiftsTheBlockInFrontOfTheEyesWithItsContents() {
        PhysicsProjectileEntity held = pickUpFilled(Blocks.field_150486_ae);
        // The block is taken out of the world, so AHEAD must now be air.
        assertTrue(mc.serverWorld.func_175623_d(AHEAD));
        assertEquals(Blocks.field_150486_ae, held.getThrownBlockState().func_177230_c());
        // The chest's items travel in the entity's block data; pickUpFilled put five glass there.
        assertEquals(5, glassIn(held.getBlockEntityData()));
        assertTrue(ClientPhysicsHandler.isHoldingObject());
        // The player is at z 0.5 and faces south, so the held point is at z 0.5 + 2.5 = 3.0.
        assertEquals(0, new Vector3d(0.5, 2.37, 3.0).func_72438_d(held.func_213303_ch()), 1e-6);

        mc.look(90, 0);
        // After turning to yaw 90 (facing -x) and moving to x 2.5, the point should follow to x
        // 2.5 - 2.5 = 0.
        mc.moveTo(2.5, 1, 0.5);
        mc.runTicks(3);
        assertEquals(0, new Vector3d(0, 2.37, 0.5).func_72438_d(held.func_213303_ch()), 1e-6);
        // Exactly three of these particles must exist by this point.
        assertEquals(3, mc.serverWorld.particles.stream().filter(p -> p.particle == ParticleTypes.field_197607_R).count());
    }

    @Test
    void chargedThrowFliesAlongTheLookAndPushesThePlayerBack() {
        pickUp(Blocks.STONE);
        chargedThrow(10);
        PhysicsProjectileEntity thrown = projectile();
        assertFalse(thrown.field_70145_X);
        // A 10-tick charge gives the block exactly (0, 0.08, 0.9), mostly along the southward
        // look.
        assertEquals(0, new Vector3d(0, 0.08, 0.9).func_72438_d(thrown.func_213322_ci()), 1e-6);
        // The player is pushed opposite the look: -0.2 × 0.7 × 0.5 = -0.07 along z.
        assertEquals(-0.2 * 0.7 * 0.5, mc.serverPlayer.func_213322_ci().field_72449_c, 1e-6);
        assertFalse(ClientPhysicsHandler.isHoldingObject());
    }

    @Test
    void leftClickDropsWhatIsHeld() {
        pickUp(Blocks.STONE);
        // Left-clicking a block while holding must not count as a click on that block.
        assertFalse(mc.leftClickBlock(new BlockPos(0, 0, 1)));
        PhysicsProjectileEntity dropped = projectile();
        assertFalse(ClientPhysicsHandler.isHoldingObject());
        double y = dropped.func_226278_cu_();
        mc.runTicks(3);
        assertTrue(dropped.func_226278_cu_() < y);

        // The old projectile is removed and a tick run, so the next right-click starts with
        // nothing held.
        dropped.func_70106_y();
        mc.runTick();
        // This picks up the floor block itself, which shows the pickup also works below eye level.
        mc.rightClickBlock(new BlockPos(0, 0, 1));
        assertTrue(projectile().func_189652_ae());
        mc.leftClickAir();
        assertFalse(projectile().func_189652_ae());
        assertFalse(ClientPhysicsHandler.isHoldingObject());
    }

    @Test
    void pickUpRefusesAirUnbreakableBlocksASecondBlockTheWandAloneAndAdventureMode() {
        // Bedrock at AHEAD and stone above it: one candidate that must not be taken and one that
        // is allowed.
        mc.serverWorld.func_175656_a(AHEAD, Blocks.BEDROCK.func_176223_P());
        mc.serverWorld.func_175656_a(AHEAD.func_177984_a(), Blocks.STONE.func_176223_P());
        // Each of the four clicks below must be refused: the wand alone, air, bedrock, and stone
        // while the player's capability flag is cleared.
        hold(ItemRegistration.GRAVITY_WAND);
        mc.rightClickBlock(AHEAD.func_177984_a());
        hold(ItemRegistration.MAGIC_ORB);
        mc.rightClickBlock(AHEAD.func_177982_a(0, 2, 0));
        mc.rightClickBlock(AHEAD);
        mc.serverPlayer.field_71075_bZ.field_75099_e = false;
        mc.rightClickBlock(AHEAD.func_177984_a());
        // The flag is put back before the checks, so the next pickup can succeed.
        mc.serverPlayer.field_71075_bZ.field_75099_e = true;
        assertNull(projectile());
        assertEquals(Blocks.BEDROCK, mc.serverWorld.func_180495_p(AHEAD).func_177230_c());

        mc.rightClickBlock(AHEAD.func_177984_a());
        mc.serverWorld.func_175656_a(AHEAD.func_177984_a(), Blocks.GLASS.func_176223_P());
        // Once the stone is held, a second pickup must be refused and the glass must stay where it
        // is.
        mc.rightClickBlock(AHEAD.func_177984_a());
        assertEquals(Blocks.GLASS, mc.serverWorld.func_180495_p(AHEAD.func_177984_a()).func_177230_c());
        assertEquals(1, mc.serverWorld.entities.stream().filter(e -> e instanceof PhysicsProjectileEntity).count());
    }

    @Test
    void chargeNeedsAFreshClickStopsAtTwentyTicksAndRedsTheArc() {
        mc.serverWorld.func_175656_a(AHEAD, Blocks.STONE.func_176223_P());
        hold(ItemRegistration.MAGIC_ORB);
        // The key is already down when the pickup happens, so it does not count as a fresh press
        // and no charge builds up.
        mc.useKey(true);
        mc.rightClickBlock(AHEAD);
        mc.runTicks(5);
        assertEquals(0, ClientPhysicsHandler.getChargeTicks());

        mc.useKey(false);
        mc.runTick();
        mc.useKey(true);
        mc.runTicks(10);
        mc.renderFrame();
        List<List<float[]>> arcs = Tessellator.func_178181_a().func_178180_c().drawn;
        // After 10 of the 20 possible ticks, the arc's first vertex colour must be (127, 255, 0,
        // 255).
        assertArrayEquals(new float[] {127, 255, 0, 255}, Arrays.copyOfRange(arcs.get(1).get(0), 3, 7));
        // 10 + 15 = 25 ticks of holding, but the charge must stop at 20.
        mc.runTicks(15);
        assertEquals(20, ClientPhysicsHandler.getChargeTicks());
        mc.renderFrame();
        // arcs is the same list, read again after the second frame, so the later indexes hold that
        // frame's draws: a dark translucent entry and then a red one at full charge.
        assertArrayEquals(new float[] {0, 0, 0, 0x66}, Arrays.copyOfRange(arcs.get(2).get(0), 3, 7));
        assertArrayEquals(new float[] {255, 0, 0, 255}, Arrays.copyOfRange(arcs.get(3).get(0), 3, 7));
    }
}
