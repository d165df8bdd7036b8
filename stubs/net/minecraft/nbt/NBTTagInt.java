// Stand-in for Minecraft 1.12.2 (the game is not available here): NBT int tag.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class NBTTagInt extends NBTPrimitive {
    private int data;

    public NBTTagInt(int data) {
        this.data = data;
    }

    @Override
    public byte func_74732_a() {
        return 3;
    }

    @Override
    public NBTBase func_74737_b() {
        return new NBTTagInt(data);
    }

    @Override
    void func_74734_a(DataOutput out) throws IOException {
        out.writeInt(data);
    }

    @Override
    void func_152446_a(DataInput in, int depth) throws IOException {
        data = in.readInt();
    }

    @Override
    public long func_150291_c() {
        return data;
    }

    @Override
    public int func_150287_d() {
        return data;
    }

    @Override
    public byte func_150290_f() {
        return (byte) (data & 255);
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
        return o instanceof NBTTagInt && ((NBTTagInt) o).data == data;
    }

    @Override
    public int hashCode() {
        return 31 * func_74732_a() + Integer.hashCode(data);
    }

    @Override
    public String toString() {
        return data + "";
    }
}
