// Stand-in for Forge 36's mod loading: what Forge does at start, from the mod's META-INF/mods.toml.
package net.minecraftforge.fml;

import java.net.URL;
import java.nio.file.*;
import java.util.*;
import java.util.stream.*;
import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;
import net.minecraft.client.Minecraft;
import net.minecraftforge.fml.client.registry.RenderingRegistry;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;

public final class ModLoader {
    public static void loadMods(Path gameDir) throws Exception {
        URL modsToml = ModLoader.class.getClassLoader().getResource("META-INF/mods.toml");
        Path root = Paths.get(modsToml.toURI()).getParent().getParent();
        List<Class<?>> classes = new ArrayList<Class<?>>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path p : files.filter(f -> f.toString().endsWith(".class")).collect(Collectors.toList())) {
                String name = root.relativize(p).toString().replace('/', '.').replace('\\', '.');
                classes.add(Class.forName(name.substring(0, name.length() - 6), false, ModLoader.class.getClassLoader()));
            }
        }
        List<Config> mods = new TomlParser().parse(modsToml).get("mods");
        for (Config mod : mods) {
            String modId = mod.get("modId");
            IEventBus modBus = new EventBus();
            FMLJavaModLoadingContext.get().setModEventBus(modBus);
            ModLoadingContext.get().activeModId = modId;
            for (Class<?> c : classes) {
                Mod annotation = c.getAnnotation(Mod.class);
                if (annotation != null && annotation.value().equals(modId)) c.getConstructor().newInstance();
            }
            for (Class<?> c : classes) {
                // The subscriber's dist is ignored, so client-only subscribers are registered too,
                // where Forge skips those not for the running side.
                Mod.EventBusSubscriber subscriber = c.getAnnotation(Mod.EventBusSubscriber.class);
                if (subscriber != null && subscriber.modid().equals(modId)) {
                    (subscriber.bus() == Mod.EventBusSubscriber.Bus.MOD ? modBus : MinecraftForge.EVENT_BUS).register(c);
                }
            }
            modBus.post(new RegistryEvent.Register<>(ForgeRegistries.BLOCKS));
            modBus.post(new RegistryEvent.Register<>(ForgeRegistries.ITEMS));
            modBus.post(new RegistryEvent.Register<>(ForgeRegistries.ENTITIES));
            loadConfigs(gameDir);
            // Only client setup is posted; Forge also posts common setup before it.
            FMLClientSetupEvent setup = new FMLClientSetupEvent();
            modBus.post(setup);
            setup.runEnqueuedWork();
        }
        RenderingRegistry.loadEntityRenderers(Minecraft.func_71410_x().getRenderManager());
    }

    // As Forge's config watcher does, a config follows its file: what the file holds, or the defaults without one.
    public static void loadConfigs(Path gameDir) throws Exception {
        for (ModConfig config : ModLoadingContext.get().configs) {
            Path file = gameDir.resolve("config").resolve(config.getFileName());
            config.getSpec().setConfig(Files.exists(file) ? new TomlParser().parse(file.toUri().toURL()) : null);
        }
    }
}
