// Stand-in for Minecraft 1.16.5's Matrix4f.
package net.minecraft.util.math.vector;

public final class Matrix4f {
    // Row-major: m[row * 4 + column].
    private final float[] m = new float[16];

    /**
     * Starts as identity, unlike the game's no-argument constructor, which leaves every entry
     * zero.
     */
    public Matrix4f() {
        m[0] = m[5] = m[10] = m[15] = 1.0F;
    }

    public Matrix4f(Quaternion q) {
        this();
        m[0] = 1 - 2 * (q.y * q.y + q.z * q.z);
        m[1] = 2 * (q.x * q.y - q.z * q.w);
        m[2] = 2 * (q.x * q.z + q.y * q.w);
        m[4] = 2 * (q.x * q.y + q.z * q.w);
        m[5] = 1 - 2 * (q.x * q.x + q.z * q.z);
        m[6] = 2 * (q.y * q.z - q.x * q.w);
        m[8] = 2 * (q.x * q.z - q.y * q.w);
        m[9] = 2 * (q.y * q.z + q.x * q.w);
        m[10] = 1 - 2 * (q.x * q.x + q.y * q.y);
    }

    public static Matrix4f makeTranslate(float x, float y, float z) {
        Matrix4f t = new Matrix4f();
        t.m[3] = x;
        t.m[7] = y;
        t.m[11] = z;
        return t;
    }

    public static Matrix4f makeScale(float x, float y, float z) {
        Matrix4f s = new Matrix4f();
        s.m[0] = x;
        s.m[5] = y;
        s.m[10] = z;
        return s;
    }

    public Matrix4f copy() {
        Matrix4f c = new Matrix4f();
        System.arraycopy(m, 0, c.m, 0, 16);
        return c;
    }

    public void mul(Matrix4f o) {
        float[] r = new float[16];
        for (int i = 0; i < 4; i++)
            for (int j = 0; j < 4; j++)
                for (int k = 0; k < 4; k++) r[i * 4 + j] += m[i * 4 + k] * o.m[k * 4 + j];
        System.arraycopy(r, 0, m, 0, 16);
    }

    public float get(int row, int column) { return m[row * 4 + column]; }

    public float[] transform(float x, float y, float z) {
        float[] v = {x, y, z, 1};
        float[] out = new float[3];
        for (int i = 0; i < 3; i++) out[i] = m[i * 4] * v[0] + m[i * 4 + 1] * v[1] + m[i * 4 + 2] * v[2] + m[i * 4 + 3];
        return out;
    }
}
