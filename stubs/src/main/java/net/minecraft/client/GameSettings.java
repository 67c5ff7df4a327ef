// Stand-in for Minecraft 1.16.5's GameSettings.
package net.minecraft.client;

import net.minecraft.client.settings.KeyBinding;

public class GameSettings {
    public final KeyBinding field_74313_G = new KeyBinding();
}
