// Stand-in for Minecraft 1.16.5's VertexFormat.
package net.minecraft.client.renderer.vertex;

public class VertexFormat {
}
