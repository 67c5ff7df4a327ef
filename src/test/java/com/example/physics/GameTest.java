package com.example.physics;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.function.BooleanSupplier;

import org.junit.jupiter.api.BeforeEach;

import net.minecraft.block.Block;
import net.minecraft.block.Blocks;
import net.minecraft.client.Minecraft;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.ListNBT;
import net.minecraft.util.Hand;
import net.minecraft.util.math.BlockPos;
import net.minecraftforge.fml.RegistryObject;

/** Starts the game side with a stone floor (top at y = 1) and the player on it at (0.5, 1, 0.5), looking south. */
abstract class GameTest {

    /**
     * Two blocks south of the player, resting on the floor.
     */
    static final BlockPos AHEAD = new BlockPos(0, 1, 2);

    Minecraft mc;

    @BeforeEach
    void startGame() throws Exception {
        mc = Minecraft.startGame();
        // Covers x from -12 to 12 and z from -12 to 24, so southward throws land on stone.
        mc.fill(new BlockPos(-12, 0, -12), new BlockPos(12, 0, 24), Blocks.STONE.func_176223_P());
    }

    void hold(RegistryObject<Item> item) {
        mc.holdItem(Hand.MAIN_HAND, new ItemStack(item.get()));
    }

    /** Picks up the given block, placed two blocks south of the player, with the orb; it then hovers. */
    PhysicsProjectileEntity pickUp(Block block) {
        mc.serverWorld.func_175656_a(AHEAD, block.func_176223_P());
        hold(ItemRegistration.MAGIC_ORB);
        // The tick after the click lets the pickup take effect before the projectile is looked up.
        mc.rightClickBlock(AHEAD);
        mc.runTick();
        return projectile();
    }

    /** Like pickUp, for a container holding five glass blocks. */
    PhysicsProjectileEntity pickUpFilled(Block container) {
        mc.serverWorld.func_175656_a(AHEAD, container.func_176223_P());
        // Reads the tile data, replaces Items with one stack of five glass, and loads it back. Tag
        // type 10 is the NBT compound type of each stack entry.
        CompoundNBT data = mc.serverWorld.func_175625_s(AHEAD).func_189515_b(new CompoundNBT());
        data.func_218657_a("Items", new ListNBT());
        data.func_150295_c("Items", 10).add(new ItemStack(Blocks.GLASS.func_199767_j(), 5).func_77955_b(new CompoundNBT()));
        mc.serverWorld.func_175625_s(AHEAD).func_230337_a_(container.func_176223_P(), data);
        return pickUp(container);
    }

    /** Glass blocks in the first stack of a container's tile data. */
    static int glassIn(CompoundNBT tileData) {
        return ItemStack.func_199557_a(tileData.func_150295_c("Items", 10).func_150305_b(0)).func_190916_E();
    }

    /** Lets go of the use key, holds it for the given ticks, lets go. */
    void chargedThrow(int ticks) {
        // Releasing and ticking first makes the next press a fresh click. A press held from
        // earlier does not charge.
        mc.useKey(false);
        mc.runTick();
        mc.useKey(true);
        mc.runTicks(ticks);
        mc.useKey(false);
        mc.runTick();
    }

    /** Ticks until the condition holds, failing after 200 ticks. */
    void tickUntil(BooleanSupplier condition) {
        // The condition is checked before each tick, so one that already holds costs no ticks.
        for (int i = 0; !condition.getAsBoolean(); i++) {
            assertTrue(i < 200, "not reached in 200 ticks");
            mc.runTick();
        }
    }

    PhysicsProjectileEntity projectile() {
        // First projectile in world entity order; null when there is none.
        return mc.serverWorld.entities.stream().filter(e -> e instanceof PhysicsProjectileEntity)
                .map(e -> (PhysicsProjectileEntity) e).findFirst().orElse(null);
    }
}
