/*
 * Client-to-server request to recall a pet, carrying only its UUID. The handler passes the work to
 * KuchiyoseServerLogic.tryRecall on the server thread and sends no reply.
 */
package com.melbelia.kuchiyose_mod.network;

import com.melbelia.kuchiyose_mod.util.KuchiyoseServerLogic;

import io.netty.buffer.ByteBuf;

import java.util.UUID;

import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class PacketRecallPet implements IMessage {
    public UUID entityUUID;

    public PacketRecallPet() {}

    public PacketRecallPet(UUID uuid) {
        this.entityUUID = uuid;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        // Reads the 16-byte UUID as two longs in the order toBytes writes them, most significant
        // first.
        this.entityUUID = new UUID(buf.readLong(), buf.readLong());
    }

    @Override
    public void toBytes(ByteBuf buf) {
        // entityUUID must be set before sending.
        buf.writeLong(this.entityUUID.getMostSignificantBits());
        buf.writeLong(this.entityUUID.getLeastSignificantBits());
    }

    public static class Handler implements IMessageHandler<PacketRecallPet, IMessage> {
        @Override
        public IMessage onMessage(PacketRecallPet msg, MessageContext ctx) {
            // The acting player comes from the receiving connection, not from the payload.
            EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
            // 确保在服务器主线程执行
            player.func_71121_q().func_152344_a(() -> {
                KuchiyoseServerLogic.tryRecall(player, msg.entityUUID);
            });
            return null;
        }
    }
}
