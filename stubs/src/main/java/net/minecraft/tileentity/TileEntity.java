// Stand-in for Minecraft 1.16.5's TileEntity.
package net.minecraft.tileentity;

import net.minecraft.block.BlockState;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.math.BlockPos;

public class TileEntity {
    private CompoundNBT data = new CompoundNBT();
    protected BlockPos field_174879_c = new BlockPos(0, 0, 0);

    public BlockPos func_174877_v() { return field_174879_c; }

    public void func_174878_a(BlockPos pos) { this.field_174879_c = pos.toImmutable(); }

    // As the game's, the saved data carries the position, and loading takes the position from it.
    public CompoundNBT func_189515_b(CompoundNBT nbt) {
        // No id key is written here, unlike the game.
        nbt.merge(data);
        nbt.func_74768_a("x", field_174879_c.func_177958_n());
        nbt.func_74768_a("y", field_174879_c.func_177956_o());
        nbt.func_74768_a("z", field_174879_c.func_177952_p());
        return nbt;
    }

    public void func_230337_a_(BlockState state, CompoundNBT nbt) {
        this.field_174879_c = new BlockPos(nbt.func_74762_e("x"), nbt.func_74762_e("y"), nbt.func_74762_e("z"));
        this.data = new CompoundNBT().merge(nbt);
    }
}
