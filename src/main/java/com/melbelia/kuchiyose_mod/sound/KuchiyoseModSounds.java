/*
 * Creates and registers the mod's two sound events when Forge fires the sound registry event. The
 * static fields stay null until that event has run.
 */
package com.melbelia.kuchiyose_mod.sound;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

@Mod.EventBusSubscriber(modid = "kuchiyose_mod")
public class KuchiyoseModSounds {

    public static SoundEvent KUCHIYOSE;
    public static SoundEvent POOF;

    @SubscribeEvent
    public static void register(RegistryEvent.Register<SoundEvent> e) {
        // The same ResourceLocation is used as both the sound id and the registry name, so
        // resource lookups and the registry agree.
        ResourceLocation rl = new ResourceLocation("kuchiyose_mod",
                "kuchiyose_no_jutsu");
        KUCHIYOSE = new SoundEvent(rl).setRegistryName(rl);
        e.getRegistry().register(KUCHIYOSE);

        ResourceLocation rl2 = new ResourceLocation("kuchiyose_mod", "poof");
        POOF = new SoundEvent(rl2).setRegistryName(rl2);
        e.getRegistry().register(POOF);
    }
}
