/*
 * Server-to-client message carrying pet records as NBT plus a replace flag. On the wire it is a
 * boolean, an int count and that many NBT compounds. On arrival the list and the flag go to
 * ClientPetCache.update on the client's main thread.
 */
package com.melbelia.kuchiyose_mod.network;

import com.melbelia.kuchiyose_mod.client.ClientPetCache;
import com.melbelia.kuchiyose_mod.data.PetData;

import io.netty.buffer.ByteBuf;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraftforge.fml.common.network.ByteBufUtils;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class PacketSyncPets implements IMessage {
    /**
     * Starts empty so the no-argument constructor used for decoding can append to it.
     */
    public List<PetData> pets = new ArrayList<>();
    public boolean replace;

    public PacketSyncPets() {}

    public PacketSyncPets(List<PetData> pets, boolean replace) {
        this.pets = pets;
        this.replace = replace;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        this.replace = buf.readBoolean();
        int size = buf.readInt();
        for (int i = 0; i < size; i++) {
            NBTTagCompound tag = ByteBufUtils.readTag(buf);
            // Null tags are skipped, so the decoded list can be shorter than size.
            if (tag != null) this.pets.add(PetData.readFromNBT(tag));
        }
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeBoolean(this.replace);
        buf.writeInt(this.pets.size());
        for (PetData pet : pets) ByteBufUtils.writeTag(buf, pet.writeToNBT());
    }

    public static class Handler implements IMessageHandler<PacketSyncPets, IMessage> {
        @Override
        public IMessage onMessage(PacketSyncPets msg, MessageContext ctx) {
            // Deferred to the client main thread before the cache is touched; no reply is sent.
            Minecraft.func_71410_x().func_152344_a(() -> {
                ClientPetCache.update(msg.pets, msg.replace);
            });
            return null;
        }
    }
}
