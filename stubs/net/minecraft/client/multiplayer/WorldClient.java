// Stand-in for Minecraft 1.12.2 (the game is not available here): the client's world.
package net.minecraft.client.multiplayer;

import net.minecraft.world.World;

public class WorldClient extends World {
    public WorldClient(int dimension, long seed) { super(true, seed, dimension, null); }
}
