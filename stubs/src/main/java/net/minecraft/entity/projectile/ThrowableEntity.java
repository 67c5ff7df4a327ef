// Stand-in for Minecraft 1.16.5's ThrowableEntity.
package net.minecraft.entity.projectile;

import net.minecraft.entity.*;
import net.minecraft.util.math.*;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;

public abstract class ThrowableEntity extends ProjectileEntity {
    protected ThrowableEntity(EntityType<? extends ThrowableEntity> type, World world) { super(type, world); }

    protected ThrowableEntity(EntityType<? extends ThrowableEntity> type, double x, double y, double z, World world) {
        this(type, world);
        func_70107_b(x, y, z);
    }

    protected ThrowableEntity(EntityType<? extends ThrowableEntity> type, LivingEntity shooter, World world) {
        this(type, shooter.func_226277_ct_(), shooter.func_226278_cu_() + shooter.func_70047_e() - 0.1, shooter.func_226281_cx_(), world);
        func_212361_a(shooter);
    }

    @Override
    public void func_70071_h_() {
        super.func_70071_h_();
        Vector3d start = func_213303_ch();
        Vector3d end = start.func_178787_e(func_213322_ci());
        RayTraceResult hit = field_70170_p.func_217299_a(new RayTraceContext(start, end, RayTraceContext.BlockMode.COLLIDER, RayTraceContext.FluidMode.NONE, this));
        if (hit.func_216346_c() != RayTraceResult.Type.MISS) end = hit.getHitVec();
        // The owner can never be hit here; the game allows it once the projectile has left its
        // owner.
        EntityRayTraceResult entityHit = ProjectileHelper.func_221273_a(this, start, end,
                func_174813_aQ().func_216361_a(func_213322_ci()).func_186662_g(1.0),
                e -> e.func_70067_L() && e != func_234616_v_(), start.func_72436_e(end));
        if (entityHit != null) hit = entityHit;
        if (hit.func_216346_c() != RayTraceResult.Type.MISS) func_70227_a(hit);
        Vector3d motion = func_213322_ci();
        func_70107_b(func_226277_ct_() + motion.field_72450_a, func_226278_cu_() + motion.field_72448_b, func_226281_cx_() + motion.field_72449_c);
        // Drag is always 0.99 here; the game uses 0.8 while the projectile is in water.
        func_213317_d(motion.func_186678_a(0.99));
        if (!func_189652_ae()) func_213317_d(func_213322_ci().func_72441_c(0, -func_70185_h(), 0));
    }

    protected float func_70185_h() { return 0.03F; }
}
