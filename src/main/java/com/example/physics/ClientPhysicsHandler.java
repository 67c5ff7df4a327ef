/*
 * Tracks on the client whether an object is held and how long the use key has been held, and turns
 * input into ThrowPacket or DropPacket messages to the server. All state is static and shared
 * between the tick handler, the click handlers and ClientForgeEvents, which reads the charge to
 * draw its gauge. setHoldingObject(true) arms requiresFreshClick, so a use key still held from the
 * pickup cannot start a charge. Local state is cleared as soon as a packet is sent, without
 * waiting for a reply.
 */
package com.example.physics;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.player.ClientPlayerEntity;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

/**
 * Held-object handler with left-click DROP and charged RIGHT-CLICK throw.
 *
 * <ul>
 *   <li><b>Left-click</b> (attack key) → drop what you're holding.</li>
 *   <li><b>Hold right mouse</b> for up to 1 second to charge → release to throw.
 *       After picking something up, the use key must be released once first.</li>
 * </ul>
 */
@Mod.EventBusSubscriber(modid = EntityRegistration.MODID, value = Dist.CLIENT)
public class ClientPhysicsHandler {

    private static boolean holdingObject = false;
    private static int chargeTicks = 0;
    private static boolean wasUsing = false;
    private static boolean requiresFreshClick = false;

    public static void setHoldingObject(boolean holding) {
        holdingObject = holding;
        if (holding) {
            requiresFreshClick = true;
        } else {
            chargeTicks = 0;
            requiresFreshClick = false;
        }
    }

    public static boolean isHoldingObject() { return holdingObject; }
    public static int getChargeTicks() { return chargeTicks; }
    /**
     * Charge is capped at 20 ticks, so 10 ticks gives 0.5 and 20 or more gives 1.0.
     */
    public static float getChargeRatio() { return Math.min(1.0f, chargeTicks / 20.0f); }

    @SubscribeEvent
    public static void onClientTick(TickEvent.ClientTickEvent event) {
        // Acting only in the END phase makes each client tick count once.
        if (event.phase != TickEvent.Phase.END) return;
        Minecraft mc = Minecraft.func_71410_x();
        ClientPlayerEntity player = mc.field_71439_g;
        if (player == null) return;

        if (holdingObject) {
            boolean isUsing = mc.field_71474_y.field_74313_G.func_151470_d();

            // Resetting wasUsing here keeps the release that clears this flag from counting as a
            // throw.
            if (requiresFreshClick) {
                if (!isUsing) requiresFreshClick = false;
                wasUsing = false;
                chargeTicks = 0;
                return;
            }

            if (isUsing) {
                if (chargeTicks < 20) chargeTicks++;
            } else if (wasUsing) {
                // Released — throw
                float power = getChargeRatio();
                NetworkHandler.sendToServer(new NetworkHandler.ThrowPacket(power));
                holdingObject = false;
                chargeTicks = 0;
            }
            wasUsing = isUsing;
        } else {
            chargeTicks = 0;
            wasUsing = false;
        }
    }

    @SubscribeEvent
    public static void onLeftClickEmpty(PlayerInteractEvent.LeftClickEmpty event) {
        // Drops only while holding; otherwise the click is left untouched.
        if (holdingObject) {
            NetworkHandler.sendToServer(new NetworkHandler.DropPacket());
            holdingObject = false;
            chargeTicks = 0;
        }
    }

    @SubscribeEvent
    public static void onLeftClickBlock(PlayerInteractEvent.LeftClickBlock event) {
        // Needs client side check for suppression
        if (event.getPlayer().field_70170_p.field_72995_K && holdingObject) {
            NetworkHandler.sendToServer(new NetworkHandler.DropPacket());
            holdingObject = false;
            chargeTicks = 0;
            // Cancels the block click so the drop does not also start hitting the block.
            event.setCanceled(true); // cancels swing on blocks if possible
        }
    }
}
