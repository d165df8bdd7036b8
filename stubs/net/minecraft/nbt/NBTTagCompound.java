// Stand-in for Minecraft 1.12.2 (the game is not available here): an NBT compound; missing or mistyped keys read as 0, "" or empty.
package net.minecraft.nbt;

import java.io.DataInput;
import java.io.DataOutput;
import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class NBTTagCompound extends NBTBase {
    /**
     * Keeps insertion order, so entries are written in that order; the game's hash map writes them
     * in hash order.
     */
    private final Map<String, NBTBase> tagMap = new LinkedHashMap<>();

    @Override public byte func_74732_a() { return 10; }

    @Override
    public NBTTagCompound func_74737_b() {
        NBTTagCompound copy = new NBTTagCompound();
        tagMap.forEach((k, v) -> copy.tagMap.put(k, v.func_74737_b()));
        return copy;
    }

    @Override
    void func_74734_a(DataOutput out) throws IOException {
        for (Map.Entry<String, NBTBase> e : tagMap.entrySet()) {
            out.writeByte(e.getValue().func_74732_a());
            out.writeUTF(e.getKey());
            e.getValue().func_74734_a(out);
        }
        out.writeByte(0);
    }

    @Override
    void func_152446_a(DataInput in) throws IOException {
        // No nesting limit here; the game throws once reading goes deeper than 512 levels.
        for (byte type; (type = in.readByte()) != 0; ) {
            String key = in.readUTF();
            NBTBase tag = func_150284_a(type);
            tag.func_152446_a(in);
            tagMap.put(key, tag);
        }
    }

    public void func_74782_a(String key, NBTBase value) { tagMap.put(key, value); }
    public void func_74768_a(String key, int value) { tagMap.put(key, new NBTPrimitive((byte) 3, value)); }
    public void func_74772_a(String key, long value) { tagMap.put(key, new NBTPrimitive((byte) 4, value)); }
    public void func_74776_a(String key, float value) { tagMap.put(key, new NBTPrimitive((byte) 5, value)); }
    public void func_74780_a(String key, double value) { tagMap.put(key, new NBTPrimitive((byte) 6, value)); }
    public void func_74757_a(String key, boolean value) { tagMap.put(key, new NBTPrimitive((byte) 1, (byte) (value ? 1 : 0))); }
    public void func_74778_a(String key, String value) { tagMap.put(key, new NBTTagString(value)); }

    public void func_186854_a(String key, UUID value) {
        func_74772_a(key + "Most", value.getMostSignificantBits());
        func_74772_a(key + "Least", value.getLeastSignificantBits());
    }

    public UUID func_186857_a(String key) { return new UUID(func_74763_f(key + "Most"), func_74763_f(key + "Least")); }
    public boolean func_186855_b(String key) { return func_150297_b(key + "Most", 99) && func_150297_b(key + "Least", 99); }

    public NBTBase func_74781_a(String key) { return tagMap.get(key); }
    public boolean func_74764_b(String key) { return tagMap.containsKey(key); }

    /** Type 99 stands for any number. */
    public boolean func_150297_b(String key, int type) {
        NBTBase tag = tagMap.get(key);
        return tag != null && (tag.func_74732_a() == type || type == 99 && tag instanceof NBTPrimitive);
    }

    private NBTPrimitive number(String key) { return func_150297_b(key, 99) ? (NBTPrimitive) tagMap.get(key) : new NBTPrimitive((byte) 3, 0); }

    public int func_74762_e(String key) { return number(key).func_150287_d(); }
    public long func_74763_f(String key) { return number(key).func_150291_c(); }
    public float func_74760_g(String key) { return number(key).func_150288_h(); }
    public double func_74769_h(String key) { return number(key).func_150286_g(); }
    public boolean func_74767_n(String key) { return number(key).func_150290_f() != 0; }
    public String func_74779_i(String key) { return func_150297_b(key, 8) ? ((NBTTagString) tagMap.get(key)).func_150285_a_() : ""; }
    public NBTTagCompound func_74775_l(String key) { return func_150297_b(key, 10) ? (NBTTagCompound) tagMap.get(key) : new NBTTagCompound(); }

    public NBTTagList func_150295_c(String key, int type) {
        NBTTagList list = func_150297_b(key, 9) ? (NBTTagList) tagMap.get(key) : null;
        return list != null && (list.func_74745_c() == 0 || list.func_150303_d() == type) ? list : new NBTTagList();
    }

    @Override public boolean equals(Object o) { return o instanceof NBTTagCompound c && c.tagMap.equals(tagMap); }
    @Override public int hashCode() { return tagMap.hashCode(); }
}
