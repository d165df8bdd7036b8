/*
 * Adds client-only setup to CommonProxy, each time after the common work: in pre-init it prepares
 * KeyHandler and puts an instance on the Forge event bus, and in init it registers the particle
 * factories.
 */
package com.melbelia.kuchiyose_mod.proxy;

import com.melbelia.kuchiyose_mod.client.KeyHandler;
import com.melbelia.kuchiyose_mod.particle.KuchiyoseParticles;

import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;

public class ClientProxy extends CommonProxy {

    @Override
    public void preInit(FMLPreInitializationEvent e) {
        super.preInit(e);
        // Static setup runs before the instance starts receiving events.
        KeyHandler.init();
        MinecraftForge.EVENT_BUS.register(new KeyHandler());
    }

    @Override
    public void init(FMLInitializationEvent e) {
        super.init(e);
        KuchiyoseParticles.registerFactories();
    }
}
