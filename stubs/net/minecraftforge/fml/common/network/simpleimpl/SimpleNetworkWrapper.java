// Stand-in for Forge 1.12.2 (Forge is not available here): a channel that delivers in this process.
// Each message goes through toBytes into a ByteBuf and fromBytes into a new instance before its handler runs.
package net.minecraftforge.fml.common.network.simpleimpl;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.relauncher.Side;

public class SimpleNetworkWrapper {
    private record Registration(IMessageHandler<IMessage, ? extends IMessage> handler, Class<? extends IMessage> type, int discriminator) {}

    public final String channelName;
    private final Map<Side, Map<Class<?>, Registration>> bySide = new HashMap<>();
    private final Map<Side, Map<Integer, Registration>> byId = new HashMap<>();

    public SimpleNetworkWrapper(String channelName) { this.channelName = channelName; }

    @SuppressWarnings("unchecked")
    public <REQ extends IMessage, REPLY extends IMessage> void registerMessage(Class<? extends IMessageHandler<REQ, REPLY>> handler, Class<REQ> type, int discriminator, Side side) {
        try {
            Registration r = new Registration((IMessageHandler<IMessage, ? extends IMessage>) handler.getDeclaredConstructor().newInstance(), type, discriminator);
            bySide.computeIfAbsent(side, s -> new HashMap<>()).put(type, r);
            byId.computeIfAbsent(side, s -> new HashMap<>()).put(discriminator, r);
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** From the client to its player on the integrated server. */
    public void sendToServer(IMessage message) {
        EntityPlayerMP player = FMLCommonHandler.instance().getMinecraftServerInstance().func_184103_al()
                .func_177451_a(Minecraft.func_71410_x().field_71439_g.func_110124_au());
        // If the server has no player with the local player's UUID, the message is dropped without
        // any error, whereas Forge would send it anyway.
        if (player != null) deliver(message, Side.SERVER, new MessageContext(player.field_71135_a, Side.SERVER));
    }

    /** Reaches the client when it plays as this player. */
    public void sendTo(IMessage message, EntityPlayerMP player) {
        Minecraft mc = Minecraft.func_71410_x();
        // Any other player, or a missing local client, gets nothing here, whereas Forge would
        // write the message to that player's connection.
        if (mc != null && mc.field_71439_g != null && mc.field_71439_g.func_110124_au().equals(player.func_110124_au()))
            deliver(message, Side.CLIENT, new MessageContext(null, Side.CLIENT));
    }

    public void sendToAllAround(IMessage message, NetworkRegistry.TargetPoint point) {
        for (EntityPlayerMP player : FMLCommonHandler.instance().getMinecraftServerInstance().func_184103_al().func_181057_v()) {
            if (player.field_70170_p.field_73011_w.getDimension() != point.dimension) continue;
            double dx = point.x - player.field_70165_t, dy = point.y - player.field_70163_u, dz = point.z - player.field_70161_v;
            if (dx * dx + dy * dy + dz * dz < point.range * point.range) sendTo(message, player);
        }
    }

    private void deliver(IMessage message, Side side, MessageContext ctx) {
        Registration sent = bySide.getOrDefault(side, Map.of()).get(message.getClass());
        if (sent == null) throw new IllegalArgumentException("Undefined message " + message.getClass().getName() + " for side " + side);
        ByteBuf buf = Unpooled.buffer();
        buf.writeByte(sent.discriminator());
        message.toBytes(buf);
        Registration r = byId.get(side).get((int) buf.readByte());
        try {
            IMessage received = r.type().getDeclaredConstructor().newInstance();
            received.fromBytes(buf);
            // The handler runs straight away on the calling thread, whereas Forge runs it later on
            // the receiving side's network thread.
            IMessage reply = r.handler().onMessage(received, ctx);
            if (reply != null && side == Side.SERVER) sendTo(reply, ctx.getServerHandler().field_147369_b);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            buf.release();
        }
    }
}
