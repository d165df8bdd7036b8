// Stand-in for Minecraft 1.12.2 (no renderer here): rendering an entity does nothing.
package net.minecraft.client.renderer.entity;

import net.minecraft.entity.Entity;

public class RenderManager {
    public void func_178631_a(float playerViewYIn) {}
    public void func_178633_a(boolean renderShadowIn) {}
    public void func_188391_a(Entity entityIn, double x, double y, double z, float yaw, float partialTicks, boolean debug) {}
}
