// Stand-in for Minecraft 1.16.5's Items.
package net.minecraft.item;

import net.minecraft.block.Blocks;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Items {
    /**
     * A plain item, unlike the game's, which is a block item for air.
     */
    public static final Item AIR = register("air", new Item(new Item.Properties()));
    public static final Item field_221574_b = Blocks.STONE.func_199767_j();
    public static final Item field_151127_ba = register("melon_slice", new Item(new Item.Properties()));
    public static final Item field_151080_bb = register("pumpkin_seeds", new Item(new Item.Properties()));

    private static Item register(String name, Item item) {
        ForgeRegistries.ITEMS.register(new ResourceLocation(name), item);
        return item;
    }
}
