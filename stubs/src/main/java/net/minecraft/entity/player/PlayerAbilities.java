// Stand-in for Minecraft 1.16.5's PlayerAbilities: whether the player may change blocks (false in adventure mode).
package net.minecraft.entity.player;

public class PlayerAbilities {
    public boolean field_75099_e = true;
}
