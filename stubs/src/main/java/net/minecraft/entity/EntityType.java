// Stand-in for Minecraft 1.16.5's EntityType.
package net.minecraft.entity;

import net.minecraft.entity.item.ItemEntity;
import net.minecraft.entity.passive.PigEntity;
import net.minecraft.entity.player.PlayerEntity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraftforge.registries.*;

public class EntityType<T extends Entity> extends ForgeRegistryEntry<EntityType<?>> {
    public static final EntityType<PigEntity> PIG = register("pig", EntityType.Builder.<PigEntity>func_220322_a(PigEntity::new, EntityClassification.CREATURE).func_220321_a(0.9F, 0.9F));
    public static final EntityType<ItemEntity> ITEM = register("item", EntityType.Builder.<ItemEntity>func_220322_a(ItemEntity::new, EntityClassification.MISC).func_220321_a(0.25F, 0.25F));
    public static final EntityType<PlayerEntity> PLAYER = register("player", EntityType.Builder.<PlayerEntity>func_220322_a(null, EntityClassification.MISC).func_220321_a(0.6F, 1.8F));

    public final EntityType.Builder<T> builder;

    private EntityType(EntityType.Builder<T> builder) { this.builder = builder; }

    private static <T extends Entity> EntityType<T> register(String id, EntityType.Builder<T> builder) {
        EntityType<T> type = builder.func_206830_a(id);
        ForgeRegistries.ENTITIES.register(new ResourceLocation(id), type);
        return type;
    }

    /**
     * PLAYER has a null factory, so calling this on it throws NullPointerException in this stub,
     * unlike the game, whose player type builds nothing and returns null.
     */
    public T func_200721_a(World world) { return builder.factory.create(this, world); }
    public float getWidth() { return builder.width; }
    public float getHeight() { return builder.height; }

    public static class Builder<T extends Entity> {
        private final EntityType.IFactory<T> factory;
        private float width = 0.6F;
        private float height = 1.8F;
        public int trackingRange = 5;
        public int updateInterval = 3;
        public boolean velocityUpdates;

        private Builder(EntityType.IFactory<T> factory) { this.factory = factory; }

        /**
         * The classification is ignored here, while the game's builder keeps it for the type.
         */
        public static <T extends Entity> EntityType.Builder<T> func_220322_a(EntityType.IFactory<T> factory, EntityClassification classification) {
            return new EntityType.Builder<T>(factory);
        }

        public EntityType.Builder<T> func_220321_a(float width, float height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public EntityType.Builder<T> setTrackingRange(int range) {
            this.trackingRange = range;
            return this;
        }

        public EntityType.Builder<T> setUpdateInterval(int interval) {
            this.updateInterval = interval;
            return this;
        }

        public EntityType.Builder<T> setShouldReceiveVelocityUpdates(boolean value) {
            this.velocityUpdates = value;
            return this;
        }

        public EntityType<T> func_206830_a(String id) { return new EntityType<T>(this); }
    }

    public interface IFactory<T extends Entity> {
        T create(EntityType<T> type, World world);
    }
}
