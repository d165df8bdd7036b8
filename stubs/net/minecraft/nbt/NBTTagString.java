// Stand-in for Minecraft 1.12.2 (the game is not available here): an NBT string tag.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;

public class NBTTagString extends NBTBase {
    private String data;

    /**
     * Accepts null, which the game refuses at once with a NullPointerException.
     */
    public NBTTagString(String data) { this.data = data; }

    @Override public byte func_74732_a() { return 8; }
    @Override public NBTBase func_74737_b() { return new NBTTagString(data); }
    @Override void func_74734_a(DataOutput out) throws IOException { out.writeUTF(data); }
    @Override void func_152446_a(DataInput in) throws IOException { data = in.readUTF(); }

    public String func_150285_a_() { return data; }

    @Override public boolean equals(Object o) { return o instanceof NBTTagString s && s.data.equals(data); }
    @Override public int hashCode() { return data.hashCode(); }
}
