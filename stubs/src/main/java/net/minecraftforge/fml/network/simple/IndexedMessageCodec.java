// Stand-in for Forge 36's IndexedMessageCodec.
package net.minecraftforge.fml.network.simple;

import java.util.Optional;
import java.util.function.*;
import net.minecraft.network.PacketBuffer;
import net.minecraftforge.fml.network.*;

public class IndexedMessageCodec {
    public static class MessageHandler<MSG> {
        final Class<MSG> messageType;
        final BiConsumer<MSG, PacketBuffer> encoder;
        final Function<PacketBuffer, MSG> decoder;
        final BiConsumer<MSG, Supplier<NetworkEvent.Context>> consumer;
        final Optional<NetworkDirection> direction;

        /**
         * Unlike Forge's, records no index, so messages are looked up by class alone.
         */
        MessageHandler(Class<MSG> messageType, BiConsumer<MSG, PacketBuffer> encoder, Function<PacketBuffer, MSG> decoder,
                       BiConsumer<MSG, Supplier<NetworkEvent.Context>> consumer, Optional<NetworkDirection> direction) {
            this.messageType = messageType;
            this.encoder = encoder;
            this.decoder = decoder;
            this.consumer = consumer;
            this.direction = direction;
        }
    }
}
