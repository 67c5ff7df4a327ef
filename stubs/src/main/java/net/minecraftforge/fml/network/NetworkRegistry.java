// Stand-in for Forge 36's NetworkRegistry.
package net.minecraftforge.fml.network;

import java.util.*;
import java.util.function.*;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.network.simple.SimpleChannel;

public class NetworkRegistry {
    private static final Map<ResourceLocation, SimpleChannel> CHANNELS = new HashMap<ResourceLocation, SimpleChannel>();

    public static SimpleChannel newSimpleChannel(ResourceLocation name, Supplier<String> networkProtocolVersion,
                                                 Predicate<String> clientAcceptedVersions, Predicate<String> serverAcceptedVersions) {
        // The three version arguments are ignored here; Forge uses them to match client and server
        // channels.
        CHANNELS.put(name, new SimpleChannel());
        return CHANNELS.get(name);
    }

    public static SimpleChannel findChannel(ResourceLocation name) { return CHANNELS.get(name); }
}
