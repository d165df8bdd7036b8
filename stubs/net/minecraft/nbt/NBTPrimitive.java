// Stand-in for Minecraft 1.12.2 (the game is not available here): the numeric NBT tags (1 byte, 3 int, 4 long, 5 float, 6 double).
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class NBTPrimitive extends NBTBase {
    private final byte id;
    private Number data;

    public NBTPrimitive(byte id, Number data) {
        this.id = id;
        this.data = data;
    }

    @Override public byte func_74732_a() { return id; }
    @Override public NBTBase func_74737_b() { return new NBTPrimitive(id, data); }

    /**
     * For float and double tags, the long, int and byte reads truncate toward zero, so -1.5 gives
     * -1 where the game floors to -2.
     */
    public long func_150291_c() { return data.longValue(); }
    public int func_150287_d() { return data.intValue(); }
    public byte func_150290_f() { return data.byteValue(); }
    public double func_150286_g() { return data.doubleValue(); }
    public float func_150288_h() { return data.floatValue(); }

    @Override
    void func_74734_a(DataOutput out) throws IOException {
        switch (id) {
            case 1 -> out.writeByte(data.byteValue());
            case 3 -> out.writeInt(data.intValue());
            case 4 -> out.writeLong(data.longValue());
            case 5 -> out.writeFloat(data.floatValue());
            default -> out.writeDouble(data.doubleValue());
        }
    }

    @Override
    void func_152446_a(DataInput in) throws IOException {
        data = switch (id) {
            case 1 -> in.readByte();
            case 3 -> in.readInt();
            case 4 -> in.readLong();
            case 5 -> in.readFloat();
            default -> in.readDouble();
        };
    }

    @Override public boolean equals(Object o) { return o instanceof NBTPrimitive p && p.id == id && p.data.equals(data); }
    @Override public int hashCode() { return 31 * id + data.hashCode(); }
}
