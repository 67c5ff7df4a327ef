// Stand-in for Minecraft 1.16.5's Blocks.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.item.*;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

/**
 * Every block here except air, cobweb and fire gets Material.ROCK. In the game, dirt, glass, wool,
 * planks, sand, anvils and others have materials of their own.
 */
public class Blocks {
    public static final Block field_150350_a = register("air", new Block(0, Material.AIR, SoundType.field_185851_d), BlockRenderType.INVISIBLE);
    public static final Block STONE = block("stone", 1.5F, SoundType.field_185851_d);
    public static final Block BEDROCK = block("bedrock", -1, SoundType.field_185851_d);
    public static final Block DIRT = block("dirt", 0.5F, SoundType.field_185849_b);
    public static final Block GLASS = block("glass", 0.3F, SoundType.field_185853_f);
    public static final Block WHITE_WOOL = block("white_wool", 0.8F, SoundType.field_185854_g);
    public static final Block SAND = register("sand", new FallingBlock(0.5F, Material.ROCK, SoundType.field_185855_h));
    public static final Block SNOW_BLOCK = block("snow_block", 0.2F, SoundType.field_185856_i);
    public static final Block OAK_PLANKS = block("oak_planks", 2, SoundType.field_185848_a);
    public static final Block field_150335_W = block("tnt", 0, SoundType.field_185850_c);
    public static final Block field_150402_ci = block("coal_block", 5, SoundType.field_185851_d);
    public static final Block field_150484_ah = block("diamond_block", 5, SoundType.field_185852_e);
    public static final Block field_150432_aD = block("ice", 0.5F, SoundType.field_185853_f);
    public static final Block field_150403_cj = block("packed_ice", 0.5F, SoundType.field_185853_f);
    public static final Block field_205164_gk = block("blue_ice", 2.8F, SoundType.field_185853_f);
    public static final Block field_185778_de = block("frosted_ice", 0.5F, SoundType.field_185853_f);
    public static final Block field_150440_ba = block("melon", 1, SoundType.field_185848_a);
    public static final Block field_150423_aK = block("pumpkin", 1, SoundType.field_185848_a);
    public static final Block field_196625_cS = block("carved_pumpkin", 1, SoundType.field_185848_a);
    public static final Block field_150486_ae = register("chest", new Block(2.5F, Material.ROCK, SoundType.field_185848_a), BlockRenderType.ENTITYBLOCK_ANIMATED);
    public static final Block field_150447_bR = register("trapped_chest", new Block(2.5F, Material.ROCK, SoundType.field_185848_a), BlockRenderType.ENTITYBLOCK_ANIMATED);
    public static final Block field_222422_lK = block("barrel", 2.5F, SoundType.field_185848_a);
    public static final Block field_150467_bQ = register("anvil", new FallingBlock(5, Material.ROCK, SoundType.field_185858_k));
    public static final Block field_180399_cE = block("slime_block", 0, SoundType.SLIME);
    public static final Block field_226907_mc_ = block("honey_block", 0, SoundType.HONEY);
    public static final Block field_196553_aF = register("cobweb", new Block(4, Material.WEB, SoundType.field_185851_d));
    public static final Block field_196814_hQ = block("magma_block", 0.5F, SoundType.field_185851_d);
    public static final Block field_150480_ab = register("fire", new Block(0, Material.FIRE, SoundType.field_185854_g));

    static {
        for (Block chest : new Block[] {field_150486_ae, field_150447_bR, field_222422_lK}) chest.hasTileEntity = true;
    }

    private static Block block(String name, float hardness, SoundType sound) {
        return register(name, new Block(hardness, Material.ROCK, sound));
    }

    private static Block register(String name, Block block, BlockRenderType renderType) {
        block.renderType = renderType;
        return register(name, block);
    }

    /**
     * Registers each block's item alongside the block, unlike the game, where the Items class
     * registers the block items.
     */
    private static Block register(String name, Block block) {
        ForgeRegistries.BLOCKS.register(new ResourceLocation(name), block);
        if (block.material != Material.AIR && block.material != Material.FIRE) {
            block.item = new BlockItem(block, new Item.Properties());
            ForgeRegistries.ITEMS.register(new ResourceLocation(name), block.item);
        }
        return block;
    }
}
