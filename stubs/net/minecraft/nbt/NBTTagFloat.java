// Stand-in for Minecraft 1.12.2 (the game is not available here): NBT float tag.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class NBTTagFloat extends NBTPrimitive {
    private float data;

    public NBTTagFloat(float data) {
        this.data = data;
    }

    @Override
    public byte func_74732_a() {
        return 5;
    }

    @Override
    public NBTBase func_74737_b() {
        return new NBTTagFloat(data);
    }

    @Override
    void func_74734_a(DataOutput out) throws IOException {
        out.writeFloat(data);
    }

    @Override
    void func_152446_a(DataInput in, int depth) throws IOException {
        data = in.readFloat();
    }

    @Override
    public long func_150291_c() {
        return (long) data;
    }

    @Override
    public int func_150287_d() {
        return (int) Math.floor(data);
    }

    @Override
    public byte func_150290_f() {
        return (byte) ((int) Math.floor(data) & 255);
    }

    @Override
    public double func_150286_g() {
        return data;
    }

    @Override
    public float func_150288_h() {
        return data;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof NBTTagFloat && Float.floatToIntBits(((NBTTagFloat) o).data) == Float.floatToIntBits(data);
    }

    @Override
    public int hashCode() {
        return 31 * func_74732_a() + Float.hashCode(data);
    }

    @Override
    public String toString() {
        return data + "f";
    }
}
