// Stand-in for Minecraft 1.12.2 (the game is not available here): NBT double tag.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class NBTTagDouble extends NBTPrimitive {
    private double data;

    public NBTTagDouble(double data) {
        this.data = data;
    }

    @Override
    public byte func_74732_a() {
        return 6;
    }

    @Override
    public NBTBase func_74737_b() {
        return new NBTTagDouble(data);
    }

    @Override
    void func_74734_a(DataOutput out) throws IOException {
        out.writeDouble(data);
    }

    @Override
    void func_152446_a(DataInput in, int depth) throws IOException {
        data = in.readDouble();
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
        return (float) data;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof NBTTagDouble && Double.doubleToLongBits(((NBTTagDouble) o).data) == Double.doubleToLongBits(data);
    }

    @Override
    public int hashCode() {
        return 31 * func_74732_a() + Double.hashCode(data);
    }

    @Override
    public String toString() {
        return data + "d";
    }
}
