// Stand-in for Minecraft 1.16.5's AxisAlignedBB.
package net.minecraft.util.math;

import java.util.Optional;
import net.minecraft.util.math.vector.Vector3d;

public class AxisAlignedBB {
    public final double field_72340_a;
    public final double field_72338_b;
    public final double field_72339_c;
    public final double field_72336_d;
    public final double field_72337_e;
    public final double field_72334_f;

    public AxisAlignedBB(double x1, double y1, double z1, double x2, double y2, double z2) {
        this.field_72340_a = Math.min(x1, x2);
        this.field_72338_b = Math.min(y1, y2);
        this.field_72339_c = Math.min(z1, z2);
        this.field_72336_d = Math.max(x1, x2);
        this.field_72337_e = Math.max(y1, y2);
        this.field_72334_f = Math.max(z1, z2);
    }

    public AxisAlignedBB(BlockPos pos) {
        this(pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p(),
                pos.func_177958_n() + 1, pos.func_177956_o() + 1, pos.func_177952_p() + 1);
    }

    public double min(int axis) { return axis == 0 ? field_72340_a : axis == 1 ? field_72338_b : field_72339_c; }
    public double max(int axis) { return axis == 0 ? field_72336_d : axis == 1 ? field_72337_e : field_72334_f; }

    public AxisAlignedBB func_186662_g(double d) {
        return new AxisAlignedBB(field_72340_a - d, field_72338_b - d, field_72339_c - d, field_72336_d + d, field_72337_e + d, field_72334_f + d);
    }

    public AxisAlignedBB func_216361_a(Vector3d v) { return func_72321_a(v.field_72450_a, v.field_72448_b, v.field_72449_c); }

    public AxisAlignedBB func_72321_a(double x, double y, double z) {
        return new AxisAlignedBB(field_72340_a + Math.min(0, x), field_72338_b + Math.min(0, y), field_72339_c + Math.min(0, z),
                field_72336_d + Math.max(0, x), field_72337_e + Math.max(0, y), field_72334_f + Math.max(0, z));
    }

    public AxisAlignedBB offset(double x, double y, double z) {
        return new AxisAlignedBB(field_72340_a + x, field_72338_b + y, field_72339_c + z, field_72336_d + x, field_72337_e + y, field_72334_f + z);
    }

    public boolean intersects(AxisAlignedBB o) {
        for (int axis = 0; axis < 3; axis++) {
            if (max(axis) <= o.min(axis) || min(axis) >= o.max(axis)) return false;
        }
        return true;
    }

    // The first point of the segment from..to inside this box (the slab test), if any.
    public Optional<Vector3d> rayTrace(Vector3d from, Vector3d to) {
        double[] a = {from.field_72450_a, from.field_72448_b, from.field_72449_c};
        double[] d = {to.field_72450_a - a[0], to.field_72448_b - a[1], to.field_72449_c - a[2]};
        double enter = 0, exit = 1;
        for (int axis = 0; axis < 3; axis++) {
            if (Math.abs(d[axis]) < 1.0E-9) {
                if (a[axis] < min(axis) || a[axis] > max(axis)) return Optional.empty();
                continue;
            }
            double t1 = (min(axis) - a[axis]) / d[axis], t2 = (max(axis) - a[axis]) / d[axis];
            enter = Math.max(enter, Math.min(t1, t2));
            exit = Math.min(exit, Math.max(t1, t2));
        }
        // A segment that starts inside the box hits at its own start here, since enter stays 0;
        // Minecraft's rayTrace counts only crossing a face, so it gives empty.
        if (enter > exit) return Optional.empty();
        return Optional.of(new Vector3d(a[0] + d[0] * enter, a[1] + d[1] * enter, a[2] + d[2] * enter));
    }
}
