// Stand-in for Minecraft 1.16.5's MainWindow: a window of 1920x1080 at GUI scale 4.
package net.minecraft.client;

public final class MainWindow {
    public int func_198107_o() { return 480; }

    public int func_198087_p() { return 270; }
}
