package com.example.physics;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ActionResult;
import net.minecraft.util.Hand;
import net.minecraft.world.World;

/** Held in use like a shield; {@link PhysicsEventHandler} parries and pushes while it is the active item. */
public class KineticShieldItem extends Item {
    public KineticShieldItem(Properties properties) {
        super(properties);
    }

    @Override
    public ActionResult<ItemStack> func_77659_a(World world, PlayerEntity player, Hand hand) {
        player.func_184598_c(hand);
        return ActionResult.func_226249_b_(player.func_184586_b(hand));
    }

    @Override
    public int func_77626_a(ItemStack stack) {
        return 72000; // Held up for as long as the use key is
    }
}
