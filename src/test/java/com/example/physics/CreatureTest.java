/*
 * Game tests for creatures and the orb's area effects. They cover catching and throwing a pig with
 * the wand, dropping a caught projectile when the tool leaves the hand, riding a thrown block with
 * an empty hand, and the crouching shockwave and how it falls off with distance. They also check
 * what happens to held things when the player logs out, and when a catch is refused. Pigs spawn on
 * top of the stone floor, and the player stands at (0.5, 1, 0.5).
 */
package com.example.physics;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import net.minecraft.block.Blocks;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.passive.PigEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Hand;
import net.minecraft.util.math.vector.Vector3d;

/** Jobs 7, 8, 9 and 14: catching and throwing creatures, riding, the shockwave, logging out. */
class CreatureTest extends GameTest {

    private PigEntity pig(double x, double z) {
        // y 1 is the top of the floor that GameTest fills, so the pig stands on it.
        return mc.spawn(EntityType.PIG.func_200721_a(mc.serverWorld), x, 1, z);
    }

    @Test
    void caughtMobFollowsTheLookIsThrownAndToolAwayDropsACaughtProjectile() {
        PigEntity pig = pig(0.5, 4.5);
        hold(ItemRegistration.GRAVITY_WAND);
        assertTrue(mc.rightClickEntity(pig));
        // A yaw of -90 turns the player to face +x, so the held pig should settle 2.5 blocks along
        // x: 0.5 + 2.5 = 3.0, as the next check expects.
        mc.look(-90, 0);
        mc.runTicks(30);
        assertTrue(pig.func_189652_ae() && pig.field_70145_X && ClientPhysicsHandler.isHoldingObject());
        assertEquals(0, new Vector3d(3.0, 2.17, 0.5).func_72438_d(pig.func_213303_ch()), 0.01);
        chargedThrow(10);
        assertFalse(pig.func_189652_ae() || pig.field_70145_X);
        // A 10-tick charge must send the pig off at exactly (0.7, 0.15, 0), along the new look
        // direction.
        assertEquals(0, new Vector3d(0.7, 0.15, 0).func_72438_d(pig.func_213322_ci()), 1e-6);

        mc.look(0, 0);
        PhysicsProjectileEntity stone = pickUp(Blocks.STONE);
        chargedThrow(5);
        // Right-clicking the flying stone with the wand catches it again, so it becomes held once
        // more.
        mc.rightClickEntity(stone);
        assertTrue(stone.field_70145_X && ClientPhysicsHandler.isHoldingObject());
        // Putting an ordinary dirt stack in the main hand has to release the caught stone within
        // one tick.
        mc.holdItem(Hand.MAIN_HAND, new ItemStack(Blocks.DIRT.func_199767_j()));
        mc.runTick();
        assertFalse(stone.field_70145_X || ClientPhysicsHandler.isHoldingObject());
    }

    @Test
    void emptyHandRidesAProjectile() {
        PhysicsProjectileEntity stone = pickUp(Blocks.STONE);
        chargedThrow(10);
        // An empty main hand makes the same right-click mount the projectile instead of catching
        // it.
        mc.holdItem(Hand.MAIN_HAND, ItemStack.field_190927_a);
        mc.rightClickEntity(stone);
        mc.runTicks(3);
        assertSame(stone, mc.serverPlayer.func_184187_bx());
        // The rider's position must be the projectile's position raised by exactly 0.5.
        assertEquals(0, stone.func_213303_ch().func_72441_c(0, 0.5, 0).func_72438_d(mc.serverPlayer.func_213303_ch()), 1e-9);
    }

    @Test
    void crouchingRightClickFlingsEntitiesOutwardLessTheFartherTheyAre() {
        // The pigs sit 2 blocks south, 4 blocks east and 12 blocks south of the player.
        PigEntity near = pig(0.5, 2.5);
        PigEntity far = pig(4.5, 0.5);
        PigEntity away = pig(0.5, 12.5);
        hold(ItemRegistration.MAGIC_ORB);
        mc.crouch(true);
        mc.rightClickEntity(near);
        // For the pig 2 blocks away the push is 1.875 outward, and for the one 4 blocks away it is
        // 1.25. In both cases the lift is one fifth of the outward speed: 0.375 and 0.25.
        assertEquals(0, new Vector3d(0, 0.375, 1.875).func_72438_d(near.func_213322_ci()), 1e-6);
        assertEquals(0, new Vector3d(1.25, 0.25, 0).func_72438_d(far.func_213322_ci()), 1e-6);
        // The pig 12 blocks away must not be moved at all.
        assertEquals(Vector3d.field_186680_a, away.func_213322_ci());
    }

    @Test
    void loggingOutReleasesAHeldBlockAndAHeldMob() throws Exception {
        PhysicsProjectileEntity stone = pickUp(Blocks.STONE);
        mc.logOut();
        // The released block falls until the projectile dies; stone must then stand in the block
        // it ended in.
        tickUntil(() -> !stone.func_70089_S());
        assertEquals(Blocks.STONE, mc.serverWorld.func_180495_p(stone.func_233580_cy_()).func_177230_c());

        // A fresh game is started for the mob half, because the first half ended by logging out.
        startGame();
        PigEntity pig = pig(0.5, 3.5);
        hold(ItemRegistration.MAGIC_ORB);
        mc.rightClickEntity(pig);
        mc.logOut();
        // The pig is checked right after logout with no tick in between, so the release has to
        // happen during logout itself.
        assertFalse(pig.func_189652_ae() || pig.field_70145_X);
    }

    @Test
    void rightClickOnAnEntityCatchesOnlyWithAToolAndFreeHandsAndNoItems() {
        PigEntity first = pig(0.5, 3.5);
        PigEntity second = pig(2.5, 3.5);
        ItemEntity item = mc.spawn(new ItemEntity(mc.serverWorld, 0, 0, 0, new ItemStack(Blocks.DIRT.func_199767_j())), -1.5, 1, 2.5);
        // With no tool in hand, the right-click is not taken at all.
        assertFalse(mc.rightClickEntity(first));
        hold(ItemRegistration.MAGIC_ORB);
        assertFalse(mc.rightClickEntity(item));
        assertFalse(item.func_189652_ae());
        mc.rightClickEntity(first);
        // Only one thing is held at a time: the click on the second pig returns true but does not
        // catch it, and the first pig stays caught.
        assertTrue(mc.rightClickEntity(second));
        assertFalse(second.func_189652_ae());
        assertTrue(first.func_189652_ae());
    }
}
