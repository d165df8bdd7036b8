// Stand-in for Minecraft 1.12.2 (the game is not available here): the player's inventory container.
package net.minecraft.inventory;

public class Container {}
