// Stand-in for Forge 36's PacketDistributor.
package net.minecraftforge.fml.network;

import java.util.function.Supplier;
import net.minecraft.entity.player.ServerPlayerEntity;

public class PacketDistributor<T> {
    public static final PacketDistributor<ServerPlayerEntity> PLAYER = new PacketDistributor<ServerPlayerEntity>();
    public static final PacketDistributor<Void> ALL = new PacketDistributor<Void>();

    public PacketDistributor.PacketTarget with(Supplier<T> target) {
        return new PacketDistributor.PacketTarget(this == ALL ? null : (ServerPlayerEntity) target.get());
    }

    public PacketDistributor.PacketTarget noArg() { return new PacketDistributor.PacketTarget(null); }

    /**
     * Records only the target player; Forge's target also carries how to send.
     */
    public static class PacketTarget {
        // The one player it goes to; null for all.
        public final ServerPlayerEntity player;

        PacketTarget(ServerPlayerEntity player) { this.player = player; }
    }
}
