/*
 * Holds immutable tuning records for falling blocks and a lookup, of(), that picks one record for
 * a block state. of() first checks a few specific blocks by identity, then the block's sound type,
 * then whether it is a FallingBlock, and finally falls back to DEFAULT. The first match wins, so
 * moving a check changes results for blocks that fit more than one group. The shared constants are
 * returned directly; no new records are created per call.
 */
package com.example.physics;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.block.FallingBlock;
import net.minecraft.block.SoundType;

/**
 * Per-block-type physical properties used to derive realistic falling-block behavior:
 * gravity scale, bounciness, ground friction, and impact damage.
 */
public class BlockPhysicsProperties {

    public final double gravity;        // gravity acceleration per tick
    public final double bounceFactor;   // how much Y velocity is reflected on bounce
    public final double groundFriction; // applied to horizontal velocity when on ground
    public final float baseDamage;      // base damage when hitting a mob
    public final boolean explosive;     // explodes on impact (TNT)
    public final boolean fragile;       // shatters on impact

    public BlockPhysicsProperties(double gravity, double bounceFactor, double groundFriction,
                                  float baseDamage, boolean explosive, boolean fragile) {
        this.gravity = gravity;
        this.bounceFactor = bounceFactor;
        this.groundFriction = groundFriction;
        this.baseDamage = baseDamage;
        this.explosive = explosive;
        this.fragile = fragile;
    }

    /**
     * Returned for a null state and for any block that matches no rule in of().
     */
    public static final BlockPhysicsProperties DEFAULT =
            new BlockPhysicsProperties(0.06, 0.55, 0.78, 1.0f, false, false);

    public static final BlockPhysicsProperties STONE =
            new BlockPhysicsProperties(0.070, 0.40, 0.72, 2.5f, false, false);
    public static final BlockPhysicsProperties WOOD =
            new BlockPhysicsProperties(0.055, 0.50, 0.76, 1.5f, false, false);
    public static final BlockPhysicsProperties WOOL =
            new BlockPhysicsProperties(0.035, 0.65, 0.65, 0.3f, false, false);
    public static final BlockPhysicsProperties SAND =
            new BlockPhysicsProperties(0.080, 0.15, 0.60, 2.0f, false, false);
    public static final BlockPhysicsProperties METAL =
            new BlockPhysicsProperties(0.080, 0.35, 0.80, 3.0f, false, false);
    public static final BlockPhysicsProperties GLASS =
            new BlockPhysicsProperties(0.060, 0.20, 0.75, 1.0f, false, true);
    /**
     * SLIME is the only record with bounceFactor above 1, and it has the highest groundFriction
     * apart from ICE.
     */
    public static final BlockPhysicsProperties SLIME =
            new BlockPhysicsProperties(0.050, 1.40, 0.92, 0.5f, false, false);
    public static final BlockPhysicsProperties HONEY =
            new BlockPhysicsProperties(0.060, 0.25, 0.45, 0.5f, false, false);
    public static final BlockPhysicsProperties DIRT =
            new BlockPhysicsProperties(0.070, 0.10, 0.50, 1.0f, false, false);
    /**
     * SNOW has bounceFactor 0 and is fragile, together with GLASS the only fragile records.
     */
    public static final BlockPhysicsProperties SNOW =
            new BlockPhysicsProperties(0.040, 0.0, 0.40, 0.2f, false, true);
    public static final BlockPhysicsProperties ICE =
            new BlockPhysicsProperties(0.060, 0.30, 0.97, 1.5f, false, false);
    /**
     * TNT_MAT is the only explosive record and has baseDamage 0.
     */
    public static final BlockPhysicsProperties TNT_MAT =
            new BlockPhysicsProperties(0.060, 0.40, 0.78, 0.0f, true, false);

    /** Map a block state to a properties record based on its SoundType when possible. */
    public static BlockPhysicsProperties of(BlockState state) {
        if (state == null) return DEFAULT;
        Block block = state.func_177230_c();
        // These block checks run before the sound-type checks, so TNT, slime, honey and the four
        // ice blocks get their own records whatever their sound type is.
        if (block == Blocks.field_150335_W) return TNT_MAT;
        if (block == Blocks.field_180399_cE) return SLIME;
        if (block == Blocks.field_226907_mc_) return HONEY;
        if (block == Blocks.field_150432_aD || block == Blocks.field_150403_cj || block == Blocks.field_205164_gk || block == Blocks.field_185778_de) return ICE;
        SoundType sound = state.func_215695_r();
        if (sound == SoundType.field_185853_f) return GLASS;
        if (sound == SoundType.field_185854_g) return WOOL;
        if (sound == SoundType.field_185855_h) return SAND;
        if (sound == SoundType.field_185856_i) return SNOW;
        if (sound == SoundType.field_185852_e || sound == SoundType.field_185858_k || sound == SoundType.field_222475_v) return METAL;
        if (sound == SoundType.field_185848_a || sound == SoundType.field_222470_q) return WOOD;
        if (sound == SoundType.field_185849_b || sound == SoundType.field_185850_c) return DIRT;
        if (sound == SoundType.field_185851_d || sound == SoundType.field_235589_K_ || sound == SoundType.field_235590_L_) return STONE;
        // Reached only when no sound type above matched; such falling blocks are then treated as
        // SAND.
        if (block instanceof FallingBlock) return SAND;
        return DEFAULT;
    }
}
