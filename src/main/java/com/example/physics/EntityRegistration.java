/*
 * Declares the mod id and a deferred entity-type registry with two entries, and sets up client
 * renderers and item model properties. register must attach ENTITY_TYPES to the mod event bus, or
 * the RegistryObjects are never filled. registerClientRenderers calls get() on both entity types
 * and on two items, so it relies on that registration having already run.
 */
package com.example.physics;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.EntityRendererManager;
import net.minecraft.client.renderer.entity.SpriteRenderer;
import net.minecraft.entity.EntityClassification;
import net.minecraft.entity.EntityType;
import net.minecraft.item.ItemModelsProperties;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.RegistryObject;
import net.minecraftforge.fml.client.registry.RenderingRegistry;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;

public final class EntityRegistration {

    /**
     * Shared by the registry, the client event subscribers and the model property names.
     */
    public static final String MODID = "physics_projectiles";

    public static final DeferredRegister<EntityType<?>> ENTITY_TYPES =
            DeferredRegister.create(ForgeRegistries.ENTITIES, MODID);

    /**
     * A 0.5 by 0.5 entity tracked within range 8, with updates every tick including velocity, so
     * clients see smooth motion.
     */
    public static final RegistryObject<EntityType<PhysicsProjectileEntity>> PHYSICS_PROJECTILE =
            ENTITY_TYPES.register(
                    "physics_projectile",
                    () -> EntityType.Builder.<PhysicsProjectileEntity>func_220322_a(
                                    PhysicsProjectileEntity::new, EntityClassification.MISC)
                            .func_220321_a(0.5f, 0.5f)
                            .setTrackingRange(8)
                            .setUpdateInterval(1)
                            .setShouldReceiveVelocityUpdates(true)
                            .func_206830_a("physics_projectile")
            );

    /**
     * Same size and tracking settings as the physics projectile.
     */
    public static final RegistryObject<EntityType<BlackHoleEntity>> BLACK_HOLE_ENTITY =
            ENTITY_TYPES.register(
                    "black_hole_entity",
                    () -> EntityType.Builder.<BlackHoleEntity>func_220322_a(
                                    BlackHoleEntity::new, EntityClassification.MISC)
                            .func_220321_a(0.5f, 0.5f)
                            .setTrackingRange(8)
                            .setUpdateInterval(1)
                            .setShouldReceiveVelocityUpdates(true)
                            .func_206830_a("black_hole_entity")
            );

    /**
     * Private constructor; the class holds only static members.
     */
    private EntityRegistration() {}

    public static void register(IEventBus modBus) {
        ENTITY_TYPES.register(modBus);
    }

    public static void registerClientRenderers(FMLClientSetupEvent event) {
        RenderingRegistry.registerEntityRenderingHandler(
                PHYSICS_PROJECTILE.get(), PhysicsProjectileRenderer::new);
        RenderingRegistry.registerEntityRenderingHandler(
                BLACK_HOLE_ENTITY.get(), (EntityRendererManager manager) -> new SpriteRenderer(manager, Minecraft.func_71410_x().func_175599_af()));
        
        // Register item model properties
        event.enqueueWork(() -> {
            // Every TIME_WATCH stack reports active 1.0 while PhysicsEventHandler.TIME_STOPPED is
            // true, whoever holds it.
            ItemModelsProperties.func_239418_a_(ItemRegistration.TIME_WATCH.get(), new ResourceLocation(MODID, "active"), (stack, world, entity) -> PhysicsEventHandler.TIME_STOPPED ? 1.0f : 0.0f);
            ItemModelsProperties.func_239418_a_(ItemRegistration.KINETIC_SHIELD.get(), new ResourceLocation(MODID, "active"), (stack, world, entity) -> {
                // An identity comparison (==), so only the exact stack object the entity is using
                // reports 1.0.
                if (entity != null && entity.func_184587_cr() && entity.func_184607_cu() == stack) {
                    return 1.0f;
                }
                return 0.0f;
            });
        });
    }
}
