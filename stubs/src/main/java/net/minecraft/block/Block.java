// Stand-in for Minecraft 1.16.5's Block.
package net.minecraft.block;

import java.util.*;
import net.minecraft.block.material.Material;
import net.minecraft.item.*;
import net.minecraftforge.registries.ForgeRegistryEntry;

public class Block extends ForgeRegistryEntry<Block> {
    // One state per block; a state's id is its index, so air (made first) is 0.
    private static final List<BlockState> STATES = new ArrayList<BlockState>();

    final float hardness;
    final Material material;
    final SoundType soundType;
    BlockRenderType renderType = BlockRenderType.MODEL;
    boolean hasTileEntity;
    Item item;
    private final BlockState defaultState;

    public Block(float hardness, Material material, SoundType soundType) {
        this.hardness = hardness;
        this.material = material;
        this.soundType = soundType;
        // Each block here gets exactly one state, its default; the game builds one per combination
        // of the block's property values.
        this.defaultState = new BlockState(this);
        STATES.add(defaultState);
    }

    public BlockState func_176223_P() { return defaultState; }

    public Item func_199767_j() { return item == null ? Items.AIR : item; }

    public boolean hasTileEntity(BlockState state) { return hasTileEntity; }

    public static int func_196246_j(BlockState state) { return STATES.indexOf(state); }

    public static BlockState func_196257_b(int id) { return id >= 0 && id < STATES.size() ? STATES.get(id) : Blocks.field_150350_a.func_176223_P(); }
}
