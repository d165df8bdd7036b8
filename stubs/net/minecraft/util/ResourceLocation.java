// Stand-in for Minecraft 1.12.2 (the game is not available here): a namespaced resource name.
package net.minecraft.util;

public class ResourceLocation {
    protected final String field_110626_a;
    protected final String field_110625_b;

    public ResourceLocation(String name) {
        int i = name.indexOf(':');
        // Lower-casing here uses the default locale, unlike Minecraft, which lower-cases with
        // Locale.ROOT.
        this.field_110626_a = (i > 0 ? name.substring(0, i) : "minecraft").toLowerCase();
        this.field_110625_b = (i >= 0 ? name.substring(i + 1) : name).toLowerCase();
    }

    public ResourceLocation(String namespace, String path) {
        this(namespace + ":" + path);
    }

    public String func_110624_b() { return field_110626_a; }
    public String func_110623_a() { return field_110625_b; }

    @Override public String toString() { return field_110626_a + ":" + field_110625_b; }
    @Override public boolean equals(Object o) { return o instanceof ResourceLocation && toString().equals(o.toString()); }
    @Override public int hashCode() { return toString().hashCode(); }
}
