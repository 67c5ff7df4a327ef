// Stand-in for Minecraft 1.16.5's World.
package net.minecraft.world;

import java.util.*;
import java.util.function.Predicate;
import net.minecraft.block.*;
import net.minecraft.entity.Entity;
import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.item.ItemStack;
import net.minecraft.network.play.server.*;
import net.minecraft.particles.IParticleData;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.*;
import net.minecraft.util.math.*;
import net.minecraft.util.math.vector.Vector3d;

public abstract class World implements IBlockReader {
    public final boolean field_72995_K;
    public final Random field_73012_v = new Random();
    public final Map<BlockPos, BlockState> blocks = new HashMap<BlockPos, BlockState>();
    public final Map<BlockPos, TileEntity> tileEntities = new HashMap<BlockPos, TileEntity>();
    public final List<Entity> entities = new ArrayList<Entity>();
    public final List<SPlaySoundEffectPacket> sounds = new ArrayList<SPlaySoundEffectPacket>();
    public final List<SSpawnParticlePacket> particles = new ArrayList<SSpawnParticlePacket>();

    protected World(boolean isRemote) { this.field_72995_K = isRemote; }

    @Override
    public BlockState func_180495_p(BlockPos pos) {
        BlockState state = blocks.get(pos);
        return state == null ? Blocks.field_150350_a.func_176223_P() : state;
    }

    @Override
    public TileEntity func_175625_s(BlockPos pos) { return tileEntities.get(pos); }

    /**
     * Stores the state and a bare TileEntity, not the block's own, and unlike the game sends no
     * neighbour or client updates.
     */
    public boolean func_175656_a(BlockPos pos, BlockState state) {
        BlockPos key = pos.toImmutable();
        BlockState old = blocks.remove(key);
        if (!state.func_196958_f()) blocks.put(key, state);
        if (!state.func_177230_c().hasTileEntity(state)) tileEntities.remove(key);
        else if (old != state || !tileEntities.containsKey(key)) {
            TileEntity tile = new TileEntity();
            tile.func_174878_a(key);
            tileEntities.put(key, tile);
        }
        return true;
    }

    // An integrated server protects no spawn area, and this world has no border.
    public boolean func_175660_a(PlayerEntity player, BlockPos pos) { return true; }

    public void func_175713_t(BlockPos pos) { tileEntities.remove(pos); }

    public boolean func_175623_d(BlockPos pos) { return func_180495_p(pos).func_196958_f(); }

    public boolean func_175655_b(BlockPos pos, boolean dropBlock) {
        BlockState state = func_180495_p(pos);
        if (state.func_196958_f()) return false;
        // Drops the block's item directly, where the game rolls its loot table, plays the break
        // effect and leaves any fluid behind.
        ItemStack drop = new ItemStack(state.func_177230_c().func_199767_j());
        if (dropBlock && !drop.func_190926_b()) {
            func_217376_c(new ItemEntity(this, pos.func_177958_n() + 0.5, pos.func_177956_o() + 0.5, pos.func_177952_p() + 0.5, drop));
        }
        return func_175656_a(pos, Blocks.field_150350_a.func_176223_P());
    }

    public List<AxisAlignedBB> getCollisionBoxes(AxisAlignedBB area) {
        List<AxisAlignedBB> boxes = new ArrayList<AxisAlignedBB>();
        AxisAlignedBB near = area.func_186662_g(1.0E-7);
        for (int x = MathHelper.func_76128_c(near.field_72340_a); x <= MathHelper.func_76128_c(near.field_72336_d); x++)
            for (int y = MathHelper.func_76128_c(near.field_72338_b); y <= MathHelper.func_76128_c(near.field_72337_e); y++)
                for (int z = MathHelper.func_76128_c(near.field_72339_c); z <= MathHelper.func_76128_c(near.field_72334_f); z++) {
                    BlockPos pos = new BlockPos(x, y, z);
                    AxisAlignedBB cube = new AxisAlignedBB(pos);
                    if (func_180495_p(pos).hasCollision() && cube.func_186662_g(1.0E-7).intersects(area)) boxes.add(cube);
                }
        return boxes;
    }

    @Override
    public BlockRayTraceResult func_217299_a(RayTraceContext context) {
        BlockPos hitPos = null;
        Vector3d hitVec = context.end;
        for (Map.Entry<BlockPos, BlockState> e : blocks.entrySet()) {
            // Every block counts as a full cube here, where the game uses each block's own shape.
            boolean shaped = context.blockMode == RayTraceContext.BlockMode.OUTLINE || e.getValue().hasCollision();
            Optional<Vector3d> hit = shaped ? new AxisAlignedBB(e.getKey()).rayTrace(context.start, context.end) : Optional.empty();
            if (hit.isPresent() && (hitPos == null || hit.get().func_72436_e(context.start) < hitVec.func_72436_e(context.start))) {
                hitPos = e.getKey();
                hitVec = hit.get();
            }
        }
        return new BlockRayTraceResult(hitVec, hitPos == null ? new BlockPos(hitVec.field_72450_a, hitVec.field_72448_b, hitVec.field_72449_c) : hitPos, hitPos == null);
    }

    public <T extends Entity> List<T> func_175647_a(Class<? extends T> clazz, AxisAlignedBB box, Predicate<? super T> filter) {
        List<T> found = new ArrayList<T>();
        for (Entity e : entities) {
            if (clazz.isInstance(e) && e.func_70089_S() && e.func_174813_aQ().intersects(box)
                    && (filter == null || filter.test(clazz.cast(e)))) found.add(clazz.cast(e));
        }
        return found;
    }

    /**
     * Passes no filter, so spectators are included, unlike the game, which excludes them.
     */
    public <T extends Entity> List<T> func_217357_a(Class<? extends T> clazz, AxisAlignedBB box) { return func_175647_a(clazz, box, null); }

    public boolean func_217376_c(Entity entity) {
        entities.add(entity);
        return true;
    }

    public Entity getEntityByUuid(UUID id) {
        for (Entity e : entities) if (e.func_110124_au().equals(id)) return e;
        return null;
    }

    /**
     * Clears blocks whose centre lies within strength and whose hardness is not negative; unlike
     * the game, it ignores entity, causesFire and mode and harms no entity.
     */
    public Explosion func_217398_a(Entity entity, double x, double y, double z, float strength, boolean causesFire, Explosion.Mode mode) {
        Vector3d center = new Vector3d(x, y, z);
        for (BlockPos pos : new ArrayList<BlockPos>(blocks.keySet())) {
            Vector3d middle = new Vector3d(pos.func_177958_n() + 0.5, pos.func_177956_o() + 0.5, pos.func_177952_p() + 0.5);
            if (middle.func_72438_d(center) <= strength && func_180495_p(pos).func_185887_b(this, pos) >= 0) {
                func_175656_a(pos, Blocks.field_150350_a.func_176223_P());
            }
        }
        func_184148_a(null, x, y, z, SoundEvents.field_187539_bB, SoundCategory.BLOCKS, 4.0F, 1.0F);
        return new Explosion();
    }

    public void func_184133_a(PlayerEntity player, BlockPos pos, SoundEvent sound, SoundCategory category, float volume, float pitch) {
        func_184148_a(player, pos.func_177958_n() + 0.5, pos.func_177956_o() + 0.5, pos.func_177952_p() + 0.5, sound, category, volume, pitch);
    }

    public void func_184148_a(PlayerEntity player, double x, double y, double z, SoundEvent sound, SoundCategory category, float volume, float pitch) {
        // Records every sound, ignoring player, whom the server would leave out of the packet.
        sounds.add(new SPlaySoundEffectPacket(sound, category, x, y, z, volume, pitch));
    }

    public void func_195594_a(IParticleData particle, double x, double y, double z, double dx, double dy, double dz) {
    }

    public void tick() {
        for (Entity e : new ArrayList<Entity>(entities)) {
            if (e.func_70089_S()) e.func_70071_h_();
        }
        for (Entity e : entities) {
            Entity vehicle = e.func_184187_bx();
            if (vehicle != null && !vehicle.func_70089_S()) e.stopRiding();
            else if (vehicle != null) e.func_70107_b(vehicle.func_226277_ct_(), vehicle.func_226278_cu_() + vehicle.func_213302_cg(), vehicle.func_226281_cx_());
        }
        entities.removeIf(e -> !e.func_70089_S());
    }
}
