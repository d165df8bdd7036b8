// Stand-in for Forge 1.12.2 (Forge is not available here): who a message came through.
package net.minecraftforge.fml.common.network.simpleimpl;

import net.minecraft.network.NetHandlerPlayServer;
import net.minecraftforge.fml.relauncher.Side;

public class MessageContext {
    private final NetHandlerPlayServer serverHandler;

    /**
     * The side is dropped here; Forge keeps it in a public field.
     */
    public MessageContext(NetHandlerPlayServer serverHandler, Side side) { this.serverHandler = serverHandler; }

    public NetHandlerPlayServer getServerHandler() { return serverHandler; }
}
