// Stand-in for Minecraft 1.16.5's Blocks.
package net.minecraft.block;

import net.minecraft.block.material.Material;
import net.minecraft.item.BlockItem;
import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.registries.ForgeRegistries;

public class Blocks {
    public static final Block field_150350_a = register("air", new Block(0, Material.AIR, SoundType.field_185851_d), BlockRenderType.INVISIBLE);
    public static final Block STONE = register("stone", new Block(1.5F, Material.ROCK, SoundType.field_185851_d), null);
    public static final Block BEDROCK = register("bedrock", new Block(-1, Material.ROCK, SoundType.field_185851_d), null);
    public static final Block DIRT = register("dirt", new Block(0.5F, Material.ROCK, SoundType.field_185849_b), null);
    public static final Block GLASS = register("glass", new Block(0.3F, Material.ROCK, SoundType.field_185853_f), null);
    public static final Block WHITE_WOOL = register("white_wool", new Block(0.8F, Material.ROCK, SoundType.field_185854_g), null);
    public static final Block SAND = register("sand", new FallingBlock(0.5F, Material.ROCK, SoundType.field_185855_h), null);
    public static final Block GRAVEL = register("gravel", new FallingBlock(0.6F, Material.ROCK, SoundType.field_185849_b), null);
    public static final Block OAK_PLANKS = register("oak_planks", new Block(2, Material.ROCK, SoundType.field_185848_a), null);
    public static final Block IRON_BLOCK = register("iron_block", new Block(5, Material.ROCK, SoundType.field_185852_e), null);
    public static final Block field_150335_W = register("tnt", new Block(0, Material.ROCK, SoundType.field_185850_c), null);
    public static final Block field_150402_ci = register("coal_block", new Block(5, Material.ROCK, SoundType.field_185851_d), null);
    public static final Block field_150484_ah = register("diamond_block", new Block(5, Material.ROCK, SoundType.field_185852_e), null);
    public static final Block field_150432_aD = register("ice", new Block(0.5F, Material.ROCK, SoundType.field_185853_f), null);
    public static final Block field_150403_cj = register("packed_ice", new Block(0.5F, Material.ROCK, SoundType.field_185853_f), null);
    public static final Block field_205164_gk = register("blue_ice", new Block(2.8F, Material.ROCK, SoundType.field_185853_f), null);
    public static final Block field_185778_de = register("frosted_ice", new Block(0.5F, Material.ROCK, SoundType.field_185853_f), null);
    public static final Block field_150440_ba = register("melon", new Block(1, Material.ROCK, SoundType.field_185848_a), null);
    public static final Block field_150423_aK = register("pumpkin", new Block(1, Material.ROCK, SoundType.field_185848_a), null);
    public static final Block field_196625_cS = register("carved_pumpkin", new Block(1, Material.ROCK, SoundType.field_185848_a), null);
    public static final Block field_150486_ae = register("chest", new Block(2.5F, Material.ROCK, SoundType.field_185848_a), BlockRenderType.ENTITYBLOCK_ANIMATED);
    public static final Block field_150447_bR = register("trapped_chest", new Block(2.5F, Material.ROCK, SoundType.field_185848_a), BlockRenderType.ENTITYBLOCK_ANIMATED);
    public static final Block field_222422_lK = register("barrel", new Block(2.5F, Material.ROCK, SoundType.field_185848_a), null);
    public static final Block field_150467_bQ = register("anvil", new FallingBlock(5, Material.ROCK, SoundType.field_185858_k), null);
    public static final Block field_180399_cE = register("slime_block", new Block(0, Material.ROCK, SoundType.SLIME), null);
    public static final Block field_226907_mc_ = register("honey_block", new Block(0, Material.ROCK, SoundType.HONEY), null);
    public static final Block field_196553_aF = register("cobweb", new Block(4, Material.WEB, SoundType.field_185851_d), null);
    public static final Block field_196814_hQ = register("magma_block", new Block(0.5F, Material.ROCK, SoundType.field_185851_d), null);
    public static final Block field_150480_ab = register("fire", new Block(0, Material.FIRE, SoundType.field_185854_g), null);

    static {
        for (Block chest : new Block[] {field_150486_ae, field_150447_bR, field_222422_lK}) chest.hasTileEntity = true;
    }

    private static Block register(String name, Block block, BlockRenderType renderType) {
        if (renderType != null) block.renderType = renderType;
        ForgeRegistries.BLOCKS.register(new ResourceLocation(name), block);
        if (block.material != Material.AIR && block.material != Material.FIRE) {
            block.item = new BlockItem(block, new Item.Properties());
            ForgeRegistries.ITEMS.register(new ResourceLocation(name), block.item);
        }
        return block;
    }
}
