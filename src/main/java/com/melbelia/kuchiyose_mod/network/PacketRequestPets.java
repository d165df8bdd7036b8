/*
 * Client request for the sender's pet list with an empty payload; the server answers through
 * KuchiyoseServerLogic.sendMyPets on the server thread rather than by a direct reply.
 */
package com.melbelia.kuchiyose_mod.network;

import com.melbelia.kuchiyose_mod.util.KuchiyoseServerLogic;

import io.netty.buffer.ByteBuf;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class PacketRequestPets implements IMessage {
    public PacketRequestPets() {}

    @Override
    public void fromBytes(ByteBuf buf) {}

    @Override
    public void toBytes(ByteBuf buf) {}

    public static class Handler implements IMessageHandler<PacketRequestPets, IMessage> {
        @Override
        public IMessage onMessage(PacketRequestPets msg, MessageContext ctx) {
            EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
            // Moved from the network thread onto the sender's server world; returning null means
            // no direct reply.
            player.func_71121_q().func_152344_a(() -> {
                KuchiyoseServerLogic.sendMyPets(player);
            });
            return null;
        }
    }
}
