// Stand-in for Minecraft 1.12.2 (the game is not available here): nothing is sent to clients, so it has nothing to track.
package net.minecraft.entity;

public class EntityTracker {
    public void func_72790_b(Entity entityIn) {}
}
