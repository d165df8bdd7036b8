/*
 * Runs on the client during Forge's particle-provider registration on the mod event bus. It logs
 * both particle types and then binds each one to a provider built from its sprite set. Both
 * registry entries have to resolve by the time this event fires, because each is read with get().
 */
package com.melbelia.kuchiyose_mod.client;

import com.melbelia.kuchiyose_mod.KuchiyoseMod;
import com.melbelia.kuchiyose_mod.particle.KuchiyoseParticles;
import com.melbelia.kuchiyose_mod.particle.ParticleKuchiyoseFormula;
import com.melbelia.kuchiyose_mod.particle.ParticleKuchiyoseSmoke;

import net.minecraft.core.particles.ParticleType;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.event.RegisterParticleProvidersEvent;
import net.minecraftforge.eventbus.api.SubscribeEvent;
import net.minecraftforge.fml.common.Mod;

@Mod.EventBusSubscriber(modid = "kuchiyose_mod", bus = Mod.EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public class KuchiyoseClientSetup {

    @SubscribeEvent
    public static void registerParticles(RegisterParticleProvidersEvent event) {
        KuchiyoseMod.LOGGER.info("[Kuchiyose] register particle providers");
        // Logging the resolved types before registering shows in the log whether each registry
        // entry exists at this point.
        KuchiyoseMod.LOGGER.info("[Kuchiyose] SMOKE type = {}", KuchiyoseParticles.SMOKE.get());
        KuchiyoseMod.LOGGER.info("[Kuchiyose] FORMULA type = {}", KuchiyoseParticles.FORMULA.get());
        // The raw ParticleType cast lets the provider constructor references fit
        // registerSpriteSet's generic signature. Each type gets its own provider, so swapping the
        // two references would draw each type with the other's particle class.
        event.registerSpriteSet(
                (ParticleType) KuchiyoseParticles.SMOKE.get(),
                ParticleKuchiyoseSmoke.Provider::new
        );
        event.registerSpriteSet(
                (ParticleType) KuchiyoseParticles.FORMULA.get(),
                ParticleKuchiyoseFormula.Provider::new
        );
    }
}
