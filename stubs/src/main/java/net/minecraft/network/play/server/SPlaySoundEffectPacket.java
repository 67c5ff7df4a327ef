// Stand-in for Minecraft 1.16.5's SPlaySoundEffectPacket: the sound the server would send; worlds keep them for reading.
package net.minecraft.network.play.server;

import net.minecraft.util.*;

public class SPlaySoundEffectPacket {
    public final SoundEvent sound;
    public final double x;
    public final double y;
    public final double z;
    public final float volume;
    public final float pitch;

    public SPlaySoundEffectPacket(SoundEvent sound, SoundCategory category, double x, double y, double z, float volume, float pitch) {
        this.sound = sound;
        this.x = x;
        this.y = y;
        this.z = z;
        this.volume = volume;
        this.pitch = pitch;
    }
}
