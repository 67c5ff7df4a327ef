// Stand-in for Minecraft 1.16.5's ItemModelsProperties.
package net.minecraft.item;

import java.util.*;
import net.minecraft.util.ResourceLocation;

public class ItemModelsProperties {
    private static final Map<Item, Map<ResourceLocation, IItemPropertyGetter>> PROPERTIES =
            new HashMap<Item, Map<ResourceLocation, IItemPropertyGetter>>();

    public static void func_239418_a_(Item item, ResourceLocation name, IItemPropertyGetter getter) {
        PROPERTIES.computeIfAbsent(item, i -> new HashMap<ResourceLocation, IItemPropertyGetter>()).put(name, getter);
    }

    /**
     * Unlike the game, no generic properties such as damage or cooldown are found here.
     */
    public static IItemPropertyGetter getProperty(Item item, ResourceLocation name) {
        return PROPERTIES.getOrDefault(item, new HashMap<ResourceLocation, IItemPropertyGetter>()).get(name);
    }
}
