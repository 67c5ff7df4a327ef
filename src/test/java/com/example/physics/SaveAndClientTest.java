/*
 * Game tests for saving, the client copy and drawing. A chest thrown in flight must survive a save
 * and load with its block, stack, spin, bounce count and motion unchanged. After a second save it
 * must still place itself on time, along with its items. On the client, the entity must rebuild
 * its block from spawn data and glide a third of the way to each server position per tick, and it
 * must go away when the server copy does. The render test checks that stone is drawn as a tumbling
 * block, while the held chest and the black hole are drawn as items.
 */
package com.example.physics;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

import net.minecraft.block.Blocks;
import net.minecraft.client.renderer.ItemRenderer;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.math.vector.Matrix4f;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraftforge.fml.network.FMLPlayMessages;

/** Jobs 15 and 16: a projectile saved and loaded, its client copy, and how it is drawn. */
class SaveAndClientTest extends GameTest {

    @Test
    void savedChestInFlightComesBackWithItsStateAndPlacesItselfWithItsItems() {
        PhysicsProjectileEntity saved = pickUpFilled(Blocks.field_150486_ae);
        chargedThrow(4);
        // Waiting for a bounce makes the save happen in the middle of the flight.
        tickUntil(() -> saved.getBounceCount() > 0);
        Vector3d motion = saved.func_213322_ci();
        mc.saveAndLoad();
        PhysicsProjectileEntity loaded = projectile();
        // The reload must build a new entity object, so the checks below compare saved values, not
        // one shared instance.
        assertNotSame(saved, loaded);
        assertEquals(Blocks.field_150486_ae, loaded.getThrownBlockState().func_177230_c());
        assertEquals(Blocks.field_150486_ae.func_199767_j(), loaded.getThrownStack().func_77973_b());
        assertEquals(saved.getRotationAngle(), loaded.getRotationAngle());
        assertEquals(saved.getBounceCount(), loaded.getBounceCount());
        // The motion has to be large enough for the check to mean something, and it must come back
        // exactly equal.
        assertTrue(motion.func_72433_c() > 0.1 && motion.func_72438_d(loaded.func_213322_ci()) == 0);

        PhysicsProjectileEntity landing = loaded;
        // landing is a final copy of loaded, so the lambda can use it.
        tickUntil(() -> landing.func_213322_ci().func_189985_c() == 0);
        mc.runTicks(5);
        mc.saveAndLoad();
        loaded = projectile();
        // Ticks run 5 before the second save and 9 after it: the projectile is alive after 5 + 8
        // and gone after 5 + 9. So the countdown to placing must carry across the save.
        mc.runTicks(8);
        assertTrue(loaded.func_70089_S());
        mc.runTick();
        assertFalse(loaded.func_70089_S());
        assertEquals(5, glassIn(mc.serverWorld.func_175625_s(loaded.func_233580_cy_()).func_189515_b(new CompoundNBT())));
        // The placed chest's block entity must report the same position as the block it was placed
        // in.
        assertEquals(loaded.func_233580_cy_(), mc.serverWorld.func_175625_s(loaded.func_233580_cy_()).func_174877_v());
    }

    @Test
    void clientCopyKnowsItsBlockGlidesToEachUpdateSpinsAndGoes() {
        pickUp(Blocks.STONE);
        chargedThrow(20);
        PhysicsProjectileEntity server = projectile();
        PhysicsProjectileEntity copy = (PhysicsProjectileEntity) mc.world.getEntityByID(server.func_145782_y());
        // A client copy is rebuilt from the server's spawn packet on a fresh client world, to show
        // the block and stack travel in the spawn data.
        PhysicsProjectileEntity fromSpawnData = (PhysicsProjectileEntity) ((FMLPlayMessages.SpawnEntity) server.func_213297_N()).spawn(new ClientWorld());
        assertEquals(Blocks.STONE, fromSpawnData.getThrownBlockState().func_177230_c());
        assertEquals(Blocks.STONE.func_199767_j(), fromSpawnData.getThrownStack().func_77973_b());
        Vector3d before = copy.func_213303_ch();
        mc.runTick();
        // After one tick the copy is expected a third of the way from its old position toward the
        // server's position.
        Vector3d glide = server.func_213303_ch().func_178788_d(before).func_186678_a(1 / 3.0).func_178787_e(before);
        assertEquals(0, glide.func_72438_d(copy.func_213303_ch()), 1e-9);
        assertTrue(copy.getRotationAngle() > 0);
        mc.runTicks(60);
        // By 60 ticks later the server projectile has come to an end, and the client world must no
        // longer list the copy.
        assertFalse(mc.world.entities.contains(copy));
    }

    @Test
    void stoneIsDrawnAsATumblingBlockChestAndBlackHoleAsItems() {
        pickUp(Blocks.STONE);
        chargedThrow(20);
        // The thrown stone is still flying when the chest is picked up, so both are in the world
        // at the same time.
        pickUp(Blocks.field_150486_ae);
        hold(ItemRegistration.BLACK_HOLE);
        mc.useItem();
        mc.runTick();
        mc.renderFrame();
        assertEquals(Blocks.STONE, mc.func_175602_ab().rendered.get(0).func_177230_c());
        // A non-1 matrix entry shows the stone is drawn rotated.
        assertNotEquals(1.0f, mc.func_175602_ab().matrices.get(0).get(0, 0));
        ItemRenderer items = mc.func_175599_af();
        assertEquals(Blocks.field_150486_ae.func_199767_j(), items.rendered.get(0).func_77973_b());
        Matrix4f chest = items.matrices.get(0);
        // The length of the matrix's first column is its x scale, so the held chest is drawn at
        // twice item size.
        assertEquals(2.0, Math.sqrt(chest.get(0, 0) * chest.get(0, 0) + chest.get(1, 0) * chest.get(1, 0) + chest.get(2, 0) * chest.get(2, 0)), 1e-5);
        assertEquals(ItemRegistration.BLACK_HOLE.get(), items.rendered.get(1).func_77973_b());
    }
}
