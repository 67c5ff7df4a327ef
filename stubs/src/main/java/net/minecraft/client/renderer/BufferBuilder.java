// Stand-in for Minecraft 1.16.5's BufferBuilder: keeps each finished vertex (position through the matrix, colour) instead of drawing.
package net.minecraft.client.renderer;

import java.util.*;
import com.mojang.blaze3d.vertex.IVertexBuilder;
import net.minecraft.client.renderer.vertex.VertexFormat;
import net.minecraft.util.math.vector.Matrix4f;

public class BufferBuilder implements IVertexBuilder {
    // Each drawn batch: its vertices as {x, y, z, red, green, blue, alpha}.
    public final List<List<float[]>> drawn = new ArrayList<List<float[]>>();
    private List<float[]> batch = new ArrayList<float[]>();
    private final float[] vertex = new float[7];

    public void func_181668_a(int glMode, VertexFormat format) { batch = new ArrayList<float[]>(); }

    @Override
    public IVertexBuilder func_227888_a_(Matrix4f matrix, float x, float y, float z) {
        System.arraycopy(matrix.transform(x, y, z), 0, vertex, 0, 3);
        return this;
    }

    @Override
    public IVertexBuilder func_225586_a_(int red, int green, int blue, int alpha) {
        vertex[3] = red;
        vertex[4] = green;
        vertex[5] = blue;
        vertex[6] = alpha;
        return this;
    }

    @Override
    public void func_181675_d() { batch.add(vertex.clone()); }

    void finishDrawing() { drawn.add(batch); }
}
