// Stand-in for Minecraft 1.12.2 (the game is not available here): the translation that the server side has too,
// from the same en_us lang files as the client's.
package net.minecraft.util.text.translation;

public class I18n {
    public static String func_74837_a(String key, Object... format) {
        return net.minecraft.client.resources.I18n.func_135052_a(key, format);
    }
}
