// Stand-in for Minecraft 1.16.5's RayTraceContext.
package net.minecraft.util.math;

import net.minecraft.entity.Entity;
import net.minecraft.util.math.vector.Vector3d;

public class RayTraceContext {
    public final Vector3d start;
    public final Vector3d end;
    public final RayTraceContext.BlockMode blockMode;

    /**
     * Fluid mode and entity are dropped, though the game keeps both.
     */
    public RayTraceContext(Vector3d start, Vector3d end, RayTraceContext.BlockMode blockMode,
                           RayTraceContext.FluidMode fluidMode, Entity entity) {
        this.start = start;
        this.end = end;
        this.blockMode = blockMode;
    }

    public enum BlockMode { COLLIDER, OUTLINE }

    public enum FluidMode { NONE }
}
