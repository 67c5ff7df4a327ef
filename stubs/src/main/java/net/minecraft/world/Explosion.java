// Stand-in for Minecraft 1.16.5's Explosion.
package net.minecraft.world;

public class Explosion {
    public enum Mode { NONE, BREAK, DESTROY }
}
