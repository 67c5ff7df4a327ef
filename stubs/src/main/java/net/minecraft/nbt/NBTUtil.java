// Stand-in for Minecraft 1.16.5's NBTUtil.
package net.minecraft.nbt;

import net.minecraft.block.*;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public final class NBTUtil {
    /**
     * Properties are dropped, unlike the game, so reads give the default state.
     */
    public static CompoundNBT func_190009_a(BlockState state) {
        CompoundNBT tag = new CompoundNBT();
        tag.putString("Name", state.func_177230_c().getRegistryName().toString());
        return tag;
    }

    public static BlockState func_190008_d(CompoundNBT tag) {
        Block block = ForgeRegistries.BLOCKS.getValue(new ResourceLocation(tag.getString("Name")));
        return (block == null ? Blocks.field_150350_a : block).func_176223_P();
    }
}
