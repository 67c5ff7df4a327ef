// Stand-in for Forge 36's RegistryObject.
package net.minecraftforge.fml;

import net.minecraft.util.ResourceLocation;

public final class RegistryObject<T> {
    private final ResourceLocation name;
    private T value;

    public RegistryObject(ResourceLocation name) { this.name = name; }

    public ResourceLocation getId() { return name; }

    public T get() {
        if (value == null) throw new NullPointerException("Registry Object not present: " + name);
        return value;
    }

    /**
     * Takes the value; the real one looks up its name.
     */
    public void updateReference(Object registered) {
        @SuppressWarnings("unchecked")
        T cast = (T) registered;
        this.value = cast;
    }
}
