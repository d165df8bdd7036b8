// Stand-in for Minecraft 1.12.2 (the game is not available here): chat text.
package net.minecraft.util.text;

public interface ITextComponent {
    String func_150261_e();

    default String func_150260_c() { return func_150261_e(); }
}
