// Stand-in for Minecraft 1.12.2 (the game is not available here): chat text read from the lang files.
package net.minecraft.util.text;

import net.minecraft.client.resources.I18n;

public class TextComponentTranslation implements ITextComponent {
    private final String key;
    private final Object[] formatArgs;

    public TextComponentTranslation(String translationKey, Object... args) {
        this.key = translationKey;
        this.formatArgs = args;
    }

    public String func_150268_i() { return key; }
    public Object[] func_150271_j() { return formatArgs; }

    @Override
    public String func_150261_e() {
        Object[] args = new Object[formatArgs.length];
        for (int i = 0; i < args.length; i++)
            args[i] = formatArgs[i] instanceof ITextComponent c ? c.func_150260_c() : formatArgs[i];
        return I18n.func_135052_a(key, args);
    }

    @Override public String toString() { return func_150260_c(); }
}
