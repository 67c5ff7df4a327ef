// Stand-in for Minecraft 1.16.5's TileEntity.
package net.minecraft.tileentity;

import net.minecraft.block.BlockState;
import net.minecraft.nbt.CompoundNBT;

public class TileEntity {
    private CompoundNBT data = new CompoundNBT();

    public CompoundNBT func_189515_b(CompoundNBT nbt) { return nbt.merge(data); }

    public void func_230337_a_(BlockState state, CompoundNBT nbt) { this.data = new CompoundNBT().merge(nbt); }
}
