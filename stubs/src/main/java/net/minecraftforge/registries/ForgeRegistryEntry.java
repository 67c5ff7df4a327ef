// Stand-in for Forge 36's ForgeRegistryEntry.
package net.minecraftforge.registries;

import net.minecraft.util.ResourceLocation;

public abstract class ForgeRegistryEntry<V> {
    private ResourceLocation registryName;

    public ResourceLocation getRegistryName() { return registryName; }

    @SuppressWarnings("unchecked")
    public final V setRegistryName(ResourceLocation name) {
        // Unlike Forge, which throws once a name is set, this stub lets the name be replaced.
        this.registryName = name;
        return (V) this;
    }
}
