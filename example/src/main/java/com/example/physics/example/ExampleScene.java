/*
 * Runs one scripted scene through the Minecraft class's game side and prints what happens at each
 * stage. It builds a dirt floor with a stone and a glass block on it and puts the Magic Orb in the
 * main hand. A right-click on the stone makes a PhysicsProjectileEntity carry it, and holding the
 * use key for 20 ticks, then letting go, throws it. The scene then ticks until the projectile is
 * removed or 400 ticks pass, reporting each new impact and the block found where it ended.
 */
package com.example.physics.example;

import com.example.physics.ClientPhysicsHandler;
import com.example.physics.ItemRegistration;
import com.example.physics.PhysicsProjectileEntity;

import net.minecraft.block.Blocks;
import net.minecraft.client.Minecraft;
import net.minecraft.item.ItemStack;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;

/** Plays one scene through the stand-in's game side: pick up a block with the orb, throw it, watch it land. */
public final class ExampleScene {

    public static void main(String[] args) throws Exception {
        Minecraft mc = Minecraft.startGame();
        // fill includes both corners, so this lays 17 x 1 x 33 dirt blocks at y = 0 under the
        // player, who stands at (0.5, 1, 0.5) and reaches out to z = 24 ahead.
        mc.fill(new BlockPos(-8, 0, -8), new BlockPos(8, 0, 24), Blocks.DIRT.func_176223_P());
        // With yaw 0 the look vector is (0, 0, 1), so (0, 1, 2) sits two blocks straight ahead on
        // the floor.
        BlockPos target = new BlockPos(0, 1, 2);
        mc.serverWorld.func_175656_a(target, Blocks.STONE.func_176223_P());
        mc.serverWorld.func_175656_a(new BlockPos(2, 1, 2), Blocks.GLASS.func_176223_P());
        mc.holdItem(Hand.MAIN_HAND, new ItemStack(ItemRegistration.MAGIC_ORB.get()));
        System.out.println("Player at " + mc.serverPlayer.func_213303_ch() + ", looking south, holds the Magic Orb");

        mc.rightClickBlock(target);
        mc.runTick();
        // Index 0 is the server player that startGame added first, so the first entity spawned by
        // the pick-up sits at index 1; the cast fails if anything else took that slot.
        PhysicsProjectileEntity block = (PhysicsProjectileEntity) mc.serverWorld.entities.get(1);
        System.out.println("Picked up " + block.getThrownBlockState() + " at " + target + "; it hovers at " + block.func_213303_ch());

        mc.useKey(false);
        mc.runTick();
        mc.useKey(true);
        mc.runTicks(20);
        System.out.println("Charged for 20 ticks: " + ClientPhysicsHandler.getChargeTicks() + "/20");
        mc.useKey(false);
        mc.runTick();
        System.out.println("Thrown at " + block.func_213322_ci() + " blocks per tick");

        int ticks = 0;
        int bounces = 0;
        // The 400-tick cap ends the run even if the projectile never comes to rest.
        while (block.func_70089_S() && ticks < 400) {
            mc.runTick();
            ticks++;
            // Comparing against the last seen count prints each impact once; two impacts in one
            // tick print only once, with the newer count.
            if (block.getBounceCount() > bounces) {
                bounces = block.getBounceCount();
                System.out.println("Tick " + ticks + ": impact " + bounces + " at " + block.func_213303_ch() + ", now moving " + block.func_213322_ci());
            }
        }
        BlockPos placed = block.func_233580_cy_();
        System.out.println("Came to rest and placed " + mc.serverWorld.func_180495_p(placed) + " at " + placed + " after " + ticks + " ticks");
    }
}
