// Stand-in for Minecraft 1.12.2 (the game is not available here): NBT end tag (id 0).
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;

public class NBTTagEnd extends NBTBase {
    @Override
    public byte func_74732_a() {
        return 0;
    }

    @Override
    public NBTBase func_74737_b() {
        return new NBTTagEnd();
    }

    @Override
    void func_74734_a(DataOutput out) {
    }

    @Override
    void func_152446_a(DataInput in, int depth) {
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof NBTTagEnd;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    @Override
    public String toString() {
        return "END";
    }
}
