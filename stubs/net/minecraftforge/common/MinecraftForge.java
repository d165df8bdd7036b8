// Stand-in for Forge 1.12.2 (Forge is not available here).
package net.minecraftforge.common;

import net.minecraftforge.fml.common.eventhandler.EventBus;

public class MinecraftForge {
    /** Made anew for each game the stand-in starts. */
    public static EventBus EVENT_BUS = new EventBus();
}
