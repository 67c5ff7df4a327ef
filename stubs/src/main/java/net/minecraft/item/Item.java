// Stand-in for Minecraft 1.16.5's Item.
package net.minecraft.item;

import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.*;
import net.minecraft.world.World;
import net.minecraftforge.registries.ForgeRegistryEntry;

public class Item extends ForgeRegistryEntry<Item> {
    public final Rarity rarity;

    public Item(Item.Properties properties) { this.rarity = properties.rarity; }

    public Item func_199767_j() { return this; }

    public int func_77626_a(ItemStack stack) { return 0; }

    /**
     * Always passes, where the game starts eating when the item is food.
     */
    public ActionResult<ItemStack> func_77659_a(World world, PlayerEntity player, Hand hand) {
        return ActionResult.func_226250_c_(player.func_184586_b(hand));
    }

    public static class Properties {
        private Rarity rarity = Rarity.COMMON;

        public Item.Properties func_208103_a(Rarity rarity) {
            this.rarity = rarity;
            return this;
        }
    }
}
