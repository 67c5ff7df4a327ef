// Stand-in for Minecraft 1.16.5's ProjectileEntity.
package net.minecraft.entity.projectile;

import java.util.UUID;
import net.minecraft.entity.*;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.util.math.*;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;

public abstract class ProjectileEntity extends Entity {
    private UUID ownerId;
    private Entity owner;

    protected ProjectileEntity(EntityType<? extends ProjectileEntity> type, World world) { super(type, world); }

    public void func_212361_a(Entity shooter) {
        this.owner = shooter;
        this.ownerId = shooter == null ? null : shooter.func_110124_au();
    }

    public Entity func_234616_v_() {
        if (owner == null && ownerId != null) owner = field_70170_p.getEntityByUuid(ownerId);
        return owner;
    }

    /**
     * The inaccuracy argument is ignored, so motion is exactly the normalized direction times
     * velocity; the game adds Gaussian spread scaled by it.
     */
    public void func_70186_c(double x, double y, double z, float velocity, float inaccuracy) {
        Vector3d motion = new Vector3d(x, y, z).func_72432_b().func_186678_a(velocity);
        func_213317_d(motion);
        this.field_70177_z = (float) Math.toDegrees(Math.atan2(-motion.field_72450_a, motion.field_72449_c));
        this.field_70125_A = (float) Math.toDegrees(Math.atan2(-motion.field_72448_b, Math.hypot(motion.field_72450_a, motion.field_72449_c)));
    }

    protected void func_70227_a(RayTraceResult result) {
        if (result.func_216346_c() == RayTraceResult.Type.ENTITY) func_213868_a((EntityRayTraceResult) result);
    }

    protected void func_213868_a(EntityRayTraceResult result) {
    }

    @Override
    protected void func_213281_b(CompoundNBT tag) {
        if (ownerId != null) tag.putString("Owner", ownerId.toString());
    }

    @Override
    protected void func_70037_a(CompoundNBT tag) {
        if (tag.func_74764_b("Owner")) this.ownerId = UUID.fromString(tag.getString("Owner"));
    }
}
