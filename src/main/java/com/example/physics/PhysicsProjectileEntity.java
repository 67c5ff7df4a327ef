/*
 * Simulates a thrown block or item as an entity that applies its own per-tick gravity, air drag,
 * ground friction and axis-by-axis bouncing, using material values from BlockPhysicsProperties,
 * and ends in a special impact effect or by settling. On the server, each tick first checks the
 * owner-hold case and the shared PhysicsEventHandler.TIME_STOPPED flag. It then applies gravity,
 * sends any entity hit to func_213868_a, moves while breaking soft blocks, reflects blocked axes
 * and runs the impact cases (cobweb, chest, fragile, melon). Drag, rotation and rest counting
 * follow, and the rest count ends in comeToRest. The client only eases toward the positions stored
 * by func_180426_a and spins. The block state lives in thrownBlockState and is mirrored into
 * DATA_BLOCK_STATE_ID and the spawn packet; matProps is rebuilt from it lazily by props() or after
 * loading or spawning.
 */
package com.example.physics;

import net.minecraft.block.Block;
import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.block.SoundType;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityType;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.MoverType;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.projectile.ProjectileHelper;
import net.minecraft.entity.projectile.ProjectileItemEntity;
import net.minecraft.item.BlockItem;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.item.Items;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.nbt.ListNBT;
import net.minecraft.nbt.NBTUtil;
import net.minecraft.network.IPacket;
import net.minecraft.network.PacketBuffer;
import net.minecraft.network.datasync.DataParameter;
import net.minecraft.network.datasync.DataSerializers;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.particles.BlockParticleData;
import net.minecraft.particles.ParticleTypes;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.DamageSource;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.EntityRayTraceResult;
import net.minecraft.util.math.MathHelper;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.Explosion;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.fml.common.registry.IEntityAdditionalSpawnData;
import net.minecraftforge.fml.network.NetworkHooks;

/**
 * A thrown item/block entity that follows real physics:
 * <ul>
 *   <li>Gravity pulls it down (unless the entity has no gravity)</li>
 *   <li>Collision with level blocks causes bouncing, proportional to bounce config</li>
 *   <li>Rotation increases with horizontal speed</li>
 *   <li>After {@link #REST_TICKS} of being on the ground with low velocity, the
 *       projectile stops, places its block in place, or drops its item</li>
 * </ul>
 *
 */
public class PhysicsProjectileEntity extends ProjectileItemEntity implements IEntityAdditionalSpawnData {

    // Physics
    private static final double DEFAULT_AIR_DRAG = 0.99;
    /**
     * The rest test in the tick must pass on this many consecutive ticks before comeToRest runs; a
     * single failing tick resets stillTicks to zero, so the 15 ticks must be unbroken.
     */
    private static final int REST_TICKS = 15;
    /**
     * Compared with the squared horizontal speed, so the cutoff is a horizontal speed of about
     * 0.022 blocks per tick (0.022 × 0.022 ≈ 0.0005).
     */
    private static final double REST_SPEED_SQ = 0.0005;
    /**
     * Trail particles spawn only on ticks where field_70173_aa is a multiple of this value, so
     * every other tick while airborne.
     */
    private static final int TRAIL_INTERVAL = 2;

    // Synced data
    private static final DataParameter<Integer> DATA_BLOCK_STATE_ID =
            EntityDataManager.func_187226_a(PhysicsProjectileEntity.class, DataSerializers.field_187192_b);

    // State
    private float rotationAngle = 0.0F;
    /**
     * Starts empty; getThrownStack, func_184543_l and the drop code all fall back to other items
     * while it stays empty.
     */
    private ItemStack thrownStack = ItemStack.field_190927_a;
    /**
     * When null, the projectile takes the item-only branches: impact sound and particles use
     * generic effects, the block-specific impacts are skipped, and comeToRest drops an item
     * instead of placing a block.
     */
    private BlockState thrownBlockState;
    /**
     * Its presence gates the chest shatter check; shatterChest reads its Items list, and
     * comeToRest copies it into the tile entity of the placed block.
     */
    private CompoundNBT blockEntityData;
    /**
     * Count of consecutive ticks passing the rest test; it is saved to NBT so a reloaded
     * projectile continues its count.
     */
    private int stillTicks = 0;
    /**
     * Incremented only for collisions whose pre-move speed exceeds 0.1; saved to NBT and read
     * through getBounceCount.
     */
    private int bounceCount = 0;
    /**
     * Cache of material values; props() fills it on first use if no constructor, NBT load or
     * spawn-data read has already set it.
     */
    private BlockPhysicsProperties matProps;

    /** Stored velocity when time is frozen, restored on unfreeze. */
    private Vector3d frozenMomentum = null;

    // Client-side smooth interpolation
    private int lerpSteps;
    /**
     * Target position received from func_180426_a; the client tick closes the remaining gap over
     * lerpSteps ticks.
     */
    private double lerpTargetX, lerpTargetY, lerpTargetZ;

    // Constructors
    public PhysicsProjectileEntity(EntityType<? extends PhysicsProjectileEntity> type, World world) {
        // Type-only constructor used when the entity is created from its type; block state and
        // stack arrive later through NBT or readSpawnData.
        super(type, world);
        // Kept false so the tick does not enter the held-by-player branch until something sets it.
        this.field_70145_X = false;
    }

    /**
     * Thrower constructor. thrownBlockState and matProps are set before func_213884_b so that
     * override does not replace the given state with the item's default block state;
     * syncBlockStateData then publishes the state id to the client.
     */
    public PhysicsProjectileEntity(ServerWorld world, LivingEntity owner, ItemStack stack, BlockState state) {
        super(EntityRegistration.PHYSICS_PROJECTILE.get(), owner, world);
        this.thrownStack = stack.func_77946_l();
        this.thrownStack.func_190920_e(1);
        this.thrownBlockState = state;
        this.matProps = BlockPhysicsProperties.of(state);
        this.func_213884_b(this.thrownStack);
        this.syncBlockStateData();
        // Position at owner's eyes
        if (owner != null) {
            this.func_70107_b(owner.func_226277_ct_(),
                    owner.func_226278_cu_() + owner.func_70047_e() - 0.1,
                    owner.func_226281_cx_());
        }
        this.field_70145_X = false;
    }

    /** Dispense constructor: no owner entity, spawns at a fixed position. */
    public PhysicsProjectileEntity(ServerWorld world, double x, double y, double z, ItemStack stack, BlockState state) {
        // Takes the same setup steps as the thrower constructor, in the same order, but starts at
        // the given coordinates without an owner.
        super(EntityRegistration.PHYSICS_PROJECTILE.get(), x, y, z, world);
        this.thrownStack = stack.func_77946_l();
        this.thrownStack.func_190920_e(1);
        this.thrownBlockState = state;
        this.matProps = BlockPhysicsProperties.of(state);
        this.func_213884_b(this.thrownStack);
        this.syncBlockStateData();
        this.field_70145_X = false;
    }

    // Entity data

    @Override
    protected void func_70088_a() {
        // Registers the state-id slot with 0, which getThrownBlockState reads as "no synced
        // state".
        super.func_70088_a();
        this.field_70180_af.func_187214_a(DATA_BLOCK_STATE_ID, 0);
    }

    @Override
    public boolean func_70067_L() {
        // The entity sweep in the tick also relies on this same method to accept other entities as
        // targets.
        return true;
    }

    @Override
    protected Item func_213885_i() {
        // Fallback item that shatterChest and comeToRest drop when thrownStack is empty.
        return Items.field_221574_b;
    }

    @Override
    protected float func_70185_h() {
        // The per-material value from getGravityValue, subtracted in the tick, is therefore the
        // only downward pull.
        return 0.0F; // no gravity: we handle it ourselves
    }

    /**
     * Empty on purpose: block impacts are resolved inside the tick and entity impacts in
     * func_213868_a, so no inherited impact handling runs.
     */
    @Override
    protected void func_70227_a(RayTraceResult result) {
        // No super call: we don't want ProjectileItemEntity's default impact behavior.
    }

    // Material helpers

    private BlockPhysicsProperties props() {
        // Lazy fill for entities whose matProps was never set; the state comes from
        // getThrownBlockState, so on the client it may come from the synced id.
        if (matProps == null) matProps = BlockPhysicsProperties.of(getThrownBlockState());
        return matProps;
    }

    private double getGravityValue() {
        return props().gravity;
    }

    private double getBounceValue() {
        return props().bounceFactor;
    }

    private double getFrictionValue() {
        return props().groundFriction;
    }

    /**
     * Vertical rebounds slower than this are cancelled. For example, gravity 0.08 and bounce 0.5
     * give 0.08 × 0.5 + 0.01 = 0.05.
     */
    private double getMinBounce() {
        return getGravityValue() * getBounceValue() + 0.01;
    }

    // Tick

    @Override
    public void func_70071_h_() {
        // Cache previous position for interpolation
        this.func_70030_z();
        // Stores the current position and angles as the previous values before any movement this
        // tick.
        this.field_70169_q = this.func_226277_ct_();
        this.field_70167_r = this.func_226278_cu_();
        this.field_70166_s = this.func_226281_cx_();
        this.field_70127_C = this.field_70125_A;
        this.field_70126_B = this.field_70177_z;

        // Held case: while field_70145_X is set and the owner is a player, the entity skips all
        // physics on both sides and is pinned to the hold point.
        if (this.field_70145_X && this.func_234616_v_() instanceof PlayerEntity) {
            // Hovering in front of the shooter while telekinetically held.
            // Follow the player's eye position + forward offset every tick.
            PlayerEntity owner = (PlayerEntity) this.func_234616_v_();
            // Velocity is zeroed so no stored momentum carries over once the hold ends.
            Vector3d holdPos = PhysicsEventHandler.getHoldPosition(owner);
            this.func_213317_d(Vector3d.field_186680_a);
            // Subtract entity height
            this.func_70107_b(holdPos.field_72450_a, holdPos.field_72448_b - 0.25, holdPos.field_72449_c);
            return;
        }

        // Client side only interpolates and spins; collisions, effects and rest handling run only
        // on the server.
        if (this.field_70170_p.field_72995_K) {
            if (lerpSteps > 0) {
                // Moves 1/lerpSteps of the remaining distance each tick. For example, x = 4,
                // target 10 and 3 steps give 6, then 8, then 10.
                this.func_70107_b(
                        this.func_226277_ct_() + (lerpTargetX - this.func_226277_ct_()) / lerpSteps,
                        this.func_226278_cu_() + (lerpTargetY - this.func_226278_cu_()) / lerpSteps,
                        this.func_226281_cx_() + (lerpTargetZ - this.func_226281_cx_()) / lerpSteps);
                lerpSteps--;
            }
            // Keep spinning visually even during interpolation
            if (!PhysicsEventHandler.TIME_STOPPED) advanceRotation();
            // Returning here keeps all server-only code below from running on the client.
            return;
        }

        // Server: handle time freeze
        if (PhysicsEventHandler.TIME_STOPPED) {
            // Freeze: save momentum, zero velocity
            if (frozenMomentum == null) {
                // The null check saves the velocity only on the first frozen tick; later frozen
                // ticks would otherwise overwrite it with the zero vector set here.
                frozenMomentum = this.func_213322_ci();
                this.func_213317_d(Vector3d.field_186680_a);
                this.field_70133_I = true;
            }
            return; // skip ALL physics when frozen
        }
        // Unfreeze: restore momentum
        if (frozenMomentum != null) {
            // Runs on the first unfrozen tick, before gravity, so motion continues with exactly
            // the velocity saved at the freeze.
            this.func_213317_d(frozenMomentum);
            this.field_70133_I = true;
            frozenMomentum = null;
        }

        // Apply gravity
        double gravity = getGravityValue();
        // Gravity is added to the velocity before the entity sweep and the move, so both use this
        // tick's updated velocity.
        if (!this.func_189652_ae()) {
            this.func_213317_d(this.func_213322_ci().func_72441_c(0, -gravity, 0));
        }

        // Entity ray trace for collision with mobs
        Vector3d vel = this.func_213322_ci();
        // Sweeps the segment from the current position to position plus velocity. The search box
        // is the bounding box grown along the velocity and by 0.5, and the owner is excluded by
        // the predicate.
        Vector3d start = this.func_213303_ch();
        Vector3d end = start.func_178787_e(vel);
        EntityRayTraceResult entityHit = ProjectileHelper.func_221273_a(
                this, start, end,
                this.func_174813_aQ().func_72321_a(vel.field_72450_a, vel.field_72448_b, vel.field_72449_c).func_186662_g(0.5),
                e -> !e.func_175149_v() && e.func_70067_L() && e != this.func_234616_v_(),
                start.func_72436_e(end));
        // A hit is handled before moving, so func_213868_a may change the velocity that the move
        // below uses.
        if (entityHit != null) {
            this.func_213868_a(entityHit);
        }

        // Move and resolve collisions
        vel = this.func_213322_ci();
        // Kept from before func_213315_a because the move zeroes the components that hit blocks;
        // the bounce, break and impact checks all need the speed from before the collision.
        Vector3d preMoveVel = vel;
        this.func_213315_a(MoverType.SELF, vel);

        // Break soft blocks on the way through
        if (preMoveVel.func_189985_c() > 0.25 && props().gravity >= 0.07) {
            // Breaks soft blocks only for fast projectiles (func_189985_c of the pre-move velocity
            // above 0.25) made of heavy material (gravity at least 0.07).
            boolean brokeSomething = false;
            BlockPos.Mutable mbp = new BlockPos.Mutable();
            // Visits every block cell overlapped by the bounding box after the move, with floored
            // bounds included on both ends.
            for (int x = MathHelper.func_76128_c(this.func_174813_aQ().field_72340_a);
                    x <= MathHelper.func_76128_c(this.func_174813_aQ().field_72336_d); x++) {
                for (int y = MathHelper.func_76128_c(this.func_174813_aQ().field_72338_b);
                        y <= MathHelper.func_76128_c(this.func_174813_aQ().field_72337_e); y++) {
                    for (int z = MathHelper.func_76128_c(this.func_174813_aQ().field_72339_c);
                            z <= MathHelper.func_76128_c(this.func_174813_aQ().field_72334_f); z++) {
                        mbp.func_181079_c(x, y, z);
                        BlockState s = this.field_70170_p.func_180495_p(mbp);
                        // A block is broken only if it is not air and its func_185887_b value lies
                        // between 0 and 0.6; negative values are excluded.
                        if (!s.isAir(this.field_70170_p, mbp)
                                && s.func_185887_b(this.field_70170_p, mbp) >= 0
                                && s.func_185887_b(this.field_70170_p, mbp) <= 0.6F) {
                            // func_175655_b is called with true for each qualifying cell.
                            this.field_70170_p.func_175655_b(mbp, true);
                            brokeSomething = true;
                        }
                    }
                }
            }
            if (brokeSomething) {
                // Damps velocity by 10% once per tick, however many blocks broke; for example, 1.0
                // becomes 0.9.
                this.func_213317_d(this.func_213322_ci().func_186678_a(0.9));
            }
        }

        // Apply bounce
        if (this.field_70123_F || this.field_70124_G) {
            // Bounce runs after any collision flag. Each axis is reflected separately, so sliding
            // along a wall keeps the unblocked components.
            Vector3d postMoveVel = this.func_213322_ci();
            double bounceFactor = getBounceValue();
            double minBounce = getMinBounce();
            double bx = postMoveVel.field_72450_a, by = postMoveVel.field_72448_b, bz = postMoveVel.field_72449_c;

            // An axis counts as blocked when it moved before the move and is near zero after it.
            // The new value is the pre-move component reversed and scaled by the bounce factor.
            if (blocked(preMoveVel.field_72450_a, postMoveVel.field_72450_a))
                bx = -preMoveVel.field_72450_a * bounceFactor;
            if (blocked(preMoveVel.field_72448_b, postMoveVel.field_72448_b)) {
                by = -preMoveVel.field_72448_b * bounceFactor;
                // For example, with bounce 0.5 and minBounce 0.05, a fall at -0.4 rebounds at 0.2,
                // but a fall at -0.08 would give 0.04 and is set to 0 so the entity can settle.
                if (Math.abs(by) < minBounce) by = 0;
            }
            if (blocked(preMoveVel.field_72449_c, postMoveVel.field_72449_c))
                bz = -preMoveVel.field_72449_c * bounceFactor;
            // Replaces the whole velocity, including axes that were not blocked.
            this.func_213293_j(bx, by, bz);

            // Cobweb spreads webs into replaceable blocks around the impact point
            if (thrownBlockState != null
                    && thrownBlockState.func_177230_c() == Blocks.field_196553_aF
                    && !this.field_70170_p.field_72995_K) {
                // Fills the 27 cells centred on the entity's block, its own cell included,
                // wherever the current block is replaceable. The projectile is then consumed on
                // its first collision.
                for (int cx = -1; cx <= 1; cx++)
                    for (int cy = -1; cy <= 1; cy++)
                        for (int cz = -1; cz <= 1; cz++) {
                            BlockPos cb = this.func_233580_cy_().func_177982_a(cx, cy, cz);
                            if (this.field_70170_p.func_180495_p(cb).func_185904_a().func_76222_j())
                                this.field_70170_p.func_175656_a(cb, Blocks.field_196553_aF.func_176223_P());
                        }
                this.field_70170_p.func_184148_a(null, this.func_226277_ct_(), this.func_226278_cu_(),
                        this.func_226281_cx_(), SoundEvents.field_187884_fr,
                        SoundCategory.BLOCKS, 1.0F, 1.0F);
                this.func_70106_y();
                return;
            }

            // Effects & special interactions on significant collision
            double impactSpeed = preMoveVel.func_72433_c();
            // Collisions at 0.1 blocks per tick or slower are silent contacts: they add no bounce
            // count, effects or shattering.
            if (impactSpeed > 0.1) {
                bounceCount++;
                playImpactSound(impactSpeed);
                spawnImpactParticles(impactSpeed);

                // Chest: only shatters on hard thrown impact, never slow contact
                if (blockEntityData != null && impactSpeed > 0.6) {
                    // Checked before the fragile and melon cases, so a chest carrying block-entity
                    // data always takes the chest path at speeds above 0.6.
                    Block b = thrownBlockState.func_177230_c();
                    if (b == Blocks.field_150486_ae || b == Blocks.field_222422_lK
                            || b == Blocks.field_150447_bR) {
                        shatterChest();
                        return;
                    }
                }
                // Glass/fragile shatters on hard impact (> 0.5 bpt)
                if (props().fragile && impactSpeed > 0.5) {
                    // Fragile materials break above 0.5, a lower threshold than the chest case but
                    // above the melon threshold of 0.4.
                    shatterGlass();
                    return;
                }

                // Melon/pumpkin shatters on hard impact (> 0.4 bpt)
                if (impactSpeed > 0.4 && thrownBlockState != null) {
                    // Reached only for non-fragile blocks; shatterMelon picks the dropped item
                    // from the block passed in.
                    Block block = thrownBlockState.func_177230_c();
                    if (block == Blocks.field_150440_ba || block == Blocks.field_150423_aK
                            || block == Blocks.field_196625_cS) {
                        shatterMelon(block);
                        return;
                    }
                }
            }
        }

        vel = this.func_213322_ci();
        // On the ground only horizontal speed is scaled by friction, so vertical motion is
        // untouched. In the air all axes lose 1% per tick; for example, 1.0 becomes 0.99.
        if (this.field_70122_E) {
            double friction = getFrictionValue();
            this.func_213293_j(vel.field_72450_a * friction, vel.field_72448_b, vel.field_72449_c * friction);
        } else {
            this.func_213317_d(vel.func_186678_a(DEFAULT_AIR_DRAG));
        }

        // Trail particles (server only)
        if (this.field_70173_aa % TRAIL_INTERVAL == 0 && !this.field_70122_E)
            spawnTrailParticles();

        // Rotation
        advanceRotation();

        // Rest detection
        vel = this.func_213322_ci();
        // The rest test needs ground contact, a horizontal speed below the REST_SPEED_SQ cutoff
        // and a vertical speed under 0.01.
        if (this.field_70122_E
                && (vel.field_72450_a * vel.field_72450_a + vel.field_72449_c * vel.field_72449_c) < REST_SPEED_SQ
                && Math.abs(vel.field_72448_b) < 0.01) {
            // Velocity is zeroed on each passing tick so small residual motion cannot build up
            // while the count runs.
            this.func_213317_d(Vector3d.field_186680_a);
            stillTicks++;
            if (stillTicks >= REST_TICKS) comeToRest();
        } else {
            // Any tick that fails the test restarts the REST_TICKS countdown.
            stillTicks = 0;
        }
    }

    // Custom client-side interpolation

    @Override
    public void func_180426_a(double x, double y, double z, float yaw, float pitch, int posRotationIncremental, boolean teleport) {
        // Only the target and step count are stored; the client tick performs the actual movement,
        // and the angle arguments are dropped.
        this.lerpTargetX = x;
        this.lerpTargetY = y;
        this.lerpTargetZ = z;
        this.lerpSteps = posRotationIncremental;
        // Ignore yaw/pitch - our spin is client-side
    }

    // Helpers

    private static boolean blocked(double before, double after) {
        // For example, before = -0.3 and after = 0 count as blocked; before = 0 never does, so an
        // axis that was not moving is not reflected.
        return Math.abs(before) > 1e-5 && Math.abs(after) < 1e-5;
    }

    /**
     * Set from outside before the entity lands; comeToRest and shatterChest read it.
     */
    public void setBlockEntityData(CompoundNBT data) {
        this.blockEntityData = data;
    }

    public CompoundNBT getBlockEntityData() {
        return blockEntityData;
    }

    /** Advance rotation based on horizontal velocity. Called on both sides. */
    private void advanceRotation() {
        // Rotation grows by 30 times the horizontal speed each tick; for example, 0.5 adds 15.
        // Purely vertical motion adds nothing.
        Vector3d vel = this.func_213322_ci();
        double hSpeed = Math.sqrt(vel.field_72450_a * vel.field_72450_a + vel.field_72449_c * vel.field_72449_c);
        if (hSpeed > 1e-6) {
            rotationAngle += (float) (hSpeed * 30.0);
        }
    }

    private void playImpactSound(double impactSpeed) {
        // Sound is server-only. Volume is 0.8 times the speed, capped at 1; for example, 0.5 gives
        // 0.4. Pitch is randomised between 0.8 and 1.2.
        if (this.field_70170_p.field_72995_K) return;
        float volume = Math.min((float) impactSpeed * 0.8F, 1.0F);
        float pitch = 0.8F + this.field_70146_Z.nextFloat() * 0.4F;

        if (thrownBlockState != null) {
            SoundType soundType = thrownBlockState.func_215695_r();
            this.field_70170_p.func_184148_a(null, this.func_226277_ct_(), this.func_226278_cu_(),
                    this.func_226281_cx_(), soundType.func_185845_c(),
                    SoundCategory.BLOCKS, volume, pitch);
        } else {
            // Item-only projectiles use a fixed sound at half volume in the NEUTRAL category.
            this.field_70170_p.func_184148_a(null, this.func_226277_ct_(), this.func_226278_cu_(),
                    this.func_226281_cx_(), SoundEvents.field_187638_cR,
                    SoundCategory.NEUTRAL, volume * 0.5F, pitch);
        }
    }

    private void spawnImpactParticles(double impactSpeed) {
        // Particles are only sent from a ServerWorld, so the call does nothing on the client.
        if (!(this.field_70170_p instanceof ServerWorld)) return;
        ServerWorld sl = (ServerWorld) this.field_70170_p;
        // Eight particles per unit of speed, capped at 15; for example, 1.2 gives 9. The item
        // branch uses half this count.
        int count = Math.min((int) (impactSpeed * 8), 15);
        if (thrownBlockState != null) {
            sl.func_195598_a(new BlockParticleData(ParticleTypes.field_197611_d, thrownBlockState),
                    this.func_226277_ct_(), this.func_226278_cu_(), this.func_226281_cx_(),
                    count, 0.2, 0.1, 0.2, 0.05);
        } else {
            sl.func_195598_a(ParticleTypes.field_197598_I,
                    this.func_226277_ct_(), this.func_226278_cu_(), this.func_226281_cx_(),
                    count / 2, 0.15, 0.1, 0.15, 0.02);
        }
    }

    private void spawnTrailParticles() {
        if (!(this.field_70170_p instanceof ServerWorld)) return;
        ServerWorld sl = (ServerWorld) this.field_70170_p;
        double speed = this.func_213322_ci().func_72433_c();
        // Trails appear only above 0.2 blocks per tick, on top of the every-other-tick rule in the
        // tick.
        if (speed < 0.2) return;
        if (thrownBlockState != null) {
            sl.func_195598_a(new BlockParticleData(ParticleTypes.field_197611_d, thrownBlockState),
                    this.func_226277_ct_(), this.func_226278_cu_() + 0.25, this.func_226281_cx_(),
                    1, 0.05, 0.05, 0.05, 0.0);
        } else {
            sl.func_195598_a(ParticleTypes.field_197614_g,
                    this.func_226277_ct_(), this.func_226278_cu_() + 0.25, this.func_226281_cx_(),
                    1, 0.05, 0.05, 0.05, 0.0);
        }
    }

    // Special impact interactions

    /** Fragile blocks shatter on impact. */
    private void shatterGlass() {
        // Sends 30 block particles plus the block's own sound, then removes the entity; nothing is
        // dropped.
        if (!(this.field_70170_p instanceof ServerWorld)) return;
        ServerWorld sl = (ServerWorld) this.field_70170_p;
        sl.func_195598_a(new BlockParticleData(ParticleTypes.field_197611_d, thrownBlockState),
                this.func_226277_ct_(), this.func_226278_cu_() + 0.25, this.func_226281_cx_(),
                30, 0.3, 0.3, 0.3, 0.1);
        SoundType soundType = thrownBlockState.func_215695_r();
        this.field_70170_p.func_184148_a(null, this.func_226277_ct_(), this.func_226278_cu_(),
                this.func_226281_cx_(), soundType.func_185845_c(),
                SoundCategory.BLOCKS, 1.0F, 1.0F);
        this.func_70106_y();
    }

    /** Chests spew their contents on impact. */
    private void shatterChest() {
        // Removes the entity after scattering each stored item and dropping the chest item itself.
        if (!(this.field_70170_p instanceof ServerWorld)) return;
        ServerWorld sl = (ServerWorld) this.field_70170_p;
        sl.func_195598_a(new BlockParticleData(ParticleTypes.field_197611_d, thrownBlockState),
                this.func_226277_ct_(), this.func_226278_cu_() + 0.25, this.func_226281_cx_(),
                30, 0.3, 0.3, 0.3, 0.1);

        // Shatter sound
        this.field_70170_p.func_184148_a(null, this.func_226277_ct_(), this.func_226278_cu_(),
                this.func_226281_cx_(), SoundEvents.field_187881_gQ,
                SoundCategory.BLOCKS, 1.0F, 1.0F);

        // Scatter items from block entity data
        if (blockEntityData != null && blockEntityData.func_150297_b("Items", 9)) {
            // The Items list is read only after the tag confirms the entry with the expected type
            // check; empty stacks decoded from it are skipped.
            ListNBT itemsList = blockEntityData.func_150295_c("Items", 10);
            for (int i = 0; i < itemsList.size(); i++) {
                CompoundNBT itemTag = itemsList.func_150305_b(i);
                ItemStack stack = ItemStack.func_199557_a(itemTag);
                if (!stack.func_190926_b()) {
                    ItemEntity itemEntity = new ItemEntity(this.field_70170_p,
                            this.func_226277_ct_(), this.func_226278_cu_(), this.func_226281_cx_(), stack);
                    // Each stack is thrown with a random horizontal speed within ±0.25 and an
                    // upward speed of 0.1 to 0.6.
                    itemEntity.func_213293_j(
                            (this.field_70146_Z.nextFloat() - 0.5) * 0.5,
                            this.field_70146_Z.nextFloat() * 0.5 + 0.1,
                            (this.field_70146_Z.nextFloat() - 0.5) * 0.5);
                    itemEntity.func_174869_p();
                    this.field_70170_p.func_217376_c(itemEntity);
                }
            }
        }

        // Also drop the chest block itself
        ItemStack chestItem = thrownStack.func_190926_b()
                ? new ItemStack(this.func_213885_i())
                : thrownStack.func_77946_l();
        // The chest item is dropped without an explicit velocity, unlike the scattered contents.
        ItemEntity itemEntity = new ItemEntity(this.field_70170_p,
                this.func_226277_ct_(), this.func_226278_cu_(), this.func_226281_cx_(), chestItem);
        this.field_70170_p.func_217376_c(itemEntity);

        this.func_70106_y();
    }

    /** Explodes in place, breaking blocks and causing fire. */
    private void explodeTNT() {
        // Server-only explosion at strength 4.0 with the fire flag set and BREAK mode; the entity
        // is then removed.
        if (this.field_70170_p.field_72995_K) return;
        this.field_70170_p.func_217398_a(this,
                this.func_226277_ct_(), this.func_226278_cu_(), this.func_226281_cx_(),
                4.0F, true, Explosion.Mode.BREAK);
        this.func_70106_y();
    }

    /** Melon/pumpkin shatters on impact, dropping slices/seeds. */
    private void shatterMelon(Block block) {
        // Drops slices for the first block type and seeds for the others, then removes the entity.
        if (!(this.field_70170_p instanceof ServerWorld)) return;
        ServerWorld sl = (ServerWorld) this.field_70170_p;
        sl.func_195598_a(new BlockParticleData(ParticleTypes.field_197611_d, thrownBlockState),
                this.func_226277_ct_(), this.func_226278_cu_() + 0.25, this.func_226281_cx_(),
                20, 0.3, 0.3, 0.3, 0.1);
        this.field_70170_p.func_184148_a(null, this.func_226277_ct_(), this.func_226278_cu_(),
                this.func_226281_cx_(), SoundEvents.field_187881_gQ,
                SoundCategory.BLOCKS, 1.0F, 1.0F);

        // Drop melon slices or pumpkin seeds
        Item dropItem = block == Blocks.field_150440_ba
                ? Items.field_151127_ba : Items.field_151080_bb;
        // nextInt(5) yields 0 to 4, so 3 to 7 items drop.
        int count = 3 + this.field_70146_Z.nextInt(5);
        for (int i = 0; i < count; i++) {
            ItemEntity itemEntity = new ItemEntity(this.field_70170_p,
                    this.func_226277_ct_(), this.func_226278_cu_() + 0.25, this.func_226281_cx_(),
                    new ItemStack(dropItem));
            itemEntity.func_213293_j(
                    (this.field_70146_Z.nextFloat() - 0.5) * 0.4,
                    this.field_70146_Z.nextFloat() * 0.4 + 0.1,
                    (this.field_70146_Z.nextFloat() - 0.5) * 0.4);
            itemEntity.func_174869_p();
            this.field_70170_p.func_217376_c(itemEntity);
        }
        this.func_70106_y();
    }

    private void comeToRest() {
        // Resolution order: explosive materials detonate and stop here. The anvil check may
        // convert the block below and then falls through to placement. If placement fails, the
        // item drops.
        if (this.field_70170_p.field_72995_K) return;

        // Explosive blocks detonate
        if (props().explosive) {
            explodeTNT();
            return;
        }

        // An anvil landing on a coal block compresses it into a diamond block
        if (thrownBlockState != null && thrownBlockState.func_177230_c() == Blocks.field_150467_bQ) {
            // The block 0.2 below the entity's position is taken as the one it landed on.
            BlockPos below = new BlockPos(this.func_226277_ct_(), this.func_226278_cu_() - 0.2,
                    this.func_226281_cx_());
            if (this.field_70170_p.func_180495_p(below).func_177230_c() == Blocks.field_150402_ci) {
                this.field_70170_p.func_175656_a(below, Blocks.field_150484_ah.func_176223_P());
                this.field_70170_p.func_184133_a(null, below, SoundEvents.field_206938_K, SoundCategory.BLOCKS, 2.0F, 1.0F);
                if (this.field_70170_p instanceof ServerWorld) {
                    ((ServerWorld) this.field_70170_p).func_195598_a(ParticleTypes.field_197624_q,
                            below.func_177958_n() + 0.5, below.func_177956_o() + 1.0, below.func_177952_p() + 0.5,
                            30, 0.5, 0.5, 0.5, 0.2);
                }
            }
        }

        // Try to place block in world
        if (thrownBlockState != null) {
            // Placement uses the cell containing the point 0.5 above the entity's feet, and only
            // if that cell's current block is replaceable.
            BlockPos placePos = new BlockPos(this.func_226277_ct_(), this.func_226278_cu_() + 0.5,
                    this.func_226281_cx_());
            if (this.field_70170_p.func_180495_p(placePos).func_185904_a().func_76222_j()) {
                this.field_70170_p.func_175656_a(placePos, thrownBlockState);
                // Stored block-entity data is loaded into the new tile entity, whose position is
                // then reset to the placement position.
                if (blockEntityData != null) {
                    TileEntity be = this.field_70170_p.func_175625_s(placePos);
                    if (be != null) {
                        be.func_230337_a_(thrownBlockState, blockEntityData);
                        be.func_174878_a(placePos);
                    }
                }
                // A placed magma block lights a fire above it if there is room
                if (thrownBlockState.func_177230_c() == Blocks.field_196814_hQ) {
                    // Fire goes only into the cell directly above and only when that cell is air.
                    BlockPos above = placePos.func_177984_a();
                    if (this.field_70170_p.func_175623_d(above))
                        this.field_70170_p.func_175656_a(above, Blocks.field_150480_ab.func_176223_P());
                }
                SoundType st = thrownBlockState.func_215695_r();
                this.field_70170_p.func_184133_a(null, placePos,
                        st.func_185841_e(), SoundCategory.BLOCKS, 1.0F, 1.0F);
                this.func_70106_y();
                return;
            }
        }
        // Fallback: stopped in a non-replaceable spot (roof, wall, etc.).
        // Drop the thrown item as a regular ItemEntity so it can be picked up.
        ItemStack drop = thrownStack.func_190926_b()
                ? new ItemStack(this.func_213885_i())
                : thrownStack.func_77946_l();
        // Fallback for unplaceable spots or item-only projectiles: the drop is spawned at rest at
        // the entity's position.
        ItemEntity itemEntity = new ItemEntity(this.field_70170_p,
                this.func_226277_ct_(), this.func_226278_cu_(), this.func_226281_cx_(), drop);
        itemEntity.func_213317_d(Vector3d.field_186680_a);
        this.field_70170_p.func_217376_c(itemEntity);
        this.func_70106_y();
    }

    // Entity hit

    @Override
    protected void func_213868_a(EntityRayTraceResult entityHit) {
        // The owner is ignored for the first 10 ticks so the throw does not hit the thrower at
        // launch.
        Entity target = entityHit.func_216348_a();
        if (target == this.func_234616_v_() && this.field_70173_aa < 10) return;
        double speed = this.func_213322_ci().func_72433_c();
        // The multiplier scales speed in the damage formula; the anvil and slime cases below
        // override the default 1.5.
        float damageMult = 1.5F;

        // Apply block-specific effects
        if (thrownBlockState != null) {
            Block block = thrownBlockState.func_177230_c();
            // Anvil hits use multiplier 4, so speed 1.0 gives 4 × baseDamage.
            if (block == Blocks.field_150467_bQ) {
                damageMult = 4.0F; // Anvils hit hard
            } else if (block == Blocks.field_180399_cE) {
                // Slime: launch the target along the projectile's path, reduced damage
                target.func_213317_d(target.func_213322_ci().func_178787_e(
                        this.func_213322_ci().func_186678_a(1.5)));
                if (target instanceof LivingEntity)
                    ((LivingEntity) target).field_70133_I = true;
                // Slime uses multiplier 0.5, so any speed below 2 deals only the baseDamage floor.
                // The projectile reverses at 80% speed, and that reversed velocity is then halved
                // again at the end.
                damageMult = 0.5F;
                // Bounce the projectile back
                this.func_213317_d(this.func_213322_ci().func_186678_a(-0.8));
            } else if (block == Blocks.field_196814_hQ) {
                target.func_70015_d(4); // Magma block: 4 seconds fire
            }
        }

        // Damage is baseDamage × max(1, speed × multiplier), so slow hits still deal at least
        // baseDamage. For example, speed 2 with the default 1.5 gives 3 × baseDamage.
        float damage = props().baseDamage * Math.max(1.0F, (float) speed * damageMult);
        target.func_70097_a(DamageSource.func_76356_a(this, this.func_234616_v_()), damage);
        playImpactSound(speed);
        spawnImpactParticles(speed);
        // The hit costs half the current velocity before the entity moves this tick.
        this.func_213317_d(this.func_213322_ci().func_186678_a(0.5));
    }

    // NBT

    @Override
    public void func_213281_b(CompoundNBT tag) {
        // Each optional key is written only when its value is present; the matching load reads a
        // key only if it exists.
        super.func_213281_b(tag);
        if (!thrownStack.func_190926_b()) {
            tag.func_218657_a("ThrownItem", thrownStack.func_77955_b(new CompoundNBT()));
        }
        if (thrownBlockState != null) {
            tag.func_218657_a("BlockState", NBTUtil.func_190009_a(thrownBlockState));
        }
        if (blockEntityData != null) {
            tag.func_218657_a("blockEntityData", blockEntityData);
        }
        tag.func_74776_a("RotationAngle", rotationAngle);
        tag.func_74768_a("StillTicks", stillTicks);
        tag.func_74768_a("BounceCount", bounceCount);
    }

    @Override
    public void func_70037_a(CompoundNBT tag) {
        // Absent keys leave the current values, so a tag without BlockState keeps whatever the
        // constructor set.
        super.func_70037_a(tag);
        if (tag.func_74764_b("ThrownItem")) {
            thrownStack = ItemStack.func_199557_a(tag.func_74775_l("ThrownItem"));
        }
        if (tag.func_74764_b("BlockState")) {
            thrownBlockState = NBTUtil.func_190008_d(tag.func_74775_l("BlockState"));
        }
        if (tag.func_74764_b("blockEntityData")) {
            blockEntityData = tag.func_74775_l("blockEntityData");
        }
        // Runs after BlockState is read so the material values match the loaded state; otherwise
        // it falls back to the synced id.
        matProps = BlockPhysicsProperties.of(getThrownBlockState());
        rotationAngle = tag.func_74760_g("RotationAngle");
        stillTicks = tag.func_74762_e("StillTicks");
        bounceCount = tag.func_74762_e("BounceCount");
    }

    // Misc accessors

    public float getRotationAngle() {
        return rotationAngle;
    }

    public int getBounceCount() {
        return bounceCount;
    }

    public ItemStack getThrownStack() {
        // Falls back to func_184543_l when no stack is held; that override in turn falls back to
        // the superclass item.
        return thrownStack.func_190926_b() ? this.func_184543_l() : thrownStack;
    }

    public BlockState getThrownBlockState() {
        if (thrownBlockState != null) return thrownBlockState;
        // On the client thrownBlockState may be null while the data manager already carries the
        // server's state id.
        int stateId = this.field_70180_af.func_187225_a(DATA_BLOCK_STATE_ID);
        return stateId > 0 ? Block.func_196257_b(stateId) : null;
    }

    private void syncBlockStateData() {
        if (thrownBlockState != null) {
            // Pushes the state id into the synced slot; with a null state the slot keeps its old
            // value.
            this.field_70180_af.func_187227_b(DATA_BLOCK_STATE_ID, Block.func_196246_j(thrownBlockState));
        }
    }

    @Override
    public ItemStack func_184543_l() {
        // Prefers the stored thrown stack, so rendering and item drops match what was thrown.
        return thrownStack.func_190926_b() ? super.func_184543_l() : thrownStack;
    }

    @Override
    public void func_213884_b(ItemStack stack) {
        // Also derives a block state from a BlockItem, but only when none is set yet, so states
        // passed to a constructor or read from the spawn packet are never replaced.
        super.func_213884_b(stack);
        this.thrownStack = stack.func_77946_l();
        this.thrownStack.func_190920_e(1);
        if (thrownBlockState == null && stack.func_77973_b() instanceof BlockItem) {
            thrownBlockState = ((BlockItem) stack.func_77973_b()).func_179223_d().func_176223_P();
            matProps = BlockPhysicsProperties.of(thrownBlockState);
            syncBlockStateData();
        }
    }

    // ==================== Spawn Data (full network sync) ====================
    // Sends the thrown stack and block state to the client when the entity spawns.

    @Override
    public void writeSpawnData(PacketBuffer buffer) {
        // Write order must match readSpawnData: the stack, then a presence flag, then the state id
        // only when the flag is true.
        ItemStack syncStack = thrownStack.func_190926_b()
                ? this.func_184543_l() : thrownStack;
        buffer.func_150788_a(syncStack);

        // Sync block state if present
        boolean hasBlock = thrownBlockState != null;
        buffer.writeBoolean(hasBlock);
        if (hasBlock) {
            buffer.func_150787_b(Block.func_196246_j(thrownBlockState));
        }
    }

    @Override
    public void readSpawnData(PacketBuffer buffer) {
        // The state is set before func_213884_b runs, so that call derives a state from the stack
        // only when the packet carried none.
        ItemStack stack = buffer.func_150791_c();

        if (buffer.readBoolean()) {
            thrownBlockState = Block.func_196257_b(buffer.func_150792_a());
        } else {
            thrownBlockState = null;
        }

        // Recalculate physics properties from block state
        matProps = BlockPhysicsProperties.of(thrownBlockState);

        this.func_213884_b(stack);
    }

    // Packet

    @Override
    public IPacket<?> func_213297_N() {
        // Uses the Forge spawning packet so that writeSpawnData and readSpawnData run when the
        // entity appears on the client.
        return NetworkHooks.getEntitySpawningPacket(this);
    }
}
