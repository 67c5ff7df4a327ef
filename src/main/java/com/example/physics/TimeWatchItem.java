package com.example.physics;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Rarity;
import net.minecraft.util.ActionResult;
import net.minecraft.util.Hand;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvents;
import net.minecraft.world.World;

public class TimeWatchItem extends Item {
    public TimeWatchItem(Properties properties) {
        // Rarity is forced to EPIC, whatever the passed properties set.
        super(properties.func_208103_a(Rarity.EPIC));
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(World world, PlayerEntity playerEntity, Hand hand) {
        ItemStack itemstack = playerEntity.func_184586_b(hand);

        // Only the server flips the shared static flag and broadcasts it; clients take the new
        // value from the packet.
        if (!world.field_72995_K) {
            // Toggle global time pause state
            PhysicsEventHandler.TIME_STOPPED = !PhysicsEventHandler.TIME_STOPPED;

            // Sync time state to all clients
            NetworkHandler.sendToAll(new NetworkHandler.TimeSyncPacket(PhysicsEventHandler.TIME_STOPPED));

            // Emit a sound whose pitch indicates the toggle state
            if (PhysicsEventHandler.TIME_STOPPED) {
                world.func_184133_a(null, playerEntity.func_233580_cy_(), SoundEvents.field_219603_Y, SoundCategory.PLAYERS, 1.0F, 0.5F);
            } else {
                world.func_184133_a(null, playerEntity.func_233580_cy_(), SoundEvents.field_219603_Y, SoundCategory.PLAYERS, 1.0F, 1.5F);
            }
        }

        // Some cooldown so players can't spam too fast
        playerEntity.func_184811_cZ().func_185145_a(this, 20); // 1 second cooldown

        return ActionResult.func_226248_a_(itemstack);
    }
}
