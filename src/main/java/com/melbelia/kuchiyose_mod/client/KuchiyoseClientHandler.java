/*
 * A client-only listener that opens the pet list screen when KeyHandler's list binding fires,
 * using the same check as KeyHandler.onKeyInput. It needs KeyHandler.init to have set that
 * binding.
 */
package com.melbelia.kuchiyose_mod.client;

import com.melbelia.kuchiyose_mod.client.gui.GuiKuchiyoseList;

import net.minecraft.client.Minecraft;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.InputEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public class KuchiyoseClientHandler {

    @SubscribeEvent
    public void onKeyInput(InputEvent.KeyInputEvent event) {
        if (KeyHandler.openList.func_151468_f()) {
            Minecraft mc = Minecraft.func_71410_x();
            if (mc.field_71439_g != null) {
                mc.func_147108_a(new GuiKuchiyoseList());
            }
        }
    }
}
