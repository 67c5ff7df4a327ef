// Stand-in for Forge 36's FMLPlayMessages: the entity spawn message that client copies are made from.
package net.minecraftforge.fml.network;

import java.util.UUID;
import io.netty.buffer.Unpooled;
import net.minecraft.entity.*;
import net.minecraft.network.*;
import net.minecraft.util.math.vector.Vector3d;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.registry.IEntityAdditionalSpawnData;

public class FMLPlayMessages {
    public static class SpawnEntity implements IPacket<Object> {
        private final EntityType<?> type;
        private final int entityId;
        private final UUID uuid;
        private final Vector3d pos;
        private final Vector3d motion;
        private final float yaw;
        private final float pitch;
        private final PacketBuffer spawnData = new PacketBuffer(Unpooled.buffer());

        public SpawnEntity(Entity entity) {
            this.type = entity.getType();
            this.entityId = entity.func_145782_y();
            this.uuid = entity.func_110124_au();
            this.pos = entity.func_213303_ch();
            // Unlike Forge, which packs yaw and pitch into bytes and clamps motion to about 3.9
            // per axis, this stub keeps the exact values.
            this.motion = entity.func_213322_ci();
            this.yaw = entity.field_70177_z;
            this.pitch = entity.field_70125_A;
            if (entity instanceof IEntityAdditionalSpawnData) ((IEntityAdditionalSpawnData) entity).writeSpawnData(spawnData);
        }

        public Entity spawn(World world) {
            Entity copy = type.func_200721_a(world);
            copy.setEntityId(entityId);
            copy.setUniqueId(uuid);
            copy.func_70107_b(pos.field_72450_a, pos.field_72448_b, pos.field_72449_c);
            copy.field_70177_z = yaw;
            copy.field_70125_A = pitch;
            copy.func_213317_d(motion);
            if (copy instanceof IEntityAdditionalSpawnData) ((IEntityAdditionalSpawnData) copy).readSpawnData(spawnData);
            return copy;
        }
    }
}
