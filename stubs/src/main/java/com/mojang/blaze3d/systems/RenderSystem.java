// Stand-in for Minecraft 1.16.5's RenderSystem: there is no GL here, so its calls do nothing.
package com.mojang.blaze3d.systems;

public class RenderSystem {
    public static void enableBlend() {
    }

    public static void disableBlend() {
    }

    public static void defaultBlendFunc() {
    }

    public static void enableTexture() {
    }

    public static void disableTexture() {
    }
}
