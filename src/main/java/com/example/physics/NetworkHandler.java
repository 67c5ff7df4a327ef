/*
 * Defines the mod's single network channel, registers its four message types and gives static
 * helpers for sending. Each message class has the same shape: encode writes its fields to the
 * buffer, decode reads them back in the same order, and handle queues the work for the game thread
 * and marks the packet handled. ThrowPacket and DropPacket call into PhysicsEventHandler with the
 * sending player. HoldSyncPacket updates ClientPhysicsHandler, and TimeSyncPacket sets the static
 * PhysicsEventHandler.TIME_STOPPED flag. register must run before anything is sent, because the
 * message ids come from the order of its calls.
 */
package com.example.physics;

import java.util.Optional;
import java.util.function.Supplier;

import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.network.PacketBuffer;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.network.NetworkDirection;
import net.minecraftforge.fml.network.NetworkEvent;
import net.minecraftforge.fml.network.NetworkRegistry;
import net.minecraftforge.fml.network.PacketDistributor;
import net.minecraftforge.fml.network.simple.SimpleChannel;

/** The mod's network channel: throw and drop requests to the server, hold and time state to the clients. */
public final class NetworkHandler {

    /**
     * Both version predicates below accept a remote side only when its version string equals this
     * one, so any other value is refused, including the markers Forge passes for a peer without
     * the channel.
     */
    private static final String PROTOCOL_VERSION = "1";

    /**
     * The channel is named by the mod id and "main"; LoadTest looks it up by that name.
     */
    public static final SimpleChannel CHANNEL = NetworkRegistry.newSimpleChannel(
            new ResourceLocation(EntityRegistration.MODID, "main"),
            () -> PROTOCOL_VERSION, PROTOCOL_VERSION::equals, PROTOCOL_VERSION::equals);

    /**
     * Only static members are used, so no instance is ever created.
     */
    private NetworkHandler() {}

    /**
     * Ids are handed out in call order: ThrowPacket 0, DropPacket 1, HoldSyncPacket 2,
     * TimeSyncPacket 3. Both sides must register in the same order for the ids to match, and
     * LoadTest expects exactly this order.
     */
    public static void register() {
        int id = 0;
        CHANNEL.registerMessage(id++, ThrowPacket.class, ThrowPacket::encode, ThrowPacket::decode, ThrowPacket::handle);
        CHANNEL.registerMessage(id++, DropPacket.class, DropPacket::encode, DropPacket::decode, DropPacket::handle);
        // These two are limited to the server-to-client direction. The two request packets above
        // get no direction, so they can be decoded on either side.
        CHANNEL.registerMessage(id++, HoldSyncPacket.class, HoldSyncPacket::encode, HoldSyncPacket::decode, HoldSyncPacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_CLIENT));
        CHANNEL.registerMessage(id++, TimeSyncPacket.class, TimeSyncPacket::encode, TimeSyncPacket::decode, TimeSyncPacket::handle,
                Optional.of(NetworkDirection.PLAY_TO_CLIENT));
    }

    public static void sendToServer(Object msg) {
        CHANNEL.sendToServer(msg);
    }

    public static void sendToPlayer(ServerPlayerEntity player, Object msg) {
        // The supplier picks one player as the only receiver.
        CHANNEL.send(PacketDistributor.PLAYER.with(() -> player), msg);
    }

    public static void sendToAll(Object msg) {
        CHANNEL.send(PacketDistributor.ALL.noArg(), msg);
    }

    /** Client to server: throw what is held, with the charge as a share of full power. */
    public static class ThrowPacket {
        /**
         * Passed to handleThrowRequest exactly as read, with no range check here.
         */
        private final float power;

        public ThrowPacket(float power) {
            this.power = power;
        }

        static void encode(ThrowPacket msg, PacketBuffer buf) {
            buf.writeFloat(msg.power);
        }

        static ThrowPacket decode(PacketBuffer buf) {
            return new ThrowPacket(buf.readFloat());
        }

        /**
         * Network handlers run off the game thread, so the throw is queued with enqueueWork rather
         * than run in place. The sender is looked up inside the queued task.
         */
        static void handle(ThrowPacket msg, Supplier<NetworkEvent.Context> ctx) {
            ctx.get().enqueueWork(() -> PhysicsEventHandler.handleThrowRequest(ctx.get().getSender(), msg.power));
            ctx.get().setPacketHandled(true);
        }
    }

    /** Client to server: let go of what is held, with no throw. */
    public static class DropPacket {
        /**
         * The message has no payload; its registered id alone carries the request.
         */
        static void encode(DropPacket msg, PacketBuffer buf) {
        }

        static DropPacket decode(PacketBuffer buf) {
            return new DropPacket();
        }

        static void handle(DropPacket msg, Supplier<NetworkEvent.Context> ctx) {
            ctx.get().enqueueWork(() -> PhysicsEventHandler.handleDropRequest(ctx.get().getSender()));
            ctx.get().setPacketHandled(true);
        }
    }

    /** Server to client: whether the player now holds something. */
    public static class HoldSyncPacket {
        private final boolean holding;

        public HoldSyncPacket(boolean holding) {
            this.holding = holding;
        }

        static void encode(HoldSyncPacket msg, PacketBuffer buf) {
            buf.writeBoolean(msg.holding);
        }

        static HoldSyncPacket decode(PacketBuffer buf) {
            return new HoldSyncPacket(buf.readBoolean());
        }

        static void handle(HoldSyncPacket msg, Supplier<NetworkEvent.Context> ctx) {
            // Sets the flag that ClientPhysicsHandler.isHoldingObject reports, which the tests
            // check after pickups and throws.
            ctx.get().enqueueWork(() -> ClientPhysicsHandler.setHoldingObject(msg.holding));
            ctx.get().setPacketHandled(true);
        }
    }

    /** Server to clients: whether time is stopped. */
    public static class TimeSyncPacket {
        private final boolean stopped;

        public TimeSyncPacket(boolean stopped) {
            this.stopped = stopped;
        }

        static void encode(TimeSyncPacket msg, PacketBuffer buf) {
            buf.writeBoolean(msg.stopped);
        }

        static TimeSyncPacket decode(PacketBuffer buf) {
            return new TimeSyncPacket(buf.readBoolean());
        }

        static void handle(TimeSyncPacket msg, Supplier<NetworkEvent.Context> ctx) {
            // Assigns the same static field that the watch tests read through
            // PhysicsEventHandler.TIME_STOPPED.
            ctx.get().enqueueWork(() -> PhysicsEventHandler.TIME_STOPPED = msg.stopped);
            ctx.get().setPacketHandled(true);
        }
    }
}
