/*
 * Client request to reallocate a pet's stat points or reset them. The server checks that the pet
 * exists in the world data and that the sender is one of its owners, then validates the split
 * against the pet's level and stores it. It then marks the data dirty, reapplies the stats to the
 * live entity if one is found and broadcasts the updated record.
 */
package com.melbelia.kuchiyose_mod.network;

import com.melbelia.kuchiyose_mod.data.KuchiyoseWorldData;
import com.melbelia.kuchiyose_mod.data.PetData;
import com.melbelia.kuchiyose_mod.util.KuchiyoseServerLogic;

import io.netty.buffer.ByteBuf;

import java.util.UUID;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class PacketUpdatePetStats implements IMessage {
    public UUID entityUUID;
    public int hp, atk, spd;
    public boolean reset;

    public PacketUpdatePetStats() {}

    public PacketUpdatePetStats(UUID uuid, int hp, int atk, int spd, boolean reset) {
        this.entityUUID = uuid;
        this.hp = hp;
        this.atk = atk;
        this.spd = spd;
        this.reset = reset;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        // Wire order is the UUID as two longs, then hp, atk and spd as ints and the reset flag, 29
        // bytes in all; toBytes must match it.
        this.entityUUID = new UUID(buf.readLong(), buf.readLong());
        this.hp = buf.readInt();
        this.atk = buf.readInt();
        this.spd = buf.readInt();
        this.reset = buf.readBoolean();
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeLong(this.entityUUID.getMostSignificantBits());
        buf.writeLong(this.entityUUID.getLeastSignificantBits());
        buf.writeInt(this.hp);
        buf.writeInt(this.atk);
        buf.writeInt(this.spd);
        buf.writeBoolean(this.reset);
    }

    public static class Handler implements IMessageHandler<PacketUpdatePetStats, IMessage> {
        @Override
        public IMessage onMessage(final PacketUpdatePetStats msg, MessageContext ctx) {
            EntityPlayerMP player = ctx.getServerHandler().field_147369_b;
            player.func_71121_q().func_152344_a(() -> {
                // Pet records are read from the world data of the sender's current world.
                KuchiyoseWorldData data = KuchiyoseWorldData.get(player.field_70170_p);
                PetData pet = data.getPet(msg.entityUUID);
                if (pet == null) return;

                // 权限校验
                if (!pet.owners.containsKey(player.func_110124_au())) return;

                if (msg.reset) {
                    // A reset zeroes all three allocations without checking the level.
                    pet.healthPoints = 0;
                    pet.attackPoints = 0;
                    pet.speedPoints = 0;
                } else {
                    // Negative values are rejected before summing.
                    if (msg.hp < 0 || msg.atk < 0 || msg.spd < 0) return;
                    // Summing in long avoids int wraparound: two values of Integer.MAX_VALUE would
                    // wrap to -2 as ints but give 4294967294 here, which exceeds available.
                    long used = (long) msg.hp + msg.atk + msg.spd;
                    // Two points per level beyond the first: level 5 allows 8, so 3, 3, 2 passes
                    // and 3, 3, 3 is dropped, while level 1 allows only all zeros.
                    int available = (pet.level - 1) * 2;
                    if (used < 0 || used > available) return; // 防作弊：分配总点数不能超过可用点数
                    pet.healthPoints = msg.hp;
                    pet.attackPoints = msg.atk;
                    pet.speedPoints = msg.spd;
                }

                // Marks the saved data dirty so the new allocation is written.
                data.func_76185_a();

                // 实时更新实体属性
                Entity e = KuchiyoseServerLogic.findEntityInWorlds(pet.entityUUID);
                if (e instanceof EntityLiving) {
                    // Only living entities receive the stats; a pet not currently present keeps
                    // just the stored values.
                    KuchiyoseServerLogic.applyPetStats((EntityLiving) e, pet, null);
                }

                // The sync goes out whether or not the entity was found.
                KuchiyoseServerLogic.broadcastSync(data, pet);
            });
            return null;
        }
    }
}
