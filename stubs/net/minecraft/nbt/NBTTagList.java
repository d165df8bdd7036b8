// Stand-in for Minecraft 1.12.2 (the game is not available here): NBT list tag (elements of one type).
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class NBTTagList extends NBTBase {
    private final List<NBTBase> tagList = new ArrayList<>();
    private byte tagType = 0;

    @Override
    public byte func_74732_a() {
        return 9;
    }

    @Override
    public NBTBase func_74737_b() {
        NBTTagList copy = new NBTTagList();
        copy.tagType = tagType;
        for (NBTBase tag : tagList) {
            copy.tagList.add(tag.func_74737_b());
        }
        return copy;
    }

    @Override
    void func_74734_a(DataOutput out) throws IOException {
        out.writeByte(tagList.isEmpty() ? 0 : tagList.get(0).func_74732_a());
        out.writeInt(tagList.size());
        for (NBTBase tag : tagList) {
            tag.func_74734_a(out);
        }
    }

    @Override
    void func_152446_a(DataInput in, int depth) throws IOException {
        if (depth > 512) {
            throw new IOException("Tried to read NBT tag with too high complexity, depth > 512");
        }
        tagType = in.readByte();
        int count = in.readInt();
        if (tagType == 0 && count > 0) {
            throw new IOException("Missing type on ListTag");
        }
        tagList.clear();
        for (int i = 0; i < count; i++) {
            NBTBase tag = func_150284_a(tagType);
            tag.func_152446_a(in, depth + 1);
            tagList.add(tag);
        }
    }

    public void func_74742_a(NBTBase tag) {
        if (tag.func_74732_a() == 0) {
            return;
        }
        if (tagType == 0) {
            tagType = tag.func_74732_a();
        } else if (tagType != tag.func_74732_a()) {
            return;
        }
        tagList.add(tag);
    }

    public int func_74745_c() {
        return tagList.size();
    }

    public NBTTagCompound func_150305_b(int i) {
        if (i >= 0 && i < tagList.size() && tagList.get(i).func_74732_a() == 10) {
            return (NBTTagCompound) tagList.get(i);
        }
        return new NBTTagCompound();
    }

    public double func_150309_d(int i) {
        if (i >= 0 && i < tagList.size() && tagList.get(i).func_74732_a() == 6) {
            return ((NBTTagDouble) tagList.get(i)).func_150286_g();
        }
        return 0.0D;
    }

    public float func_150308_e(int i) {
        if (i >= 0 && i < tagList.size() && tagList.get(i).func_74732_a() == 5) {
            return ((NBTTagFloat) tagList.get(i)).func_150288_h();
        }
        return 0.0F;
    }

    public String func_150307_f(int i) {
        if (i < 0 || i >= tagList.size()) {
            return "";
        }
        NBTBase tag = tagList.get(i);
        return tag.func_74732_a() == 8 ? ((NBTTagString) tag).func_150285_a_() : tag.toString();
    }

    public NBTBase func_179238_g(int i) {
        return i >= 0 && i < tagList.size() ? tagList.get(i) : new NBTTagEnd();
    }

    public int func_150303_d() {
        return tagType;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof NBTTagList && ((NBTTagList) o).tagList.equals(tagList);
    }

    @Override
    public int hashCode() {
        return 31 * func_74732_a() + tagList.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("[");
        for (int i = 0; i < tagList.size(); i++) {
            if (i > 0) {
                sb.append(',');
            }
            sb.append(tagList.get(i));
        }
        return sb.append(']').toString();
    }
}
