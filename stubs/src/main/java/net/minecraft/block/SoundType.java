// Stand-in for Minecraft 1.16.5's SoundType.
package net.minecraft.block;

import net.minecraft.util.*;

public class SoundType {
    public static final SoundType field_185848_a = new SoundType("wood");
    public static final SoundType field_185849_b = new SoundType("gravel");
    public static final SoundType field_185850_c = new SoundType("grass");
    public static final SoundType field_185851_d = new SoundType("stone");
    public static final SoundType field_185852_e = new SoundType("metal");
    public static final SoundType field_185853_f = new SoundType("glass");
    public static final SoundType field_185854_g = new SoundType("wool");
    public static final SoundType field_185855_h = new SoundType("sand");
    public static final SoundType field_185856_i = new SoundType("snow");
    public static final SoundType field_185858_k = new SoundType("anvil");
    public static final SoundType field_222470_q = new SoundType("bamboo_sapling");
    public static final SoundType field_222475_v = new SoundType("lantern");
    public static final SoundType field_235589_K_ = new SoundType("nether_bricks");
    public static final SoundType field_235590_L_ = new SoundType("netherrack");
    public static final SoundType SLIME = new SoundType("slime_block");
    public static final SoundType HONEY = new SoundType("honey_block");

    private final SoundEvent breakSound;
    private final SoundEvent placeSound;

    /**
     * Keeps only break and place sounds, named from the string; the game's SoundType also holds
     * volume, pitch, and step, hit and fall sounds.
     */
    public SoundType(String name) {
        this.breakSound = new SoundEvent(new ResourceLocation("block." + name + ".break"));
        this.placeSound = new SoundEvent(new ResourceLocation("block." + name + ".place"));
    }

    public SoundEvent func_185845_c() { return breakSound; }

    public SoundEvent func_185841_e() { return placeSound; }
}
