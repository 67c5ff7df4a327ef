// Stand-in for Minecraft 1.16.5's KeyBinding.
package net.minecraft.client.settings;

public class KeyBinding {
    private boolean pressed;

    public boolean func_151470_d() { return pressed; }

    public void setPressed(boolean pressed) { this.pressed = pressed; }
}
