// Stand-in for Minecraft 1.16.5's MatrixStack.
package com.mojang.blaze3d.matrix;

import java.util.*;
import net.minecraft.util.math.vector.*;

public class MatrixStack {
    private final Deque<MatrixStack.Entry> stack = new ArrayDeque<MatrixStack.Entry>();

    public MatrixStack() { stack.add(new MatrixStack.Entry(new Matrix4f())); }

    public void func_227861_a_(double x, double y, double z) { func_227866_c_().matrix.mul(Matrix4f.makeTranslate((float) x, (float) y, (float) z)); }
    public void func_227862_a_(float x, float y, float z) { func_227866_c_().matrix.mul(Matrix4f.makeScale(x, y, z)); }
    public void func_227863_a_(Quaternion rotation) { func_227866_c_().matrix.mul(new Matrix4f(rotation)); }
    public void func_227860_a_() { stack.addLast(new MatrixStack.Entry(func_227866_c_().matrix.copy())); }
    public void func_227865_b_() { stack.removeLast(); }
    public MatrixStack.Entry func_227866_c_() { return stack.getLast(); }

    /**
     * Entries hold only the pose matrix; the game's entries also carry a normal matrix that
     * rotations and scales update.
     */
    public static final class Entry {
        private final Matrix4f matrix;

        Entry(Matrix4f matrix) { this.matrix = matrix; }

        public Matrix4f func_227870_a_() { return matrix; }
    }
}
