// Stand-in for Minecraft 1.12.2 (the game is not available here): an NBT tag, with its binary form.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public abstract class NBTBase {
    public abstract byte func_74732_a();
    public abstract NBTBase func_74737_b();
    abstract void func_74734_a(DataOutput out) throws IOException;
    abstract void func_152446_a(DataInput in) throws IOException;

    static NBTBase func_150284_a(byte id) throws IOException {
        return switch (id) {
            case 1, 3, 4, 5, 6 -> new NBTPrimitive(id, 0);
            case 8 -> new NBTTagString("");
            case 9 -> new NBTTagList();
            case 10 -> new NBTTagCompound();
            // Other ids throw here; the game knows ids 0-12.
            default -> throw new IOException("Unsupported NBT tag type " + id);
        };
    }
}
