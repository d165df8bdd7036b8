/*
 * Client-to-server request to summon a pet by UUID, encoded as two longs. The handler runs
 * KuchiyoseServerLogic.trySummon for the sending player on the server thread and returns no reply.
 */
package com.melbelia.kuchiyose_mod.network;

import com.melbelia.kuchiyose_mod.util.KuchiyoseServerLogic;

import io.netty.buffer.ByteBuf;

import java.util.UUID;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class PacketSummonPet implements IMessage {
    public UUID entityUUID;

    public PacketSummonPet() {}

    public PacketSummonPet(UUID uuid) { this.entityUUID = uuid; }

    @Override
    public void fromBytes(ByteBuf buf) { this.entityUUID = new UUID(buf.readLong(), buf.readLong()); }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeLong(this.entityUUID.getMostSignificantBits());
        buf.writeLong(this.entityUUID.getLeastSignificantBits());
    }

    public static class Handler implements IMessageHandler<PacketSummonPet, IMessage> {
        @Override
        public IMessage onMessage(PacketSummonPet msg, MessageContext ctx) {
            EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
            // Runs on the main server thread, and the sender's connection, not the payload,
            // decides which player acts.
            player.func_71121_q().func_152344_a(() -> {
                KuchiyoseServerLogic.trySummon(player, msg.entityUUID);
            });
            return null;
        }
    }
}
