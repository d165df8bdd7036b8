// Stand-in for Minecraft 1.12.2 (no renderer here): drawing an entity on screen does nothing.
package net.minecraft.client.gui.inventory;

import net.minecraft.entity.EntityLivingBase;

public class GuiInventory {
    public static void func_147046_a(int posX, int posY, int scale, float mouseX, float mouseY, EntityLivingBase ent) {}
}
