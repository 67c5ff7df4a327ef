// Stand-in for Minecraft 1.16.5's EntityDataManager.
package net.minecraft.network.datasync;

import java.util.*;
import net.minecraft.entity.Entity;

public class EntityDataManager {
    private static int nextId;
    private final Map<DataParameter<?>, Object> entries = new HashMap<DataParameter<?>, Object>();

    public EntityDataManager(Entity entity) {
    }

    public static <T> DataParameter<T> func_187226_a(Class<? extends Entity> clazz, IDataSerializer<T> serializer) {
        return new DataParameter<T>(nextId++, serializer);
    }

    public <T> void func_187214_a(DataParameter<T> key, T value) { entries.put(key, value); }

    @SuppressWarnings("unchecked")
    public <T> T func_187225_a(DataParameter<T> key) { return (T) entries.get(key); }

    /**
     * Unlike the game, setting a value neither marks it dirty nor notifies the entity.
     */
    public <T> void func_187227_b(DataParameter<T> key, T value) { entries.put(key, value); }

    // What the game sends to a client copy: each value, copied by its serializer.
    @SuppressWarnings("unchecked")
    public void copyFrom(EntityDataManager source) {
        source.entries.forEach((key, value) -> entries.put(key, ((IDataSerializer<Object>) key.getSerializer()).copyValue(value)));
    }
}
