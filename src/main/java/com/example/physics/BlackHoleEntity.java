/*
 * Drives a thrown projectile that becomes a timed vortex. Its first hit on the server sets the
 * synced DATA_ACTIVE flag, stops it and turns off gravity. Later updates read that flag to choose
 * what to do. Client copies only draw particle rings. An active server copy counts vortexTicks: it
 * pulls entities while the count is under 60, tears blocks loose at count 1, and at 60 flings
 * physics projectiles outward and removes itself. vortexTicks is plain server-side field state;
 * only DATA_ACTIVE is synced.
 */
package com.example.physics;

import java.util.List;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.projectile.ProjectileItemEntity;
import net.minecraft.item.Item;
import net.minecraft.network.IPacket;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.particles.ParticleTypes;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.fml.network.NetworkHooks;

/**
 * Black hole entity — half flying projectile, half vortex.
 *
 * <ul>
 *   <li>Spawned by throwing {@link BlackHoleItem}.</li>
 *   <li>On first impact it pins itself in place (zero velocity, no gravity)
 *       and activates: a vortex that pulls every living entity and physics projectile
 *       within ~7 blocks toward the center, persisting for ~3 seconds. On the first
 *       vortex tick, nearby blocks are ripped loose as entities.</li>
 *   <li>After that it "collapses" — flings nearby physics projectiles outward, plays a
 *       burst of effects and disappears.</li>
 * </ul>
 */
public class BlackHoleEntity extends ProjectileItemEntity {

    /**
     * Synced flag separating the flying phase from the vortex phase. It is written only in
     * func_70227_a on the server; client copies read it to decide whether to draw particles.
     */
    private static final DataParameter<Boolean> DATA_ACTIVE =
            EntityDataManager.func_187226_a(BlackHoleEntity.class, DataSerializers.field_187198_h);

    /**
     * Raised once per server update after activation: 1 rips blocks, 1 to 59 pull, 60 collapses. A
     * value of 0 means the vortex has not started.
     */
    private int vortexTicks = 0;

    /**
     * This (type, world) shape matches BlackHoleEntity::new in EntityRegistration, so it is the
     * constructor the registered entity type uses.
     */
    public BlackHoleEntity(EntityType<? extends ProjectileItemEntity> type, World world) {
        super(type, world);
    }

    /**
     * Used by BlackHoleItem so the thrower is recorded as the shooter.
     */
    public BlackHoleEntity(World world, LivingEntity shooter) {
        super(EntityRegistration.BLACK_HOLE_ENTITY.get(), shooter, world);
    }

    public BlackHoleEntity(World world, double x, double y, double z) {
        super(EntityRegistration.BLACK_HOLE_ENTITY.get(), x, y, z, world);
    }

    @Override
    protected Item func_213885_i() {
        return ItemRegistration.BLACK_HOLE.get();
    }

    @Override
    protected void func_70088_a() {
        super.func_70088_a();
        // Defines DATA_ACTIVE as false after the parent's entries; any read of the flag before
        // this runs would have no entry to find.
        this.field_70180_af.func_187214_a(DATA_ACTIVE, false);
    }

    @Override
    protected void func_70227_a(RayTraceResult result) {
        // Ignores hits on client copies and on holes that are already active, so activation and
        // its sound happen only once.
        if (this.field_70170_p.field_72995_K || this.field_70180_af.func_187225_a(DATA_ACTIVE)) return;
        // Activate on first contact and stay put.
        this.field_70180_af.func_187227_b(DATA_ACTIVE, true);
        // Zero velocity plus no gravity keeps the hole fixed where it hit for the whole vortex.
        this.func_213317_d(Vector3d.field_186680_a);
        this.func_189654_d(true);   // disable gravity for the activated state
        // Plays a sound at volume 2.0 and pitch 0.5 at the impact point.
        this.field_70170_p.func_184148_a(null, this.func_226277_ct_(), this.func_226278_cu_(),
                this.func_226281_cx_(), SoundEvents.field_187814_ei, SoundCategory.PLAYERS, 2.0f, 0.5f);
    }

    @Override
    public void func_70071_h_() {
        // The parent update runs first, so a hit found during this call has already set
        // DATA_ACTIVE before the read below.
        super.func_70071_h_();
        boolean isActive = this.field_70180_af.func_187225_a(DATA_ACTIVE);

        if (this.field_70170_p.field_72995_K) {
            // Client-side particle swirl with random orbits around center.
            if (isActive || this.func_213322_ci().func_189985_c() < 0.01) {
                for (int i = 0; i < 5; i++) {
                    double angle = this.field_70146_Z.nextDouble() * Math.PI * 2.0;
                    // Spawn radius is 4 to 6 blocks. The motion is the negated cosine and sine
                    // times 0.5, so each particle heads back toward the center; at angle 0 it
                    // starts at x+r and moves by -0.5 in x.
                    double r = 4.0 + this.field_70146_Z.nextDouble() * 2.0;
                    double px = this.func_226277_ct_() + Math.cos(angle) * r;
                    double pz = this.func_226281_cx_() + Math.sin(angle) * r;
                    this.field_70170_p.func_195594_a(ParticleTypes.field_197599_J,
                            px, this.func_226278_cu_() + 0.5, pz,
                            -Math.cos(angle) * 0.5, 0.1, -Math.sin(angle) * 0.5);
                }
            }
            // Client copies stop here and never run the vortex or collapse.
            return;
        }

        // An inactive server copy just keeps flying under the parent logic.
        if (!isActive) return;

        vortexTicks++;
        final double radius = 7.0;
        Vector3d pos = this.func_213303_ch();

        // ---- 1) Pull living entities and physics projectiles toward the center ----
        if (vortexTicks < 60) {
            // The box is the hitbox grown by 7 on each side, so its corners reach past 7 blocks;
            // targets there get the minimum pull.
            AxisAlignedBB pullBox = this.func_174813_aQ().func_186662_g(radius);
            List<Entity> targets = this.field_70170_p.func_175647_a(Entity.class, pullBox,
                    e -> (e instanceof LivingEntity || e instanceof PhysicsProjectileEntity) && e != this && e != this.func_234616_v_());
            for (Entity t : targets) {
                Vector3d toHole = pos.func_178788_d(t.func_213303_ch()).func_72432_b();
                double dist = pos.func_72438_d(t.func_213303_ch());
                // Strength is (7 - dist) / 7, floored at 0.1, times 0.4: at dist 0 it is 0.4, at
                // 3.5 it is 0.2, and at 6.3 or more it is 0.04.
                double pullStrength = Math.max(0.1, (radius - dist) / radius) * 0.4;
                // Keeping only 70% of the old velocity each update damps sideways motion, so
                // targets spiral in instead of orbiting.
                t.func_213317_d(t.func_213322_ci().func_186678_a(0.7).func_178787_e(toHole.func_186678_a(pullStrength)));
                t.field_70133_I = true;
                t.field_70143_R = 0.0f;
            }

            // On the first vortex tick, rip nearby blocks loose as entities.
            if (vortexTicks == 1 && this.field_70170_p instanceof ServerWorld) {
                ServerWorld sl = (ServerWorld) this.field_70170_p;
                double r = 4.5;
                // (int) -4.5 is -4 and x <= 4.5 stops at 4, so the loops scan a 9x9x9 cube. The
                // distance test then keeps blocks whose centers lie within 4.5 of the hole's exact
                // position.
                for (int x = (int) -r; x <= r; x++) {
                    for (int y = (int) -r; y <= r; y++) {
                        for (int z = (int) -r; z <= r; z++) {
                            BlockPos bp = this.func_233580_cy_().func_177982_a(x, y, z);
                            if (pos.func_72438_d(new Vector3d(bp.func_177958_n() + 0.5, bp.func_177956_o() + 0.5, bp.func_177952_p() + 0.5)) <= r) {
                                PhysicsEventHandler.ripBlockAsEntity(null, bp, sl);
                            }
                        }
                    }
                }
            }
        } else {
            // ---- 2) Singularity collapse ----
            AxisAlignedBB popBox = this.func_174813_aQ().func_186662_g(radius);
            // The collapse affects only PhysicsProjectileEntity instances; living entities are
            // simply released.
            List<PhysicsProjectileEntity> projectiles = this.field_70170_p.func_217357_a(PhysicsProjectileEntity.class, popBox);
            for (PhysicsProjectileEntity p : projectiles) {
                // The outward direction gets 0.2 added upward and is normalized again. A
                // projectile due east gives (1, 0.2, 0), about (0.98, 0.20, 0), then scaled to a
                // speed of 4 to 6.
                Vector3d out = p.func_213303_ch().func_178788_d(pos).func_72432_b()
                        .func_72441_c(0, 0.2, 0).func_72432_b();
                p.func_213317_d(out.func_186678_a(4.0 + this.field_70146_Z.nextDouble() * 2.0));
                p.field_70133_I = true;
                // The value from func_234616_v_ is passed to each projectile only when it is a
                // PlayerEntity.
                if (this.func_234616_v_() instanceof PlayerEntity) {
                    p.func_212361_a(this.func_234616_v_());
                }
            }
            if (this.field_70170_p instanceof ServerWorld) {
                ServerWorld sl = (ServerWorld) this.field_70170_p;
                sl.func_195598_a(ParticleTypes.field_197626_s, this.func_226277_ct_(), this.func_226278_cu_(),
                        this.func_226281_cx_(), 3, 0, 0, 0, 0);
                sl.func_184148_a(null, this.func_226277_ct_(), this.func_226278_cu_(), this.func_226281_cx_(),
                        SoundEvents.field_187539_bB, SoundCategory.PLAYERS, 5.0f, 0.7f);
            }
            // Removing the entity after the burst means the collapse branch runs once.
            this.func_70106_y();
        }
    }

    @Override
    public IPacket<?> func_213297_N() {
        // Uses Forge's spawn packet so clients can build this custom entity type.
        return NetworkHooks.getEntitySpawningPacket(this);
    }
}
