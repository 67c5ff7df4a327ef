// Stand-in for Forge 36's SimpleChannel: each message is encoded, decoded and handed to its handler on the other side at once.
package net.minecraftforge.fml.network.simple;

import java.util.*;
import java.util.function.*;
import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.ServerPlayerEntity;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.*;

public class SimpleChannel {
    private final List<IndexedMessageCodec.MessageHandler<?>> handlers = new ArrayList<IndexedMessageCodec.MessageHandler<?>>();

    public <MSG> IndexedMessageCodec.MessageHandler<MSG> registerMessage(int index, Class<MSG> messageType,
            BiConsumer<MSG, PacketBuffer> encoder, Function<PacketBuffer, MSG> decoder,
            BiConsumer<MSG, Supplier<NetworkEvent.Context>> messageConsumer) {
        return registerMessage(index, messageType, encoder, decoder, messageConsumer, Optional.empty());
    }

    /**
     * Index ignored; messages match by class, where Forge sends the index as discriminator.
     */
    public <MSG> IndexedMessageCodec.MessageHandler<MSG> registerMessage(int index, Class<MSG> messageType,
            BiConsumer<MSG, PacketBuffer> encoder, Function<PacketBuffer, MSG> decoder,
            BiConsumer<MSG, Supplier<NetworkEvent.Context>> messageConsumer, Optional<NetworkDirection> direction) {
        IndexedMessageCodec.MessageHandler<MSG> handler =
                new IndexedMessageCodec.MessageHandler<MSG>(messageType, encoder, decoder, messageConsumer, direction);
        handlers.add(handler);
        return handler;
    }

    public List<Class<?>> messageTypes() {
        List<Class<?>> types = new ArrayList<Class<?>>();
        for (IndexedMessageCodec.MessageHandler<?> h : handlers) types.add(h.messageType);
        return types;
    }

    /**
     * Runs the handler at once on this thread, sender being Minecraft's serverPlayer field, rather
     * than sending over a connection.
     */
    public <MSG> void sendToServer(MSG message) { deliver(message, Minecraft.func_71410_x().serverPlayer); }

    public <MSG> void send(PacketDistributor.PacketTarget target, MSG message) {
        // A target naming another player gets nothing, where Forge would send it to them.
        if (target.player == null || target.player == Minecraft.func_71410_x().serverPlayer) deliver(message, null);
    }

    @SuppressWarnings("unchecked")
    private <MSG> void deliver(MSG message, ServerPlayerEntity sender) {
        for (IndexedMessageCodec.MessageHandler<?> h : handlers) {
            if (h.messageType != message.getClass()) continue;
            // As Forge does, a message that came the other way than its registered direction is dropped.
            if (h.direction.orElse(null) == (sender == null ? NetworkDirection.PLAY_TO_SERVER : NetworkDirection.PLAY_TO_CLIENT)) return;
            IndexedMessageCodec.MessageHandler<MSG> handler = (IndexedMessageCodec.MessageHandler<MSG>) h;
            PacketBuffer buffer = new PacketBuffer(Unpooled.buffer());
            handler.encoder.accept(message, buffer);
            MSG copy = handler.decoder.apply(buffer);
            NetworkEvent.Context context = new NetworkEvent.Context(sender);
            handler.consumer.accept(copy, () -> context);
            return;
        }
        throw new IllegalArgumentException("Unregistered message " + message.getClass());
    }
}
