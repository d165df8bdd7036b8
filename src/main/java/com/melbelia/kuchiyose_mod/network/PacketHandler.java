/*
 * Creates the mod's network channel and registers every message type with the side that handles
 * it: summon, recall, pet requests and stat updates run on the server, while pet sync and particle
 * spawns run on the client. Other code sends through getInstance, which throws until
 * registerMessages has run.
 */
package com.melbelia.kuchiyose_mod.network;

import com.melbelia.kuchiyose_mod.KuchiyoseMod;

import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import net.minecraftforge.fml.relauncher.Side;

public class PacketHandler {
    private static SimpleNetworkWrapper INSTANCE;
    /**
     * Discriminator counter; the order of the registerMessage calls gives ids 0 to 5, so both ends
     * must register in this same order.
     */
    private static int id = 0;

    public static void registerMessages(String channelName) {
        KuchiyoseMod.getLogger().info("Registering network channel: " + channelName);
        INSTANCE = NetworkRegistry.INSTANCE.newSimpleChannel(channelName);

        INSTANCE.registerMessage(PacketSummonPet.Handler.class, PacketSummonPet.class, id++, Side.SERVER);
        INSTANCE.registerMessage(PacketRecallPet.Handler.class, PacketRecallPet.class, id++, Side.SERVER);
        INSTANCE.registerMessage(PacketRequestPets.Handler.class, PacketRequestPets.class, id++, Side.SERVER);
        INSTANCE.registerMessage(PacketSyncPets.Handler.class, PacketSyncPets.class, id++, Side.CLIENT);
        INSTANCE.registerMessage(PacketSpawnKuchiyoseParticle.Handler.class, PacketSpawnKuchiyoseParticle.class, id++, Side.CLIENT);
        INSTANCE.registerMessage(PacketUpdatePetStats.Handler.class, PacketUpdatePetStats.class, id++, Side.SERVER);

        KuchiyoseMod.getLogger().info("Network packets registered successfully");
    }

    public static SimpleNetworkWrapper getInstance() {
        if (INSTANCE == null) {
            throw new IllegalStateException("PacketHandler not initialized! Call registerMessages first.");
        }
        return INSTANCE;
    }
}
