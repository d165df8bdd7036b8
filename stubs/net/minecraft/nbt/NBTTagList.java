// Stand-in for Minecraft 1.12.2 (the game is not available here): an NBT list, its elements all of one type.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class NBTTagList extends NBTBase {
    private final List<NBTBase> tagList = new ArrayList<>();
    private byte tagType;

    @Override public byte func_74732_a() { return 9; }

    @Override
    public NBTBase func_74737_b() {
        NBTTagList copy = new NBTTagList();
        for (NBTBase tag : tagList) copy.func_74742_a(tag.func_74737_b());
        return copy;
    }

    @Override
    void func_74734_a(DataOutput out) throws IOException {
        out.writeByte(tagType);
        out.writeInt(tagList.size());
        for (NBTBase tag : tagList) tag.func_74734_a(out);
    }

    @Override
    void func_152446_a(DataInput in) throws IOException {
        tagType = in.readByte();
        for (int i = in.readInt(); i > 0; i--) {
            NBTBase tag = func_150284_a(tagType);
            tag.func_152446_a(in);
            tagList.add(tag);
        }
    }

    /** A tag of another type than the list's is refused, as the game does. */
    public void func_74742_a(NBTBase tag) {
        if (tagType == 0) tagType = tag.func_74732_a();
        if (tag.func_74732_a() == tagType) tagList.add(tag);
    }

    public int func_74745_c() { return tagList.size(); }
    public int func_150303_d() { return tagType; }

    /**
     * A negative index throws IndexOutOfBoundsException here and in func_150309_d; the game
     * returns an empty compound or 0.0.
     */
    public NBTTagCompound func_150305_b(int i) {
        return i < tagList.size() && tagList.get(i) instanceof NBTTagCompound c ? c : new NBTTagCompound();
    }

    public double func_150309_d(int i) {
        return i < tagList.size() && tagType == 6 ? ((NBTPrimitive) tagList.get(i)).func_150286_g() : 0.0D;
    }

    @Override public boolean equals(Object o) { return o instanceof NBTTagList l && l.tagList.equals(tagList); }
    @Override public int hashCode() { return tagList.hashCode(); }
}
