/*
 * Entry point that the mod loader drives through three phases. The first registers the common
 * config spec and the network messages before handing over to the proxy, and the later two phases
 * only forward to it. The loader fills the proxy field with the client or server class named in
 * its annotation, so each phase reaches side-specific setup through one static field.
 */
package com.melbelia.kuchiyose_mod;

import com.melbelia.kuchiyose_mod.network.PacketHandler;
import com.melbelia.kuchiyose_mod.proxy.CommonProxy;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.config.ModConfig;

@Mod(modid = KuchiyoseMod.MODID, name = "Kuchiyose", version = "1.0.0")
public class KuchiyoseMod {
    public static final String MODID = "kuchiyose_mod";
    public static final Logger LOGGER = LogManager.getLogger(MODID);

    /**
     * Holds a ClientProxy on the client and a CommonProxy on a server, and each phase method here
     * forwards to it.
     */
    @SidedProxy(clientSide = "com.melbelia.kuchiyose_mod.proxy.ClientProxy", serverSide = "com.melbelia.kuchiyose_mod.proxy.CommonProxy")
    public static CommonProxy proxy;

    public static Logger getLogger() {
        return LOGGER;
    }

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent e) {
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, KuchiyoseConfig.SPEC);
        // Messages are registered before proxy setup, so client setup in the proxy runs with them
        // already known.
        PacketHandler.registerMessages(MODID);
        proxy.preInit(e);
    }

    @Mod.EventHandler
    public void init(FMLInitializationEvent e) {
        proxy.init(e);
    }

    @Mod.EventHandler
    public void postInit(FMLPostInitializationEvent e) {
        proxy.postInit(e);
    }
}
