/*
 * Builds the mod's common config spec, holding a single value, launchPower, which defaults to 1.8
 * and is held between 0 and 10.
 */
package com.example.physics;

import net.minecraftforge.common.ForgeConfigSpec;

/** Common config of the mod, read from {@code config/physics_projectiles-common.toml}. */
public final class PhysicsConfig {

    private static final ForgeConfigSpec.Builder BUILDER = new ForgeConfigSpec.Builder();

    public static final ForgeConfigSpec.DoubleValue LAUNCH_POWER = BUILDER
            .comment("Speed in blocks per tick of a block thrown at full charge")
            .defineInRange("launchPower", 1.8, 0.0, 10.0);

    /**
     * Static fields initialise in text order, so SPEC must stay after every define, or launchPower
     * would be left out of it.
     */
    public static final ForgeConfigSpec SPEC = BUILDER.build();

    private PhysicsConfig() {}
}
