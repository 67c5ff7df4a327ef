package com.example.physics;

import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;

/**
 * The id here must match the mod id declared in the mod metadata, or the mod fails to load.
 */
@Mod("physics_projectiles")
public class PhysicsMod {

    public PhysicsMod() {
        IEventBus modBus = FMLJavaModLoadingContext.get().getModEventBus();

        // Register entity types and items on the mod bus
        EntityRegistration.register(modBus);
        ItemRegistration.register(modBus);

        // Set up event handlers and networking
        PhysicsEventHandler.bootstrap();
        NetworkHandler.register();

        // Register common config spec
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, PhysicsConfig.SPEC);

        // Register client renderers during client setup
        modBus.addListener(this::setupClient);
    }

    /**
     * Client setup fires only on the physical client, so renderers are registered there and never
     * on a dedicated server.
     */
    private void setupClient(FMLClientSetupEvent evt) {
        EntityRegistration.registerClientRenderers(evt);
    }
}
