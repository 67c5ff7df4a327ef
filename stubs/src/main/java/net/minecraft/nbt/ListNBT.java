// Stand-in for Minecraft 1.16.5's ListNBT.
package net.minecraft.nbt;

import java.util.ArrayList;

public class ListNBT extends ArrayList<INBT> implements INBT {
    @Override
    public byte getId() { return 9; }

    /**
     * Throws on an index out of range, where the game returns an empty compound.
     */
    public CompoundNBT func_150305_b(int index) {
        INBT tag = get(index);
        return tag instanceof CompoundNBT ? (CompoundNBT) tag : new CompoundNBT();
    }
}
