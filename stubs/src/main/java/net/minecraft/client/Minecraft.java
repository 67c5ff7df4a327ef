// Stand-in for Minecraft 1.16.5's Minecraft: the client, plus the game side that tests and the example play through
// (the integrated server's world and player, game ticks, frames and the player's inputs, firing what the game fires).
package net.minecraft.client;

import java.nio.file.*;
import java.util.*;
import com.mojang.blaze3d.matrix.MatrixStack;
import net.minecraft.block.BlockState;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraft.client.renderer.*;
import net.minecraft.client.renderer.entity.*;
import net.minecraft.client.world.ClientWorld;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.*;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.CompoundNBT;
import net.minecraft.tileentity.TileEntity;
import net.minecraft.util.*;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraft.world.server.ServerWorld;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.*;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.fml.ModLoader;
import net.minecraftforge.fml.network.FMLPlayMessages;
import net.minecraftforge.registries.ForgeRegistries;

public class Minecraft {
    private static final Minecraft INSTANCE = new Minecraft();
    private static boolean modsLoaded;

    public ClientPlayerEntity field_71439_g;
    public final GameSettings field_71474_y = new GameSettings();
    public final Path gameDir = Paths.get("run");
    public ClientWorld world;
    public ServerWorld serverWorld;
    public ServerPlayerEntity serverPlayer;
    private final ItemRenderer itemRenderer = new ItemRenderer();
    private final BlockRendererDispatcher blockRenderer = new BlockRendererDispatcher();
    private final EntityRendererManager renderManager = new EntityRendererManager();
    private final MainWindow window = new MainWindow();

    public static Minecraft func_71410_x() { return INSTANCE; }

    public ItemRenderer func_175599_af() { return itemRenderer; }

    public BlockRendererDispatcher func_175602_ab() { return blockRenderer; }

    public EntityRendererManager getRenderManager() { return renderManager; }

    // Loads the mods once per JVM, then opens a fresh pair of worlds with a fresh local player at (0.5, 1, 0.5).
    public static Minecraft startGame() throws Exception {
        Minecraft mc = INSTANCE;
        if (mc.serverPlayer != null && mc.serverPlayer.func_70089_S()) mc.logOut();
        if (!modsLoaded) ModLoader.loadMods(mc.gameDir);
        else ModLoader.loadConfigs(mc.gameDir);
        modsLoaded = true;
        mc.serverWorld = new ServerWorld();
        mc.world = new ClientWorld();
        mc.serverPlayer = new ServerPlayerEntity(mc.serverWorld);
        mc.field_71439_g = new ClientPlayerEntity(mc.world);
        mc.field_71439_g.setUniqueId(mc.serverPlayer.func_110124_au());
        mc.serverWorld.func_217376_c(mc.serverPlayer);
        mc.world.func_217376_c(mc.field_71439_g);
        mc.moveTo(0.5, 1, 0.5);
        mc.field_71474_y.field_74313_G.setPressed(false);
        Tessellator.func_178181_a().func_178180_c().drawn.clear();
        mc.itemRenderer.rendered.clear();
        mc.itemRenderer.matrices.clear();
        mc.blockRenderer.rendered.clear();
        mc.blockRenderer.matrices.clear();
        return mc;
    }

    public void fill(BlockPos from, BlockPos to, BlockState state) {
        for (int x = from.func_177958_n(); x <= to.func_177958_n(); x++)
            for (int y = from.func_177956_o(); y <= to.func_177956_o(); y++)
                for (int z = from.func_177952_p(); z <= to.func_177952_p(); z++) serverWorld.func_175656_a(new BlockPos(x, y, z), state);
    }

    public <T extends Entity> T spawn(T entity, double x, double y, double z) {
        entity.func_70107_b(x, y, z);
        entity.field_70170_p.func_217376_c(entity);
        return entity;
    }

    // One game tick: the server world, then what its entities send to the client, then the client tick.
    public void runTick() {
        serverWorld.tick();
        Set<Integer> live = new HashSet<Integer>();
        for (Entity e : serverWorld.entities) {
            if (e instanceof PlayerEntity) continue;
            live.add(e.func_145782_y());
            Entity copy = world.getEntityByID(e.func_145782_y());
            if (copy == null) {
                copy = ((FMLPlayMessages.SpawnEntity) e.func_213297_N()).spawn(world);
                world.func_217376_c(copy);
            }
            // Copies take position, rotation, motion and tracked data straight from the server
            // entity every tick; the game carries these over the network in packets.
            copy.func_180426_a(e.func_226277_ct_(), e.func_226278_cu_(), e.func_226281_cx_(), e.field_70177_z, e.field_70125_A, 3, false);
            copy.func_213317_d(e.func_213322_ci());
            copy.func_184212_Q().copyFrom(e.func_184212_Q());
        }
        for (Entity copy : world.entities) {
            if (!(copy instanceof PlayerEntity) && !live.contains(copy.func_145782_y())) copy.func_70106_y();
        }
        post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        world.tick();
        post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    public void runTicks(int count) {
        for (int i = 0; i < count; i++) runTick();
    }

    // One frame: each client entity through its renderer, then the overlay.
    @SuppressWarnings("unchecked")
    public void renderFrame() {
        IRenderTypeBuffer buffer = new IRenderTypeBuffer() {
        };
        for (Entity e : new ArrayList<Entity>(world.entities)) {
            EntityRenderer<Entity> renderer = (EntityRenderer<Entity>) renderManager.func_78713_a(e);
            // Each renderer gets a fresh matrix stack and a partial tick of 1.0, with no world or
            // camera drawn, unlike the game's frame.
            if (renderer != null) renderer.func_225623_a_(e, e.field_70177_z, 1.0F, new MatrixStack(), buffer, 15728880);
        }
        MatrixStack matrixStack = new MatrixStack();
        RenderGameOverlayEvent parent = new RenderGameOverlayEvent(matrixStack, 1.0F, window);
        post(new RenderGameOverlayEvent.Post(matrixStack, parent, RenderGameOverlayEvent.ElementType.ALL));
    }

    public void holdItem(Hand hand, ItemStack stack) {
        serverPlayer.func_184611_a(hand, stack);
        field_71439_g.func_184611_a(hand, stack.func_77946_l());
    }

    public void look(float yaw, float pitch) {
        for (PlayerEntity p : players()) {
            p.field_70177_z = yaw;
            p.field_70125_A = pitch;
        }
    }

    public void moveTo(double x, double y, double z) {
        for (PlayerEntity p : players()) p.func_70107_b(x, y, z);
    }

    public void crouch(boolean sneaking) {
        for (PlayerEntity p : players()) p.func_226284_e_(sneaking);
    }

    // Using the held item: on the client, then on the server, each side with its own player.
    public void useItem() {
        useItem(field_71439_g, world);
        useItem(serverPlayer, serverWorld);
    }

    /**
     * Uses the main hand only, and the client side calls the item directly instead of sending a
     * packet; the game tries both hands in turn.
     */
    private void useItem(PlayerEntity player, World side) {
        if (post(new PlayerInteractEvent.RightClickItem(player, Hand.MAIN_HAND))) return;
        ItemStack stack = player.func_184586_b(Hand.MAIN_HAND);
        if (!stack.func_190926_b() && !player.func_184811_cZ().func_185141_a(stack.func_77973_b())) {
            stack.func_77973_b().func_77659_a(side, player, Hand.MAIN_HAND);
        }
    }

    public void rightClickBlock(BlockPos pos) {
        // Fires the block event for the server player only, never activates the block or calls the
        // item's use on it, and goes straight to useItem unless cancelled; the game fires it on
        // both sides and tries the block first.
        if (!post(new PlayerInteractEvent.RightClickBlock(serverPlayer, Hand.MAIN_HAND, pos))) useItem();
    }

    // Whether the interaction was cancelled.
    public boolean rightClickEntity(Entity target) { return post(new PlayerInteractEvent.EntityInteract(serverPlayer, Hand.MAIN_HAND, target)); }

    // Whether the click reached the server, where it is not cancelled on the client.
    public boolean leftClickBlock(BlockPos pos) {
        return !post(new PlayerInteractEvent.LeftClickBlock(field_71439_g, pos)) && !post(new PlayerInteractEvent.LeftClickBlock(serverPlayer, pos));
    }

    public void leftClickAir() { post(new PlayerInteractEvent.LeftClickEmpty(field_71439_g)); }

    // Pressing the use key uses the held item; letting go stops the item in use.
    public void useKey(boolean down) {
        field_71474_y.field_74313_G.setPressed(down);
        if (down) {
            useItem();
        } else {
            field_71439_g.func_184597_cx();
            serverPlayer.func_184597_cx();
        }
    }

    public void logOut() {
        post(new PlayerEvent.PlayerLoggedOutEvent(serverPlayer));
        serverPlayer.func_70106_y();
    }

    // Saves the server world and opens it again, as the game does: blocks, tile entities and entities, each entity by its type.
    public void saveAndLoad() {
        List<CompoundNBT> saved = new ArrayList<CompoundNBT>();
        for (Entity e : serverWorld.entities) {
            if (e instanceof PlayerEntity || !e.func_70089_S()) continue;
            CompoundNBT tag = new CompoundNBT();
            tag.putString("id", e.getType().getRegistryName().toString());
            saved.add(e.writeWithoutTypeId(tag));
        }
        ServerWorld loaded = new ServerWorld();
        serverWorld.blocks.forEach((pos, state) -> {
            loaded.func_175656_a(pos, state);
            TileEntity tile = serverWorld.func_175625_s(pos);
            if (tile != null) loaded.func_175625_s(pos).func_230337_a_(state, tile.func_189515_b(new CompoundNBT()));
        });
        serverPlayer.field_70170_p = loaded;
        loaded.func_217376_c(serverPlayer);
        for (CompoundNBT tag : saved) {
            Entity e = ForgeRegistries.ENTITIES.getValue(new ResourceLocation(tag.getString("id"))).func_200721_a(loaded);
            e.read(tag);
            loaded.func_217376_c(e);
        }
        serverWorld = loaded;
        world = new ClientWorld();
        field_71439_g.field_70170_p = world;
        world.func_217376_c(field_71439_g);
    }

    private PlayerEntity[] players() { return new PlayerEntity[] {serverPlayer, field_71439_g}; }

    private static boolean post(Event event) { return MinecraftForge.EVENT_BUS.post(event); }
}
