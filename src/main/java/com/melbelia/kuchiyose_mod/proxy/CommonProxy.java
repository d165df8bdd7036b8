/*
 * Hooks the mod into the three Forge loading phases. preInit registers the capability and puts its
 * handler on the event bus, init subscribes the gameplay listeners to the same bus, and postInit
 * does nothing. Each listener is a new instance created at registration and not kept anywhere
 * else, so the bus owns it.
 */
package com.melbelia.kuchiyose_mod.proxy;

import com.melbelia.kuchiyose_mod.capability.CapabilityHandler;
import com.melbelia.kuchiyose_mod.event.InteractionHandler;
import com.melbelia.kuchiyose_mod.event.KuchiyoseDeathProtection;
import com.melbelia.kuchiyose_mod.event.PetAttackBonusHandler;
import com.melbelia.kuchiyose_mod.event.PetAttackTracker;
import com.melbelia.kuchiyose_mod.event.PetEventHandler;
import com.melbelia.kuchiyose_mod.event.PetFriendlyFireHandler;
import com.melbelia.kuchiyose_mod.event.PetKillTracker;
import com.melbelia.kuchiyose_mod.event.ScrollShareHandler;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;

public class CommonProxy {

    public void preInit(FMLPreInitializationEvent e) {
        // Registering the capability in preInit means it exists before init subscribes the
        // listeners that may rely on it.
        CapabilityHandler.register();
        MinecraftForge.EVENT_BUS.register(new CapabilityHandler());
    }

    public void init(FMLInitializationEvent e) {
        MinecraftForge.EVENT_BUS.register(new InteractionHandler());
        MinecraftForge.EVENT_BUS.register(new PetEventHandler());
        MinecraftForge.EVENT_BUS.register(new PetAttackBonusHandler());
        MinecraftForge.EVENT_BUS.register(new KuchiyoseDeathProtection());
        MinecraftForge.EVENT_BUS.register(new ScrollShareHandler());

        MinecraftForge.EVENT_BUS.register(new PetKillTracker());
        // Global friendly-fire prevention
        MinecraftForge.EVENT_BUS.register(new PetFriendlyFireHandler());

        MinecraftForge.EVENT_BUS.register(new PetAttackTracker());
    }

    /**
     * No work is needed after initialization, so this phase is left empty.
     */
    public void postInit(FMLPostInitializationEvent e) {}
}
