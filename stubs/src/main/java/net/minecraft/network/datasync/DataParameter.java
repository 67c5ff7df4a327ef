// Stand-in for Minecraft 1.16.5's DataParameter.
package net.minecraft.network.datasync;

/**
 * Has no id getter or equality by id, unlike the game's.
 */
public class DataParameter<T> {
    private final int id;
    private final IDataSerializer<T> serializer;

    public DataParameter(int id, IDataSerializer<T> serializer) {
        this.id = id;
        this.serializer = serializer;
    }

    public IDataSerializer<T> getSerializer() { return serializer; }
}
