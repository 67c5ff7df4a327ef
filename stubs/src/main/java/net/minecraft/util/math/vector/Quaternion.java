// Stand-in for Minecraft 1.16.5's Quaternion.
package net.minecraft.util.math.vector;

public final class Quaternion {
    final float x;
    final float y;
    final float z;
    final float w;

    public Quaternion(Vector3f axis, float angle, boolean degrees) {
        if (degrees) angle *= (float) (Math.PI / 180.0);
        float s = (float) Math.sin(angle / 2.0F);
        this.x = axis.x * s;
        this.y = axis.y * s;
        this.z = axis.z * s;
        this.w = (float) Math.cos(angle / 2.0F);
    }
}
