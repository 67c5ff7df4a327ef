// Stand-in for Minecraft 1.16.5's MoverType.
package net.minecraft.entity;

public enum MoverType { SELF, PLAYER }
