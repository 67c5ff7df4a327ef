// Stand-in for Minecraft 1.16.5's Entity.
package net.minecraft.entity;

import java.util.*;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.network.IPacket;
import net.minecraft.network.datasync.EntityDataManager;
import net.minecraft.util.DamageSource;
import net.minecraft.util.math.*;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;
import net.minecraftforge.fml.network.NetworkHooks;

public abstract class Entity {
    private static int nextEntityID;

    private final EntityType<?> type;
    private int entityId = nextEntityID++;
    private UUID entityUniqueID = UUID.randomUUID();
    public World field_70170_p;
    public double field_70169_q;
    public double field_70167_r;
    public double field_70166_s;
    private Vector3d positionVec = Vector3d.field_186680_a;
    private AxisAlignedBB boundingBox;
    private Vector3d motion = Vector3d.field_186680_a;
    public float field_70177_z;
    public float field_70125_A;
    public float field_70126_B;
    public float field_70127_C;
    public boolean field_70122_E;
    public boolean field_70123_F;
    public boolean field_70124_G;
    public boolean field_70133_I;
    public boolean field_70145_X;
    public boolean field_70160_al;
    public float field_70143_R;
    public boolean removed;
    public final Random field_70146_Z = new Random();
    public int field_70173_aa;
    protected final EntityDataManager field_70180_af;
    private boolean noGravity;
    private boolean sneaking;
    private int fire;
    private Entity ridingEntity;

    public Entity(EntityType<?> type, World world) {
        this.type = type;
        this.field_70170_p = world;
        this.field_70180_af = new EntityDataManager(this);
        this.func_70088_a();
        this.func_70107_b(0, 0, 0);
    }

    protected void func_70088_a() {
    }

    public EntityType<?> getType() { return type; }
    public int func_145782_y() { return entityId; }
    public void setEntityId(int id) { this.entityId = id; }
    public UUID func_110124_au() { return entityUniqueID; }
    public void setUniqueId(UUID id) { this.entityUniqueID = id; }
    public EntityDataManager func_184212_Q() { return field_70180_af; }

    public double func_226277_ct_() { return positionVec.field_72450_a; }
    public double func_226278_cu_() { return positionVec.field_72448_b; }
    public double func_226281_cx_() { return positionVec.field_72449_c; }
    public Vector3d func_213303_ch() { return positionVec; }
    public BlockPos func_233580_cy_() { return new BlockPos(func_226277_ct_(), func_226278_cu_(), func_226281_cx_()); }
    public AxisAlignedBB func_174813_aQ() { return boundingBox; }
    public float func_213302_cg() { return type.getHeight(); }
    public float func_70047_e() { return func_213302_cg() * 0.85F; }
    /**
     * Ignores partialTicks and uses the current position; the game blends in last tick's position
     * when partialTicks is below 1.
     */
    public Vector3d func_174824_e(float partialTicks) { return positionVec.func_72441_c(0, func_70047_e(), 0); }
    public float func_70032_d(Entity other) { return (float) positionVec.func_72438_d(other.positionVec); }

    public void func_70107_b(double x, double y, double z) {
        this.positionVec = new Vector3d(x, y, z);
        float half = type.getWidth() / 2.0F;
        this.boundingBox = new AxisAlignedBB(x - half, y, z - half, x + half, y + func_213302_cg(), z + half);
    }

    public void func_180426_a(double x, double y, double z, float yaw, float pitch, int steps, boolean teleport) {
        func_70107_b(x, y, z);
        this.field_70177_z = yaw;
        this.field_70125_A = pitch;
    }

    public Vector3d func_70040_Z() {
        double pitch = Math.toRadians(field_70125_A), yaw = Math.toRadians(field_70177_z);
        return new Vector3d(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public Vector3d func_213322_ci() { return motion; }
    public void func_213317_d(Vector3d motion) { this.motion = motion; }
    public void func_213293_j(double x, double y, double z) { this.motion = new Vector3d(x, y, z); }

    public boolean func_189652_ae() { return noGravity; }
    public void func_189654_d(boolean noGravity) { this.noGravity = noGravity; }
    public boolean func_213453_ef() { return sneaking; }
    public void func_226284_e_(boolean sneaking) { this.sneaking = sneaking; }
    public boolean func_175149_v() { return false; }
    public boolean func_70067_L() { return false; }
    public boolean func_70089_S() { return !removed; }
    public void func_70106_y() { this.removed = true; }
    public boolean func_70097_a(DamageSource source, float amount) { return false; }
    public void func_70015_d(int seconds) { this.fire = Math.max(fire, seconds * 20); }
    public int func_223314_ad() { return fire; }

    /**
     * Only records the vehicle and always succeeds; the game checks whether riding is allowed and
     * adds this entity to the vehicle's passengers.
     */
    public boolean func_184220_m(Entity vehicle) {
        this.ridingEntity = vehicle;
        return true;
    }

    public Entity func_184187_bx() { return ridingEntity; }
    public void stopRiding() { this.ridingEntity = null; }

    public void func_70071_h_() { func_70030_z(); }

    /**
     * The game's base tick also deals fire damage and handles water, lava and portals, none of
     * which happens here.
     */
    public void func_70030_z() {
        this.field_70169_q = func_226277_ct_();
        this.field_70167_r = func_226278_cu_();
        this.field_70166_s = func_226281_cx_();
        this.field_70127_C = field_70125_A;
        this.field_70126_B = field_70177_z;
        if (fire > 0) fire--;
        field_70173_aa++;
    }

    // Clips the motion against the blocks with collision, axis by axis (Y, X, Z), as the game does.
    public void func_213315_a(MoverType type, Vector3d move) {
        if (field_70145_X) {
            func_70107_b(func_226277_ct_() + move.field_72450_a, func_226278_cu_() + move.field_72448_b, func_226281_cx_() + move.field_72449_c);
            return;
        }
        double[] wanted = {move.field_72450_a, move.field_72448_b, move.field_72449_c};
        double[] d = wanted.clone();
        AxisAlignedBB box = boundingBox;
        List<AxisAlignedBB> cubes = field_70170_p.getCollisionBoxes(box.func_216361_a(move));
        // X always moves before Z here; the game moves Z first when the Z move is larger.
        for (int axis : new int[] {1, 0, 2}) {
            for (AxisAlignedBB cube : cubes) d[axis] = clip(cube, box, axis, d[axis]);
            box = box.offset(axis == 0 ? d[0] : 0, axis == 1 ? d[1] : 0, axis == 2 ? d[2] : 0);
        }
        func_70107_b(func_226277_ct_() + d[0], func_226278_cu_() + d[1], func_226281_cx_() + d[2]);
        this.field_70123_F = d[0] != wanted[0] || d[2] != wanted[2];
        this.field_70124_G = d[1] != wanted[1];
        this.field_70122_E = field_70124_G && wanted[1] < 0;
        this.field_70143_R = field_70122_E ? 0 : field_70143_R - (float) Math.min(0, d[1]);
        // Any vertical hit zeroes vertical motion, where the game lets the block landed on decide,
        // so slime bounces.
        func_213293_j(d[0] != wanted[0] ? 0 : motion.field_72450_a, d[1] != wanted[1] ? 0 : motion.field_72448_b,
                d[2] != wanted[2] ? 0 : motion.field_72449_c);
    }

    private static double clip(AxisAlignedBB cube, AxisAlignedBB box, int axis, double d) {
        final double eps = 1.0E-7;
        for (int other = 0; other < 3; other++) {
            if (other != axis && (box.max(other) <= cube.min(other) + eps || box.min(other) >= cube.max(other) - eps)) return d;
        }
        if (d > 0 && box.max(axis) <= cube.min(axis) + eps) return Math.min(d, cube.min(axis) - box.max(axis));
        if (d < 0 && box.min(axis) >= cube.max(axis) - eps) return Math.max(d, cube.max(axis) - box.min(axis));
        return d;
    }

    public IPacket<?> func_213297_N() { return NetworkHooks.getEntitySpawningPacket(this); }

    protected void func_213281_b(CompoundNBT tag) {
    }

    protected void func_70037_a(CompoundNBT tag) {
    }

    /**
     * The game stores position and motion as lists and the UUID as an int array, and adds
     * rotation, fall distance, fire and more.
     */
    public CompoundNBT writeWithoutTypeId(CompoundNBT tag) {
        tag.putDouble("X", func_226277_ct_());
        tag.putDouble("Y", func_226278_cu_());
        tag.putDouble("Z", func_226281_cx_());
        tag.putDouble("MotionX", motion.field_72450_a);
        tag.putDouble("MotionY", motion.field_72448_b);
        tag.putDouble("MotionZ", motion.field_72449_c);
        tag.putString("UUID", entityUniqueID.toString());
        func_213281_b(tag);
        return tag;
    }

    public void read(CompoundNBT tag) {
        func_70107_b(tag.getDouble("X"), tag.getDouble("Y"), tag.getDouble("Z"));
        func_213293_j(tag.getDouble("MotionX"), tag.getDouble("MotionY"), tag.getDouble("MotionZ"));
        this.entityUniqueID = UUID.fromString(tag.getString("UUID"));
        func_70037_a(tag);
    }
}
