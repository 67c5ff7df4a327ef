/*
 * Game tests for thrown blocks in flight and on impact. They cover breaking glass on the way,
 * bouncing, coming to rest and placing the block, and the effects of special blocks. Those effects
 * include blowing out the floor, shattering into drops, spilling a container's contents, spreading
 * into many blocks and changing blocks they land on. The tests also check damage to a pig by
 * material and speed, the material table in BlockPhysicsProperties, and the bounce rules. Each
 * special case starts its own game, so its counts only see that case's world.
 */
package com.example.physics;

import static org.junit.jupiter.api.Assertions.*;

import java.util.stream.Stream;

import org.junit.jupiter.api.Test;

import net.minecraft.block.Block;
import net.minecraft.block.Blocks;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.passive.PigEntity;
import net.minecraft.entity.EntityType;
import net.minecraft.item.Item;
import net.minecraft.item.Items;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.BlockPos;

/** Jobs 5 and 6: thrown blocks fly, bounce, come to rest and place themselves, and the special impacts. */
class FlightTest extends GameTest {

    private Stream<ItemEntity> drops(Item item) {
        // Counts item entities in the server world whose stack holds the given item.
        return mc.serverWorld.entities.stream().filter(e -> e instanceof ItemEntity).map(e -> (ItemEntity) e)
                .filter(e -> e.func_92059_d().func_77973_b() == item);
    }

    private long blocksAbove(Block block) {
        // The floor is the y 0 layer, so keeping only y > 0 leaves the floor out and counts only
        // placed blocks.
        return mc.serverWorld.blocks.entrySet().stream()
                .filter(e -> e.getKey().func_177956_o() > 0 && e.getValue().func_177230_c() == block).count();
    }

    @Test
    void thrownStoneBreaksGlassBouncesRestsAndPlacesItself() {
        // The glass stands 11 blocks beyond AHEAD, in the path of a full 20-tick throw to the
        // south.
        mc.serverWorld.func_175656_a(new BlockPos(0, 1, 13), Blocks.GLASS.func_176223_P());
        PhysicsProjectileEntity stone = pickUp(Blocks.STONE);
        chargedThrow(20);
        mc.runTicks(60);
        assertTrue(mc.serverWorld.func_175623_d(new BlockPos(0, 1, 13)));
        assertEquals(1, drops(Blocks.GLASS.func_199767_j()).count());
        assertTrue(stone.getBounceCount() > 0);
        assertFalse(stone.func_70089_S());
        // The dead projectile's block position must now hold stone; that is how the test sees that
        // it placed itself.
        assertEquals(Blocks.STONE, mc.serverWorld.func_180495_p(stone.func_233580_cy_()).func_177230_c());
    }

    @Test
    void specialBlocksExplodeShatterSpillBurstSpreadCompressIgniteAndHurt() throws Exception {
        // This count includes the whole filled floor, so the check below needs more than 20 blocks
        // to have gone from the world.
        int floor = mc.serverWorld.blocks.size();
        pickUp(Blocks.field_150335_W);
        chargedThrow(4);
        mc.runTicks(60);
        assertTrue(mc.serverWorld.blocks.size() < floor - 20);
        assertTrue(mc.serverWorld.sounds.stream().anyMatch(s -> s.sound == SoundEvents.field_187539_bB));

        // Each fragile block gets a fresh game, so nothing carries over between the two passes.
        for (Block fragile : new Block[] {Blocks.GLASS, Blocks.field_150440_ba}) {
            startGame();
            pickUp(fragile);
            chargedThrow(20);
            mc.runTicks(10);
            assertNull(projectile());
            // Nothing of that block may be placed above the floor; it has to break rather than
            // land.
            assertEquals(0, blocksAbove(fragile));
        }
        // The loop's last startGame replaced the world, so this counts drops only from the second
        // block in the array.
        long slices = drops(Items.field_151127_ba).count();
        assertTrue(slices >= 3 && slices <= 7);

        startGame();
        pickUpFilled(Blocks.field_222422_lK);
        chargedThrow(20);
        mc.runTicks(10);
        // The five glass put in the container by pickUpFilled must drop as one stack of five, next
        // to a single drop of the container itself.
        assertEquals(5, drops(Blocks.GLASS.func_199767_j()).findFirst().get().func_92059_d().func_190916_E());
        assertEquals(1, drops(Blocks.field_222422_lK.func_199767_j()).count());

        startGame();
        pickUp(Blocks.field_196553_aF);
        chargedThrow(10);
        mc.runTicks(20);
        assertNull(projectile());
        // One thrown block must turn into 18 blocks of the same kind above the floor.
        assertEquals(18, blocksAbove(Blocks.field_196553_aF));

        startGame();
        // The block is set into the floor, one block beyond AHEAD. In OrbTest the held point lies
        // at z 3.0, and a left-click drop falls from it without a throw.
        mc.serverWorld.func_175656_a(new BlockPos(0, 0, 3), Blocks.field_150402_ci.func_176223_P());
        pickUp(Blocks.field_150467_bQ);
        mc.leftClickAir();
        mc.runTicks(30);
        // After the fall, that floor block must have been swapped for the other given block.
        assertEquals(Blocks.field_150484_ah, mc.serverWorld.func_180495_p(new BlockPos(0, 0, 3)).func_177230_c());
        pickUp(Blocks.field_196814_hQ);
        mc.leftClickAir();
        mc.runTicks(30);
        // The second drop happens in the same world, and the change is looked for higher up, at
        // (0, 3, 3).
        assertEquals(Blocks.field_150480_ab, mc.serverWorld.func_180495_p(new BlockPos(0, 3, 3)).func_177230_c());
    }

    @Test
    void aThrownBlockHurtsAMobByMaterialAndSpeed() throws Exception {
        for (Block block : new Block[] {Blocks.field_150467_bQ, Blocks.field_180399_cE, Blocks.field_196814_hQ}) {
            startGame();
            // The pig stands 2.0 high, 3.7 blocks south, in the path of a short 4-tick throw.
            PigEntity pig = mc.spawn(EntityType.PIG.func_200721_a(mc.serverWorld), 0.5, 2.0, 3.7);
            pig.func_189654_d(true);
            PhysicsProjectileEntity thrown = pickUp(block);
            chargedThrow(4);
            mc.runTick();
            // The expected health is 20 - 3.0 × 0.36 × 4 = 15.68, checked one tick after the
            // throw.
            if (block == Blocks.field_150467_bQ) assertEquals(20 - 3.0 * 0.36 * 4, pig.func_110143_aJ(), 1e-3);
            if (block == Blocks.field_180399_cE) {
                assertEquals(19.5, pig.func_110143_aJ(), 1e-6);
                // The pig is pushed on along +z faster than 0.5, while the block itself turns back
                // toward -z.
                assertTrue(pig.func_213322_ci().field_72449_c > 0.5 && thrown.func_213322_ci().field_72449_c < 0);
            }
            if (block == Blocks.field_196814_hQ) assertTrue(pig.func_223314_ad() > 70);
        }
    }

    @Test
    void materialsAreSortedByTheirSoundsAndTheNamedBlocks() {
        Object[][] expected = {{Blocks.field_150335_W, BlockPhysicsProperties.TNT_MAT}, {Blocks.field_180399_cE, BlockPhysicsProperties.SLIME},
            {Blocks.field_226907_mc_, BlockPhysicsProperties.HONEY}, {Blocks.field_205164_gk, BlockPhysicsProperties.ICE},
            {Blocks.GLASS, BlockPhysicsProperties.GLASS}, {Blocks.WHITE_WOOL, BlockPhysicsProperties.WOOL},
            {Blocks.SAND, BlockPhysicsProperties.SAND}, {Blocks.SNOW_BLOCK, BlockPhysicsProperties.SNOW}, {Blocks.field_150467_bQ, BlockPhysicsProperties.METAL},
            {Blocks.OAK_PLANKS, BlockPhysicsProperties.WOOD}, {Blocks.DIRT, BlockPhysicsProperties.DIRT},
            {Blocks.STONE, BlockPhysicsProperties.STONE}};
        // assertSame is used because the materials are shared constants and each block must map to
        // that exact instance.
        for (Object[] pair : expected) assertSame(pair[1], BlockPhysicsProperties.of(((Block) pair[0]).func_176223_P()));
        // A null state must fall back to DEFAULT rather than fail.
        assertSame(BlockPhysicsProperties.DEFAULT, BlockPhysicsProperties.of(null));
    }

    @Test
    void slimeReboundsFasterThanItFellAndSmallBouncesStop() throws Exception {
        PhysicsProjectileEntity slime = pickUp(Blocks.field_180399_cE);
        mc.leftClickAir();
        double[] fall = {0};
        // The supplier stores each non-upward speed in fall[0], so when the rebound tick is
        // reached, fall[0] holds the last downward speed. The array is needed because a lambda
        // cannot assign a local.
        tickUntil(() -> slime.func_213322_ci().field_72448_b > 0 || (fall[0] = slime.func_213322_ci().field_72448_b) > 0);
        // With a last fall speed of -0.5, for example, the rebound would be 1.4 × (0.05 + 0.5) =
        // 0.77, which is faster than the fall.
        assertEquals(1.4 * (0.05 - fall[0]), slime.func_213322_ci().field_72448_b, 1e-9);

        startGame();
        PhysicsProjectileEntity dirt = pickUp(Blocks.DIRT);
        mc.leftClickAir();
        tickUntil(() -> dirt.field_70122_E);
        // On first contact the dirt keeps a small upward speed of about 0.0409.
        assertEquals(0.1 * 0.409, dirt.func_213322_ci().field_72448_b, 0.001);
        mc.runTick();
        assertTrue(dirt.field_70122_E);
        // One tick later a rebound that small is cut to exactly 0 and the block stays on the
        // ground.
        assertEquals(0.0, dirt.func_213322_ci().field_72448_b);
    }
}
