/*
 * Throws a BlackHoleEntity along the player's look vector on the server and plays a throw sound at
 * volume 0.5 and pitch 0.4. It then starts a 100-tick cooldown for this item. Nothing in this code
 * shrinks the stack, so a throw does not use up the item.
 */
package com.example.physics;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Rarity;
import net.minecraft.util.ActionResult;
import net.minecraft.util.Hand;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;

/** Throwable singularity item. Uses {@link BlackHoleEntity}, which stops on impact and then activates. */
public class BlackHoleItem extends Item {

    public BlackHoleItem(Properties properties) {
        super(properties.func_208103_a(Rarity.EPIC));
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(World world, PlayerEntity playerEntity, Hand hand) {
        ItemStack itemstack = playerEntity.func_184586_b(hand);
        // Only the server creates and adds the entity; the client side skips straight to the
        // cooldown.
        if (!world.field_72995_K) {
            BlackHoleEntity blackhole = new BlackHoleEntity(world, playerEntity);
            blackhole.func_213884_b(itemstack);
            Vector3d look = playerEntity.func_70040_Z();
            blackhole.func_70186_c(look.field_72450_a, look.field_72448_b, look.field_72449_c, 1.5F, 1.0F);
            world.func_217376_c(blackhole); // Server-side add
            
            world.func_184133_a(null, playerEntity.func_233580_cy_(), 
                SoundEvents.field_187595_bc, SoundCategory.PLAYERS, 0.5F, 0.4F);
        }
        // Runs outside the side check, so client and server both record the 100-tick cooldown.
        playerEntity.func_184811_cZ().func_185145_a(this, 100); // Long cooldown
        return ActionResult.func_226248_a_(itemstack);
    }
}
