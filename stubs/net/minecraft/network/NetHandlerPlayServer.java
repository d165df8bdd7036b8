// Stand-in for Minecraft 1.12.2 (the game is not available here): a player's connection on the server.
package net.minecraft.network;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;

public class NetHandlerPlayServer {
    public final MinecraftServer field_147367_d;
    public final EntityPlayerMP field_147369_b;

    public NetHandlerPlayServer(MinecraftServer server, EntityPlayerMP playerIn) {
        this.field_147367_d = server;
        this.field_147369_b = playerIn;
    }
}
