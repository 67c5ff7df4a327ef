// Stand-in for Minecraft 1.16.5's ProjectileHelper.
package net.minecraft.entity.projectile;

import java.util.Optional;
import java.util.function.Predicate;
import net.minecraft.entity.Entity;
import net.minecraft.util.math.*;
import net.minecraft.util.math.vector.Vector3d;

public final class ProjectileHelper {
    public static EntityRayTraceResult func_221273_a(Entity shooter, Vector3d start, Vector3d end, AxisAlignedBB box,
                                                     Predicate<Entity> filter, double maxDistanceSq) {
        double best = maxDistanceSq;
        EntityRayTraceResult result = null;
        for (Entity e : shooter.field_70170_p.func_175647_a(Entity.class, box, filter)) {
            // Grows each box by a fixed 0.3, where the game uses each entity's collision border
            // size.
            Optional<Vector3d> hit = e == shooter ? Optional.<Vector3d>empty() : e.func_174813_aQ().func_186662_g(0.3).rayTrace(start, end);
            if (hit.isPresent() && start.func_72436_e(hit.get()) < best) {
                best = start.func_72436_e(hit.get());
                result = new EntityRayTraceResult(e, hit.get());
            }
        }
        return result;
    }
}
