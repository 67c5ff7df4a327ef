// Stand-in for Minecraft 1.16.5's IDataSerializer.
package net.minecraft.network.datasync;

public interface IDataSerializer<T> {
    T copyValue(T value);
}
