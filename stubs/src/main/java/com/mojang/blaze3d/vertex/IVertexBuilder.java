// Stand-in for Minecraft 1.16.5's IVertexBuilder.
package com.mojang.blaze3d.vertex;

import net.minecraft.util.math.vector.Matrix4f;

public interface IVertexBuilder {
    IVertexBuilder func_227888_a_(Matrix4f matrix, float x, float y, float z);
    IVertexBuilder func_225586_a_(int red, int green, int blue, int alpha);
    void func_181675_d();
}
