/*
 * Checks that one game start registers every part the mod adds: the five items with their classes,
 * the two entity types, the channel's message order, the two renderers and the two "active" item
 * properties. It then checks that the launch-power setting has its default, and that a value
 * written to the common config file is read on the next start. The file is deleted in a finally
 * block and the game restarted, so later tests see the default again.
 */
package com.example.physics;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.Test;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.entity.SpriteRenderer;
import net.minecraft.item.ItemModelsProperties;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.network.NetworkRegistry;
import net.minecraftforge.registries.ForgeRegistries;

/** Job 1: the loader builds the mod from its mods.toml, with its registries, channel, config and client parts. */
class LoadTest {

    private static ResourceLocation id(String path) {
        return new ResourceLocation(EntityRegistration.MODID, path);
    }

    @Test
    void loaderRegistersTheModsPartsAndReadsItsConfig() throws Exception {
        Minecraft mc = Minecraft.startGame();
        // The two arrays are parallel, so the item name at index i must be registered with the
        // class at the same index.
        String[] items = {"magic_orb", "gravity_wand", "kinetic_shield", "time_watch", "black_hole"};
        Class<?>[] kinds = {MagicOrbItem.class, GravityWandItem.class, KineticShieldItem.class, TimeWatchItem.class, BlackHoleItem.class};
        for (int i = 0; i < items.length; i++) assertInstanceOf(kinds[i], ForgeRegistries.ITEMS.getValue(id(items[i])));
        assertSame(EntityRegistration.PHYSICS_PROJECTILE.get(), ForgeRegistries.ENTITIES.getValue(id("physics_projectile")));
        assertSame(EntityRegistration.BLACK_HOLE_ENTITY.get(), ForgeRegistries.ENTITIES.getValue(id("black_hole_entity")));
        // This list has to match the call order in NetworkHandler.register, because that order
        // fixes the message ids.
        assertEquals(Arrays.asList(NetworkHandler.ThrowPacket.class, NetworkHandler.DropPacket.class,
                NetworkHandler.HoldSyncPacket.class, NetworkHandler.TimeSyncPacket.class),
                NetworkRegistry.findChannel(id("main")).messageTypes());
        assertInstanceOf(PhysicsProjectileRenderer.class, mc.getRenderManager().renderers.get(EntityRegistration.PHYSICS_PROJECTILE.get()));
        assertInstanceOf(SpriteRenderer.class, mc.getRenderManager().renderers.get(EntityRegistration.BLACK_HOLE_ENTITY.get()));
        assertNotNull(ItemModelsProperties.getProperty(ItemRegistration.TIME_WATCH.get(), id("active")));
        assertNotNull(ItemModelsProperties.getProperty(ItemRegistration.KINETIC_SHIELD.get(), id("active")));

        assertEquals(1.8, PhysicsConfig.LAUNCH_POWER.get());
        // The file goes under the game directory's config folder, under the name the loader reads
        // for the common config.
        Path config = mc.gameDir.resolve("config").resolve("physics_projectiles-common.toml");
        Files.createDirectories(config.getParent());
        Files.write(config, "launchPower = 2.5\n".getBytes());
        try {
            // Only a fresh start reads the file, so the game is started again before checking.
            Minecraft.startGame();
            assertEquals(2.5, PhysicsConfig.LAUNCH_POWER.get());
        } finally {
            // Removing the file and starting once more brings back the 1.8 default for the tests
            // that follow.
            Files.delete(config);
            Minecraft.startGame();
        }
    }
}
