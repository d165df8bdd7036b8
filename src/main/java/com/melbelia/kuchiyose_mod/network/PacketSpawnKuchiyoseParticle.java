/*
 * Carries one particle effect from server to client, either a smoke burst or a formula effect,
 * chosen by the type field. The two factories fill the shared position, seed and lifetime through
 * at() and then only their own fields, leaving the other kind's fields at zero. Every field is
 * written and read in one fixed order, whatever the type, so toBytes and fromBytes must change
 * together. On receipt the handler passes the spawn as a task to the client and calls the matching
 * KuchiyoseParticles method.
 */
package com.melbelia.kuchiyose_mod.network;

import com.melbelia.kuchiyose_mod.particle.KuchiyoseParticles;

import io.netty.buffer.ByteBuf;

import net.minecraft.client.Minecraft;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

public class PacketSpawnKuchiyoseParticle implements IMessage {
    public static final int TYPE_SMOKE = 0;
    /**
     * The handler treats every type other than TYPE_SMOKE as a formula.
     */
    public static final int TYPE_FORMULA = 1;

    public int type;
    /**
     * Passed unchanged to the client spawn methods.
     */
    public long seed;
    public double x, y, z;
    // smoke
    public int count;
    public double xOff, yOff, zOff;
    public double vx, vy, vz;
    public int color;
    public float scale;
    public int brightness;
    public double floatSpeed, bounce;
    // formula
    public float size, rotY;
    // both
    public int maxAge;

    /**
     * Lets the network layer create an empty message for fromBytes to fill.
     */
    public PacketSpawnKuchiyoseParticle() {}

    /**
     * The speed arguments are stored as vx, vy and vz.
     */
    public static PacketSpawnKuchiyoseParticle smoke(long seed, double x, double y, double z, int count, double xOff, double yOff, double zOff,
                                                     double xSpeed, double ySpeed, double zSpeed, int color, float scale, int maxAge,
                                                     int brightness, double floatSpeed, double bounce) {
        PacketSpawnKuchiyoseParticle p = at(TYPE_SMOKE, seed, x, y, z, maxAge);
        p.count = count;
        p.xOff = xOff;
        p.yOff = yOff;
        p.zOff = zOff;
        p.vx = xSpeed;
        p.vy = ySpeed;
        p.vz = zSpeed;
        p.color = color;
        p.scale = scale;
        p.brightness = brightness;
        p.floatSpeed = floatSpeed;
        p.bounce = bounce;
        return p;
    }

    public static PacketSpawnKuchiyoseParticle formula(long seed, double x, double y, double z, float size, float yRotation, int maxAge) {
        PacketSpawnKuchiyoseParticle p = at(TYPE_FORMULA, seed, x, y, z, maxAge);
        p.size = size;
        p.rotY = yRotation;
        return p;
    }

    /**
     * Shared by both factories, so position, seed and lifetime are set the same way for each kind.
     */
    private static PacketSpawnKuchiyoseParticle at(int type, long seed, double x, double y, double z, int maxAge) {
        PacketSpawnKuchiyoseParticle p = new PacketSpawnKuchiyoseParticle();
        p.type = type;
        p.seed = seed;
        p.x = x;
        p.y = y;
        p.z = z;
        p.maxAge = maxAge;
        return p;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        // Only the low 8 bits are written and the read sign-extends, so 0 and 1 arrive unchanged.
        this.type = buf.readByte();
        this.seed = buf.readLong();
        this.x = buf.readDouble();
        this.y = buf.readDouble();
        this.z = buf.readDouble();
        // Smoke fields are read for a formula packet too, where they carry zeros.
        this.count = buf.readInt();
        this.xOff = buf.readDouble();
        this.yOff = buf.readDouble();
        this.zOff = buf.readDouble();
        this.vx = buf.readDouble();
        this.vy = buf.readDouble();
        this.vz = buf.readDouble();
        this.color = buf.readInt();
        this.scale = buf.readFloat();
        // maxAge sits between scale and brightness in both methods; reordering only one side would
        // misread every field after it.
        this.maxAge = buf.readInt();
        this.brightness = buf.readInt();
        this.floatSpeed = buf.readDouble();
        this.bounce = buf.readDouble();
        this.size = buf.readFloat();
        this.rotY = buf.readFloat();
    }

    @Override
    public void toBytes(ByteBuf buf) {
        // Every message is 125 bytes: one byte, one long, eleven doubles, four ints and three
        // floats.
        buf.writeByte(this.type);
        buf.writeLong(this.seed);
        buf.writeDouble(this.x);
        buf.writeDouble(this.y);
        buf.writeDouble(this.z);
        buf.writeInt(this.count);
        buf.writeDouble(this.xOff);
        buf.writeDouble(this.yOff);
        buf.writeDouble(this.zOff);
        buf.writeDouble(this.vx);
        buf.writeDouble(this.vy);
        buf.writeDouble(this.vz);
        buf.writeInt(this.color);
        buf.writeFloat(this.scale);
        buf.writeInt(this.maxAge);
        buf.writeInt(this.brightness);
        buf.writeDouble(this.floatSpeed);
        buf.writeDouble(this.bounce);
        buf.writeFloat(this.size);
        buf.writeFloat(this.rotY);
    }

    public static class Handler implements IMessageHandler<PacketSpawnKuchiyoseParticle, IMessage> {
        @Override
        public IMessage onMessage(PacketSpawnKuchiyoseParticle msg, MessageContext ctx) {
            // The handler runs outside the client's main thread, so spawning is handed to the
            // client as a task.
            Minecraft.func_71410_x().func_152344_a(() -> {
                if (msg.type == TYPE_SMOKE) {
                    KuchiyoseParticles.spawnSmokeClient(msg.seed, msg.x, msg.y, msg.z, msg.count, msg.xOff, msg.yOff, msg.zOff,
                            msg.vx, msg.vy, msg.vz, msg.color, msg.scale, msg.maxAge, msg.brightness, msg.floatSpeed, msg.bounce);
                } else {
                    KuchiyoseParticles.spawnFormulaClient(msg.seed, msg.x, msg.y, msg.z, msg.size, msg.rotY, msg.maxAge);
                }
            });
            // No reply is sent.
            return null;
        }
    }
}
