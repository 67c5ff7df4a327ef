/*
 * Lets a player on the server lift blocks and living entities with an orb or gravity wand, keep
 * them hovering, then throw or drop them; it also adds a kinetic shield parry and a crouch
 * shockwave. The right-click handlers and the wand pull in onPlayerTick fill two maps keyed by
 * player UUID, HELD_BLOCKS and HELD_ENTITIES, and each grab is announced to the client with
 * HoldSyncPacket(true). onPlayerTick runs every server tick. It drops held objects when no tool is
 * in hand, prunes dead entries, steers a held entity toward a point in front of the eyes and draws
 * particles. handleThrowRequest and handleDropRequest both end in throwHeldObject, which clears
 * both map entries, restores gravity and collision, sets the launch velocity and sends
 * HoldSyncPacket(false). Logout releases held objects without throwing them.
 */
package com.example.physics;

import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.block.BlockState;
import net.minecraft.block.Blocks;
import net.minecraft.entity.Entity;
import net.minecraft.entity.LivingEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.entity.projectile.ProjectileEntity;
import net.minecraft.entity.projectile.ProjectileHelper;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.particles.BlockParticleData;
import net.minecraft.particles.ParticleTypes;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.Hand;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.SoundEvents;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.BlockRayTraceResult;
import net.minecraft.util.math.EntityRayTraceResult;
import net.minecraft.util.math.RayTraceContext;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Main event handler for the physics system.
 *
 * Server-side handling for picking up, holding and throwing blocks and entities
 * with the magic tools (orb, gravity wand, kinetic shield).
 */
@Mod.EventBusSubscriber(modid = "physics_projectiles", bus = Mod.EventBusSubscriber.Bus.FORGE)
public final class PhysicsEventHandler {

    /**
     * Multiplied by the power ratio for held living entities, so a ratio of 0.5 gives a forward
     * speed of 0.7.
     */
    private static final float ENTITY_THROW_POWER = 1.4F;
    /**
     * Distance in blocks from the eye position to the point a held entity is steered toward; see
     * getHoldPosition.
     */
    private static final double HOLD_DISTANCE = 2.5;

    /**
     * Each player holds at most one object across both maps, because every grab path checks both
     * maps before adding an entry.
     */
    public static final Map<UUID, HeldBlockData> HELD_BLOCKS =
            new ConcurrentHashMap<UUID, HeldBlockData>();

    // Track which entity each player is currently holding (one at a time).
    public static final Map<UUID, LivingEntity> HELD_ENTITIES =
            new ConcurrentHashMap<UUID, LivingEntity>();

    public static boolean TIME_STOPPED = false;

    private PhysicsEventHandler() {
    }

    /**
     * Check if a player is holding a magic tool (orb or gravity wand)
     */
    private static boolean hasMagicTool(PlayerEntity player) {
        // Either hand counts, so a tool in the off hand alone still allows grabbing and stops the
        // tick check from dropping held objects.
        return player.func_184586_b(Hand.MAIN_HAND).func_77973_b() instanceof MagicOrbItem
                || player.func_184586_b(Hand.OFF_HAND).func_77973_b() instanceof MagicOrbItem
                || player.func_184586_b(Hand.MAIN_HAND).func_77973_b() instanceof GravityWandItem
                || player.func_184586_b(Hand.OFF_HAND).func_77973_b() instanceof GravityWandItem;
    }

    /**
     * Check if a player is holding a gravity wand
     */
    private static boolean hasWand(PlayerEntity player) {
        // hasWand and hasOrb together decide right-click behaviour: a wand without an orb blocks
        // right-click pickup, and an orb in either hand allows it.
        return player.func_184586_b(Hand.MAIN_HAND).func_77973_b() instanceof GravityWandItem
            || player.func_184586_b(Hand.OFF_HAND).func_77973_b() instanceof GravityWandItem;
    }

    /**
     * Check if a player is holding a magic orb
     */
    private static boolean hasOrb(PlayerEntity player) {
        return player.func_184586_b(Hand.MAIN_HAND).func_77973_b() instanceof MagicOrbItem
            || player.func_184586_b(Hand.OFF_HAND).func_77973_b() instanceof MagicOrbItem;
    }

    public static void bootstrap() {
    }

    @SubscribeEvent
    public static void onRightClickEmpty(PlayerInteractEvent.RightClickEmpty event) {
    }

    @SubscribeEvent
    public static void onRightClickItem(PlayerInteractEvent.RightClickItem event) {
        PlayerEntity player = event.getPlayer();
        // Forge fires interaction events on both logical sides; only the server side and only the
        // main-hand event are handled, so each click is processed once.
        if (player.field_70170_p.field_72995_K || event.getHand() != Hand.MAIN_HAND) {
            return;
        }

        if (!hasMagicTool(player)) {
            return;
        }

        return;
    }

    @SubscribeEvent
    public static void onRightClickBlock(PlayerInteractEvent.RightClickBlock event) {
        PlayerEntity player = event.getPlayer();
        World world = player.field_70170_p;
        if (world.field_72995_K || event.getHand() != Hand.MAIN_HAND) {
            return;
        }

        if (!hasMagicTool(player)) {
            return;
        }

        // If already holding something, cancel block interaction entirely
        if (HELD_BLOCKS.containsKey(player.func_110124_au()) || HELD_ENTITIES.containsKey(player.func_110124_au())) {
            // Cancelling stops the block's own use action while an object is held.
            event.setCanceled(true);
            return;
        }

        // Wand alone: never pick up blocks by right-click
        if (hasWand(player) && !hasOrb(player)) {
            event.setCanceled(true);
            return;
        }

        BlockPos targetPos = event.getPos();

        // Try to pick up a block as a physics projectile
        if (pickUpBlock(player, targetPos)) {
            event.setCanceled(true);
        }
    }

    /** Right-click an entity to catch it and hold it. */
    @SubscribeEvent
    public static void onRightClickEntity(PlayerInteractEvent.EntityInteract event) {
        PlayerEntity player = event.getPlayer();
        if (player.field_70170_p.field_72995_K || event.getHand() != Hand.MAIN_HAND) return;
        // Holding anything blocks riding, the shockwave and catching alike.
        if (HELD_BLOCKS.containsKey(player.func_110124_au()) || HELD_ENTITIES.containsKey(player.func_110124_au())) {
            event.setCanceled(true);
            return;
        }

        // Empty-handed right-click on a physics projectile = ride it.
        if (player.func_184586_b(Hand.MAIN_HAND).func_190926_b()
                && event.getTarget() instanceof PhysicsProjectileEntity) {
            // Riding needs no magic tool, since this check comes before the tool test.
            player.func_184220_m(event.getTarget());
            event.setCanceled(true);
            return;
        }

        // The physics catch requires an actual magic tool (orb or wand)
        if (!hasMagicTool(player)) return;

        // Crouch-right-click = shockwave: blow nearby entities outward
        if (player.func_213453_ef()) {
            // Crouching takes priority over catching, so the clicked entity is flung with the rest
            // rather than caught.
            doShockwave(player);
            event.setCanceled(true);
            return;
        }

        Entity target = event.getTarget();
        if (target == player) return;
        // Non-living entities that are not physics projectiles fall through with the event
        // uncanceled.
        if (!(target instanceof LivingEntity || target instanceof PhysicsProjectileEntity)) return;

        catchEntity(player, target);
        event.setCanceled(true);
    }

    /**
     * Turns the target into a hovering held object: gravity off, collision off and motion zeroed,
     * so it stays in place until the tick handler or a throw moves it. A physics projectile also
     * gets the player as its shooter and is stored in HELD_BLOCKS with its own stack, state and
     * block entity data. A living entity goes into HELD_ENTITIES. Any other entity type is left
     * untouched and no packet is sent. Map put replaces an existing entry, so callers check both
     * maps first.
     */
    private static void catchEntity(PlayerEntity player, Entity targetEntity) {
        if (targetEntity instanceof PhysicsProjectileEntity) {
            PhysicsProjectileEntity projectile = (PhysicsProjectileEntity) targetEntity;
            projectile.func_212361_a(player);
            projectile.field_70145_X = true;
            projectile.func_189654_d(true);
            projectile.func_213317_d(Vector3d.field_186680_a);
            HELD_BLOCKS.put(player.func_110124_au(), new HeldBlockData(
                    projectile, projectile.getThrownStack(), projectile.getThrownBlockState(), projectile.getBlockEntityData()));
            if (player instanceof ServerPlayerEntity) {
                NetworkHandler.sendToPlayer((ServerPlayerEntity) player,
                        new NetworkHandler.HoldSyncPacket(true));
            }
        } else if (targetEntity instanceof LivingEntity) {
            LivingEntity target = (LivingEntity) targetEntity;
            HELD_ENTITIES.put(player.func_110124_au(), target);
            target.func_189654_d(true);
            target.field_70145_X = true;
            target.func_213317_d(Vector3d.field_186680_a);
            if (player instanceof ServerPlayerEntity) {
                NetworkHandler.sendToPlayer((ServerPlayerEntity) player,
                        new NetworkHandler.HoldSyncPacket(true));
            }
        }
    }

    @SubscribeEvent
    public static void onPlayerTick(TickEvent.PlayerTickEvent event) {
        // The END phase runs after the player's own update for the tick; client-side copies of the
        // event are ignored.
        if (event.phase != TickEvent.Phase.END || event.player.field_70170_p.field_72995_K) return;

        PlayerEntity player = event.player;
        UUID playerId = player.func_110124_au();

        // SAFETY CHECK: If player unequips the magic tool, drop whatever they are holding
        if (!hasMagicTool(player) && (HELD_BLOCKS.containsKey(playerId) || HELD_ENTITIES.containsKey(playerId))) {
            // A drop is a throw at power zero; the return skips the rest of this tick, including
            // the shield and the particles.
            handleDropRequest(player);
            return; 
        }

        // Wand Attraction Logic (Pulling entities to crosshair)
        if (player.func_184587_cr() && player.func_184607_cu().func_77973_b() instanceof GravityWandItem
                && !HELD_BLOCKS.containsKey(playerId) && !HELD_ENTITIES.containsKey(playerId)) {
            Vector3d start = player.func_174824_e(1.0f);
            Vector3d look = player.func_70040_Z();
            double reach = 25.0;
            Vector3d end = start.func_178787_e(look.func_186678_a(reach));

            // Wand pulls entities OR projectiles in a wide cone; without an entity hit it rips out the block in sight.
            AxisAlignedBB aabb = player.func_174813_aQ().func_216361_a(look.func_186678_a(reach)).func_186662_g(3.0);
            // Entity trace along the look ray inside a swept box, which is the player's box
            // stretched 25 blocks along the look and grown by 3. The last argument is the squared
            // reach, 625, which limits the hit distance.
            EntityRayTraceResult hit = ProjectileHelper.func_221273_a(player, start, end, aabb,
                    e -> (e instanceof LivingEntity || e instanceof ProjectileEntity)
                            && !e.func_175149_v() && e != player,
                    reach * reach);

            if (hit != null) {
                Entity target = hit.func_216348_a();
                // Measured from the eyes to the entity's position: closer than 3.5 blocks it is
                // caught, farther away it is pulled.
                double dist = player.func_174824_e(1.0f).func_72438_d(target.func_213303_ch());
                // Projectiles that are not physics projectiles, such as arrows, pass the trace
                // filter but catchEntity ignores them; use is still stopped.
                if (dist < 3.5) {
                    // Seamless catch via wand (use shared logic)
                    catchEntity(player, target);
                    // Interrupt use to prevent further actions
                    player.func_184597_cx();
                } else {
                    // Pull towards player
                    Vector3d toPlayer = player.func_174824_e(1.0f).func_178788_d(target.func_213303_ch()).func_72432_b();
                    // The new motion keeps half the old velocity and adds 0.7 toward the eyes.
                    // From rest that gives a speed of 0.7 per tick, and repeated ticks approach
                    // about 1.4, where 0.5 * 1.4 + 0.7 = 1.4.
                    target.func_213317_d(target.func_213322_ci().func_186678_a(0.5).func_178787_e(toPlayer.func_186678_a(0.7)));
                    target.field_70160_al = true;
                    // Fall distance is reset on every tick of the pull, and the airborne and
                    // velocity-changed flags are set along with the new motion.
                    target.field_70143_R = 0;
                    if (target instanceof LivingEntity) {
                        ((LivingEntity) target).field_70133_I = true;
                    }
                }
            } else {
                // With no entity in the way, a block trace along the same ray finds the first
                // block outline and ignores fluids.
                RayTraceContext clip = new RayTraceContext(start, end, RayTraceContext.BlockMode.OUTLINE,
                        RayTraceContext.FluidMode.NONE, player);
                BlockRayTraceResult blockHit = player.field_70170_p.func_217299_a(clip);
                if (blockHit.func_216346_c() == RayTraceResult.Type.BLOCK) {
                    BlockPos hitPos = blockHit.func_216350_a();
                    // The hit block's centre must also lie within 25 blocks of the eyes.
                    // ripBlockAsEntity does not add to HELD_BLOCKS, so this branch stays active
                    // and can rip another block on a later tick while use continues.
                    if (player.func_174824_e(1.0f)
                            .func_72438_d(new Vector3d(hitPos.func_177958_n() + 0.5, hitPos.func_177956_o() + 0.5,
                                    hitPos.func_177952_p() + 0.5)) <= reach && player.field_70170_p instanceof ServerWorld) {
                        ripBlockAsEntity(player, hitPos, (ServerWorld) player.field_70170_p);
                    }
                }
            }
        }


        // Kinetic Shield (Parry & Shield Push)
        if (player.func_184587_cr() && player.func_184607_cu().func_77973_b() instanceof KineticShieldItem) {
            Vector3d pos = player.func_213303_ch();
            Vector3d look = player.func_70040_Z();
            double radius = 4.0;
            // A cube made by growing the player's box 4 blocks in each direction; the view-cone
            // test below narrows it.
            AxisAlignedBB shieldBox = player.func_174813_aQ().func_186662_g(radius);
            
            List<Entity> threats = player.field_70170_p.func_175647_a(Entity.class, shieldBox, 
                    e -> (e instanceof LivingEntity || e instanceof ProjectileEntity) && e != player);
            
            for (Entity threat : threats) {
                Vector3d toThreat = threat.func_213303_ch().func_178788_d(pos).func_72432_b();
                // A dot product above 0.2 means the threat lies within about 78 degrees of the
                // look direction.
                if (look.func_72430_b(toThreat) > 0.2) { // Threat is within the view cone
                    Vector3d toPlayer = pos.func_178788_d(threat.func_213303_ch()).func_72432_b();
                    Vector3d threatVel = threat.func_213322_ci();
                    
                    // If it's moving and not heading away from you -> PARRY
                    if (threatVel.func_189985_c() > 0.01 && threatVel.func_72432_b().func_72430_b(toPlayer) > -0.2) {
                        // DEFLECT / PARRY
                        Vector3d bounce = threatVel.func_186678_a(-2.5).func_72441_c(0, 0.4, 0);
                        // A parry applies when speed exceeds 0.1 (squared above 0.01) and the
                        // motion is not clearly heading away. The bounce reverses the velocity at
                        // 2.5 times and adds 0.4 upward, so (1, 0, 0) becomes (-2.5, 0.4, 0).
                        threat.func_213317_d(bounce);
                        threat.field_70160_al = true;
                        // The deflected projectile now has the defending player as its shooter.
                        if (threat instanceof PhysicsProjectileEntity) {
                            ((PhysicsProjectileEntity)threat).func_212361_a(player);
                        }
                        
                        // Parry Sound & Particle
                        if (player.field_70170_p instanceof ServerWorld) {
                            ServerWorld s = (ServerWorld) player.field_70170_p;
                            s.func_195598_a(ParticleTypes.field_197603_N, 
                                    threat.func_226277_ct_(), threat.func_226278_cu_() + threat.func_213302_cg() / 2.0F, threat.func_226281_cx_(), 
                                    1, 0,0,0, 0);
                            s.func_184148_a(null, threat.func_226277_ct_(), threat.func_226278_cu_(), threat.func_226281_cx_(), 
                                    SoundEvents.field_187767_eL, SoundCategory.PLAYERS, 1.0f, 0.8f);
                        }
                    } 
                    // SHIELD PUSH (Stationary/Living Entities)
                    else if (threat instanceof LivingEntity && threat.func_70032_d(player) < 3.0) {
                        // Push them away from the shield
                        Vector3d push = toThreat.func_186678_a(1.5).func_72441_c(0, 0.5, 0);
                        // Reached only for slow or receding threats, since moving living entities
                        // take the parry branch. For those closer than 3 blocks, motion is
                        // replaced with 1.5 outward plus 0.5 upward.
                        threat.func_213317_d(push);
                        threat.field_70160_al = true;
                    }
                }
            }
            

            // Visual "Force Barrier" particles
            if (player.field_70170_p instanceof ServerWorld) {
                ServerWorld s = (ServerWorld) player.field_70170_p;
                // The barrier centre is 2 blocks ahead of the eyes.
                Vector3d center = player.func_174824_e(1.0f).func_178787_e(look.func_186678_a(2.0));
                // Draw a small circle/plane in front of player
                Vector3d right = look.func_72431_c(new Vector3d(0,1,0)).func_72432_b();
                // right and up span the plane that faces the look direction. When looking straight
                // up or down, the cross product is zero, both vectors become zero and every
                // particle lands on the centre.
                Vector3d up = right.func_72431_c(look).func_72432_b();
                for (int i = 0; i < 8; i++) {
                    double angle = s.field_73012_v.nextDouble() * Math.PI * 2;
                    // Taking the square root of a uniform value spreads points evenly over the
                    // 1.5-block disk instead of bunching them at the centre.
                    double dist = Math.sqrt(s.field_73012_v.nextDouble()) * 1.5;
                    Vector3d pPos = center.func_178787_e(right.func_186678_a(Math.cos(angle) * dist))
                                          .func_178787_e(up.func_186678_a(Math.sin(angle) * dist));
                    s.func_195598_a(ParticleTypes.field_197625_r, 
                            pPos.field_72450_a, pPos.field_72448_b, pPos.field_72449_c, 
                            1, 0.6, 0.8, 1.0, 0);
                }
            }
        }

        // Held block: drop stale entries, show the foot ring
        HeldBlockData data = HELD_BLOCKS.get(playerId);
        if (data != null) {
            // An entry whose projectile is no longer alive is pruned here.
            if (!data.visualEntity.func_70089_S()) {
                HELD_BLOCKS.remove(playerId);
            } else if (player.field_70170_p instanceof ServerWorld) {
                // The foot ring is drawn on every third tick of the player's age.
                ServerWorld s = (ServerWorld) player.field_70170_p;
                // Ring at player's feet while holding the block
                if ((player.field_70173_aa % 3) == 0) spawnFootCircle(s, player);
            }
        }

        // Update entity position
        LivingEntity entity = HELD_ENTITIES.get(playerId);
        if (entity != null) {
            if (!entity.func_70089_S()) {
                HELD_ENTITIES.remove(playerId);
            } else {
                // Target position is in front of the player
                Vector3d holdPos = getHoldPosition(player);
                // Lowering the target by half the entity's height puts the entity's vertical
                // middle at the hold point.
                Vector3d targetPos = holdPos.func_72441_c(0, -(entity.func_213302_cg() * 0.5), 0);
                Vector3d currentPos = entity.func_213303_ch();
                Vector3d move = targetPos.func_178788_d(currentPos);

                // Gravity and collision are set off again every tick, so they stay off for as long
                // as the hold lasts.
                entity.func_189654_d(true);
                entity.field_70145_X = true;
                // Each tick the entity covers 40 percent of the remaining gap: from 5 blocks away
                // it moves 2 and has 3 left, so the gap shrinks by a factor of 0.6 per tick.
                entity.func_213317_d(move.func_186678_a(0.4));
                entity.field_70143_R = 0;
                // The position is set directly to the current position plus the new motion, so the
                // step happens within this tick.
                entity.func_70107_b(currentPos.field_72450_a + entity.func_213322_ci().field_72450_a,
                        currentPos.field_72448_b + entity.func_213322_ci().field_72448_b,
                        currentPos.field_72449_c + entity.func_213322_ci().field_72449_c);
                entity.field_70160_al = true;
                entity.field_70133_I = true;

                if (player.field_70170_p instanceof ServerWorld && (player.field_70173_aa % 3) == 0) {
                    spawnFootCircle((ServerWorld) player.field_70170_p, player);
                }
            }
        }
    }

    /** Pick up the block at the given position as a held physics projectile. */
    private static boolean pickUpBlock(PlayerEntity player, BlockPos pos) {
        World world = player.field_70170_p;
        BlockState state = world.func_180495_p(pos);
        // Air and blocks with negative hardness, the unbreakable ones, are refused, as are players
        // who may not edit the world or modify this position.
        if (state.isAir(world, pos) || state.func_185887_b(world, pos) < 0) return false;
        if (!player.func_175142_cm() || !world.func_175660_a(player, pos)) return false;

        CompoundNBT tileData = null;
        // The block entity's data is saved and the block entity removed before the block becomes
        // air, so the data travels with the projectile.
        TileEntity blockEntity = world.func_175625_s(pos);
        if (blockEntity != null) {
            tileData = blockEntity.func_189515_b(new CompoundNBT());
            world.func_175713_t(pos);
        }

        Item blockItem = state.func_177230_c().func_199767_j();
        if (!(world instanceof ServerWorld)) return false;
        PhysicsProjectileEntity visual =
                new PhysicsProjectileEntity((ServerWorld) world, player, new ItemStack(blockItem), state);
        if (tileData != null) visual.setBlockEntityData(tileData);
        visual.func_189654_d(true);
        visual.field_70145_X = true;
        // Placed at the block's centre with gravity and collision off, so it hovers where the
        // block was.
        visual.func_70107_b(pos.func_177958_n() + 0.5, pos.func_177956_o() + 0.5, pos.func_177952_p() + 0.5);
        ((ServerWorld) world).func_217376_c(visual);

        // The source block is cleared only after the projectile has been added to the world.
        world.func_175656_a(pos, Blocks.field_150350_a.func_176223_P());
        HELD_BLOCKS.put(player.func_110124_au(),
                new HeldBlockData(visual, new ItemStack(blockItem), state, tileData));
        if (player instanceof ServerPlayerEntity) {
            NetworkHandler.sendToPlayer((ServerPlayerEntity) player,
                    new NetworkHandler.HoldSyncPacket(true));
        }
        return true;
    }

    /**
     * Rip a block at the given position out of the world and spawn it as a physics projectile.
     */
    public static void ripBlockAsEntity(PlayerEntity player, BlockPos pos, ServerWorld serverWorld) {
        BlockState state = serverWorld.func_180495_p(pos);
        if (state.isAir(serverWorld, pos) || state.func_185887_b(serverWorld, pos) < 0) return;
        // player may be null; the permission checks are then skipped and the projectile is built
        // from coordinates instead of from a player.
        if (player != null && (!player.func_175142_cm() || !serverWorld.func_175660_a(player, pos))) return;

        CompoundNBT tileData = null;
        TileEntity blockEntity = serverWorld.func_175625_s(pos);
        if (blockEntity != null) {
            tileData = blockEntity.func_189515_b(new CompoundNBT());
            serverWorld.func_175713_t(pos);
        }
        Item blockItem = state.func_177230_c().func_199767_j();
        PhysicsProjectileEntity visual;
        if (player != null) {
            visual = new PhysicsProjectileEntity(serverWorld, player, new ItemStack(blockItem), state);
        } else {
            visual = new PhysicsProjectileEntity(serverWorld, pos.func_177958_n() + 0.5, pos.func_177956_o() + 0.5, pos.func_177952_p() + 0.5, new ItemStack(blockItem), state);
        }
        if (tileData != null) visual.setBlockEntityData(tileData);
        // Placed a quarter block lower than pickUpBlock places it. Gravity and collision are left
        // as the projectile sets them, and it is not recorded as held.
        visual.func_70107_b(pos.func_177958_n() + 0.5, pos.func_177956_o() + 0.25, pos.func_177952_p() + 0.5);
        serverWorld.func_217376_c(visual);

        serverWorld.func_175656_a(pos, Blocks.field_150350_a.func_176223_P());
        // Twenty particles carrying the ripped block state, plus that state's break sound, mark
        // the removal.
        serverWorld.func_195598_a(new BlockParticleData(ParticleTypes.field_197611_d, state),
                pos.func_177958_n() + 0.5, pos.func_177956_o() + 0.5, pos.func_177952_p() + 0.5,
                20, 0.3, 0.3, 0.3, 0.1);
        serverWorld.func_184148_a(null, pos.func_177958_n(), pos.func_177956_o(), pos.func_177952_p(),
                state.func_215695_r().func_185845_c(), SoundCategory.BLOCKS, 1.0f, 0.8f);
    }

    /**
     * Releases whatever the player holds and launches it along the normalised look vector; a
     * powerRatio of 0 means a drop. Both map entries are removed, so each hold can be thrown only
     * once.
     */
    private static void throwHeldObject(PlayerEntity player, float powerRatio) {
        UUID playerId = player.func_110124_au();
        Vector3d look = player.func_70040_Z().func_72432_b();
        boolean thrown = false;

        // THROW HELD BLOCK
        HeldBlockData data = HELD_BLOCKS.remove(playerId);
        if (data != null) {
            PhysicsProjectileEntity entity = data.visualEntity;
            // A projectile that is no longer alive is not launched, but it still counts as thrown,
            // so the client still gets the release packet.
            if (entity.func_70089_S()) {
                entity.field_70145_X = false;
                entity.func_189654_d(false);
                float basePower = 1.8F;
                try {
                    // LAUNCH_POWER from the config replaces the default of 1.8 when it can be
                    // read; any exception while reading keeps 1.8.
                    basePower = PhysicsConfig.LAUNCH_POWER.get().floatValue();
                } catch (Exception ignored) {
                }
                // The ratio is floored at 0.01, so a drop still nudges the block forward by 1.8 *
                // 0.01 = 0.018. A ratio of 0.5 gives 0.9 along the look plus 0.08 upward.
                float power = basePower * Math.max(0.01F, powerRatio);
                
                entity.func_213317_d(look.func_186678_a(power).func_72441_c(0, powerRatio <= 0.0f ? 0.0 : 0.08, 0));
                entity.field_70133_I = true;
            }
            thrown = true;
        }

        // THROW HELD ENTITY
        LivingEntity entity = HELD_ENTITIES.remove(playerId);
        if (entity != null) {
            entity.func_189654_d(false);
            entity.field_70145_X = false;
            // A held entity always gets 0.15 upward, even on a drop where its forward speed is 0;
            // a ratio of 1.0 gives 1.4 forward.
            float pwr = ENTITY_THROW_POWER * powerRatio;
            entity.func_213317_d(look.func_186678_a(pwr).func_72441_c(0, 0.15, 0));
            thrown = true;
        }

        // Recoil: push the player backward based on thrown object weight
        if (thrown && powerRatio > 0.0F) {
            // Recoil weight is 0.5 for an entity. For a block it is ten times the block's gravity,
            // but at least 0.2, so gravity 0.04 gives 0.4, and full power pushes the player back
            // by 0.2 * 0.4 * 1.0 = 0.08.
            double weight = 0.5;
            if (data != null) {
                BlockPhysicsProperties props = BlockPhysicsProperties.of(data.blockState);
                weight = Math.max(0.2, props.gravity * 10.0); // Heavier = more recoil
            }
            Vector3d recoil = look.func_186678_a(-0.2 * weight * powerRatio);
            player.func_213317_d(player.func_213322_ci().func_178787_e(recoil));
            player.field_70133_I = true;
        }

        // Sent whenever anything was released, drops included.
        if (thrown && player instanceof ServerPlayerEntity) {
            NetworkHandler.sendToPlayer((ServerPlayerEntity) player,
                    new NetworkHandler.HoldSyncPacket(false));
        }
    }

    static Vector3d getHoldPosition(PlayerEntity player) {
        // The point 2.5 blocks along the normalised look direction from the eyes, using a partial
        // tick of 1.
        return player.func_174824_e(1.0f).func_178787_e(player.func_70040_Z().func_72432_b().func_186678_a(HOLD_DISTANCE));
    }

    /**
     * powerRatio is passed through unchanged; it is only floored for blocks, so values above 1
     * throw harder than the base power.
     */
    public static void handleThrowRequest(PlayerEntity player, float powerRatio) {
        throwHeldObject(player, powerRatio);
    }

    public static void handleDropRequest(PlayerEntity player) {
        // Same as a throw at power zero: no recoil, no upward lift for a block, only the minimal
        // forward nudge.
        throwHeldObject(player, 0.0f);
    }

    public static void handleWandPull(PlayerEntity player) {
    }


    @SubscribeEvent
    public static void onPlayerLogout(PlayerEvent.PlayerLoggedOutEvent event) {
        PlayerEntity player = event.getPlayer();
        UUID id = player.func_110124_au();

        // Logout restores gravity and collision but leaves motion unchanged and sends no packet.
        HeldBlockData block = HELD_BLOCKS.remove(id);
        if (block != null && block.visualEntity.func_70089_S()) {
            block.visualEntity.func_189654_d(false);
            block.visualEntity.field_70145_X = false;
        }

        LivingEntity entity = HELD_ENTITIES.remove(id);
        if (entity != null && entity.func_70089_S()) {
            entity.func_189654_d(false);
            entity.field_70145_X = false;
        }
    }

    /** Crouch-right-click: fling nearby entities outward from the player. */
    private static void doShockwave(PlayerEntity player) {
        World world = player.field_70170_p;
        Vector3d center = player.func_213303_ch();
        if (world instanceof ServerWorld) {
            ServerWorld s = (ServerWorld) world;
            s.func_195598_a(ParticleTypes.field_197626_s, center.field_72450_a, center.field_72448_b + 1, center.field_72449_c, 1, 0,0,0, 0);
            s.func_184148_a(null, player.func_226277_ct_(), player.func_226278_cu_(), player.func_226281_cx_(),
                    SoundEvents.field_187539_bB, SoundCategory.PLAYERS, 1.0f, 1.5f);
        }
        // Covers entities in a cube 8 blocks out from the player's box. Strength falls off
        // linearly with distance and reaches zero at 8 blocks, so entities in the cube's corners
        // get nothing. At 4 blocks the falloff is 0.5, adding 1.25 outward and 0.25 upward to the
        // existing motion.
        AxisAlignedBB aabb = player.func_174813_aQ().func_186662_g(8.0);
        for (Entity e : world.func_175647_a(Entity.class, aabb,
                c -> (c instanceof LivingEntity || c instanceof ProjectileEntity) && !c.func_175149_v())) {
            // The player also matches the filter. Standing at the centre, its direction normalises
            // to zero, so it receives only the 0.5 upward part.
            Vector3d dir = e.func_213303_ch().func_178788_d(center).func_72432_b();
            double dist = e.func_70032_d(player);
            double falloff = 1.0 - Math.min(1.0, dist / 8.0);
            e.func_213317_d(e.func_213322_ci().func_178787_e(dir.func_186678_a(2.5 * falloff).func_72441_c(0, 0.5 * falloff, 0)));
            e.field_70133_I = true;
            if (e instanceof LivingEntity) ((LivingEntity) e).field_70160_al = true;
        }
    }

    /** Witch particles arranged in a small rotating ring at the player's feet. */
    private static void spawnFootCircle(ServerWorld s, PlayerEntity player) {
        // Three points 120 degrees apart, rotated by 0.15 radians per tick of the player's age;
        // drawn every third tick, the ring turns 0.45 radians between draws.
        double radius = 0.6;
        double y = player.func_226278_cu_() + 0.05;
        for (int i = 0; i < 3; i++) {
            double a = (Math.PI * 2) * i / 3.0 + (player.field_70173_aa * 0.15);
            double px = player.func_226277_ct_() + Math.cos(a) * radius;
            double pz = player.func_226281_cx_() + Math.sin(a) * radius;
            s.func_195598_a(ParticleTypes.field_197607_R, px, y, pz, 1, 0, 0, 0, 0);
        }
    }

    /**
     * Snapshot of a held block: the live projectile plus the stack, state and block entity data it
     * came from, with tileData null when the block had none. throwHeldObject launches visualEntity
     * and reads blockState to work out recoil weight.
     */
    public static class HeldBlockData {
        public final PhysicsProjectileEntity visualEntity;
        public final ItemStack stack;
        public final BlockState blockState;
        public final CompoundNBT tileData;

        public HeldBlockData(PhysicsProjectileEntity visualEntity, ItemStack stack, BlockState blockState, CompoundNBT tileData) {
            this.visualEntity = visualEntity;
            this.stack = stack;
            this.blockState = blockState;
            this.tileData = tileData;
        }
    }
}
