// Stand-in for Minecraft 1.12.2 (the game is not available here).
package net.minecraft.entity;

public interface IEntityMultiPart {}
