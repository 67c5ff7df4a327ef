// Stand-in for Minecraft 1.16.5's RayTraceResult.
package net.minecraft.util.math;

import net.minecraft.util.math.vector.Vector3d;

public abstract class RayTraceResult {
    protected final Vector3d hitResult;

    protected RayTraceResult(Vector3d hitVec) { this.hitResult = hitVec; }

    public Vector3d getHitVec() { return hitResult; }

    public abstract RayTraceResult.Type func_216346_c();

    public enum Type { MISS, BLOCK, ENTITY }
}
