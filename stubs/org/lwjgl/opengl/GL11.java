// Stand-in for LWJGL 2's OpenGL constants (no renderer here): the two the mod uses.
package org.lwjgl.opengl;

public class GL11 {
    public static final int GL_QUADS = 7;
    public static final int GL_GEQUAL = 518;
}
