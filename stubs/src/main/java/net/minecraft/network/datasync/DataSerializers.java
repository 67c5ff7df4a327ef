// Stand-in for Minecraft 1.16.5's DataSerializers.
package net.minecraft.network.datasync;

import net.minecraft.item.ItemStack;

/**
 * These only copy values, while the game's serializers also write and read packet buffers.
 */
public class DataSerializers {
    public static final IDataSerializer<Integer> field_187192_b = value -> value;
    public static final IDataSerializer<Boolean> field_187198_h = value -> value;
    public static final IDataSerializer<ItemStack> ITEMSTACK = ItemStack::func_77946_l;
}
