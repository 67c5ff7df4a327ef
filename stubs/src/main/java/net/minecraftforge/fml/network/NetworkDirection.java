// Stand-in for Forge 36's NetworkDirection: the two directions of the play phase.
package net.minecraftforge.fml.network;

public enum NetworkDirection {
    PLAY_TO_SERVER, PLAY_TO_CLIENT
}
