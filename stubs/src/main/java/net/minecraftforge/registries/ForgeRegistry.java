// Stand-in for Forge 36's ForgeRegistry.
package net.minecraftforge.registries;

import java.util.*;
import net.minecraft.util.ResourceLocation;

public class ForgeRegistry<V> implements IForgeRegistry<V> {
    private final Map<ResourceLocation, V> byName = new HashMap<ResourceLocation, V>();
    private final List<V> byId = new ArrayList<V>();

    @Override
    public void register(ResourceLocation name, V value) {
        if (byName.putIfAbsent(name, value) != null) throw new IllegalStateException("Duplicate registration " + name);
        byId.add(value);
        if (value instanceof ForgeRegistryEntry) ((ForgeRegistryEntry<?>) value).setRegistryName(name);
    }

    @Override
    public V getValue(ResourceLocation name) { return byName.get(name); }

    @Override
    public int getID(V value) { return byId.indexOf(value); }

    /**
     * An unknown id throws IndexOutOfBoundsException here, whereas Forge returns null or the
     * registry's default.
     */
    @Override
    public V getValue(int id) { return byId.get(id); }
}
