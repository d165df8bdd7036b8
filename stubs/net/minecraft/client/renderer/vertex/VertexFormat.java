// Stand-in for Minecraft 1.12.2 (no renderer here).
package net.minecraft.client.renderer.vertex;

public class VertexFormat {}
