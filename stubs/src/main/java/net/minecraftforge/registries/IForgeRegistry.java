// Stand-in for Forge 36's IForgeRegistry.
package net.minecraftforge.registries;

import net.minecraft.util.ResourceLocation;

public interface IForgeRegistry<V> {
    /**
     * Forge's takes value only.
     */
    void register(ResourceLocation name, V value);
    V getValue(ResourceLocation name);
    int getID(V value);
    V getValue(int id);
}
