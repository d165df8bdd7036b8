// Stand-in for Minecraft 1.12.2 (no renderer here).
package net.minecraft.client.renderer.vertex;

public class DefaultVertexFormats {
    public static final VertexFormat field_181706_f = new VertexFormat();
    public static final VertexFormat field_181712_l = new VertexFormat();
}
