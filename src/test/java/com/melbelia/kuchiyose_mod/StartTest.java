/*
 * Checks that loading the mod registers its parts. It checks the client proxy, the network
 * channel, its config as the most recent one, and the pet capability on a spawned mob. It also
 * checks both items and both sounds under the kuchiyose_mod namespace with their item models, two
 * key bindings, and the smoke and formula particle factories.
 */
package com.melbelia.kuchiyose_mod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.melbelia.kuchiyose_mod.capability.PetCapProvider;
import com.melbelia.kuchiyose_mod.client.KeyHandler;
import com.melbelia.kuchiyose_mod.item.KuchiyoseModItems;
import com.melbelia.kuchiyose_mod.network.PacketHandler;
import com.melbelia.kuchiyose_mod.particle.KuchiyoseParticles;
import com.melbelia.kuchiyose_mod.particle.ParticleKuchiyoseFormula;
import com.melbelia.kuchiyose_mod.particle.ParticleKuchiyoseSmoke;
import com.melbelia.kuchiyose_mod.proxy.ClientProxy;
import com.melbelia.kuchiyose_mod.sound.KuchiyoseModSounds;

import java.util.Arrays;

import net.minecraft.entity.passive.EntityPig;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.registry.ForgeRegistries;

import org.junit.jupiter.api.Test;

class StartTest extends GameTest {

    @Test
    void loadingTheModRegistersItsParts() {
        assertInstanceOf(ClientProxy.class, KuchiyoseMod.proxy);
        assertEquals("kuchiyose_mod", PacketHandler.getInstance().channelName);
        // The mod's config spec must be the most recently registered config.
        assertSame(KuchiyoseConfig.SPEC, ModLoadingContext.get().getConfigs().get(ModLoadingContext.get().getConfigs().size() - 1).getSpec());

        assertNotNull(PetCapProvider.PET_CAP);
        EntityPig pig = game.spawn("minecraft:pig", 3, 64, 3);
        // A pig that was never tamed still carries the capability.
        assertNotNull(cap(pig));

        assertSame(KuchiyoseModItems.KUCHIYOSE_SCROLL, ForgeRegistries.ITEMS.getValue(new ResourceLocation("kuchiyose_mod:kuchiyose_scroll")));
        assertSame(KuchiyoseModItems.ENCHANTED_DIAMOND_APPLE, ForgeRegistries.ITEMS.getValue(new ResourceLocation("kuchiyose_mod:enchanted_diamond_apple")));
        assertSame(KuchiyoseModSounds.KUCHIYOSE, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("kuchiyose_mod:kuchiyose_no_jutsu")));
        assertSame(KuchiyoseModSounds.POOF, ForgeRegistries.SOUND_EVENTS.getValue(new ResourceLocation("kuchiyose_mod:poof")));
        // Each model is the item's registry name with the normal variant.
        assertEquals("kuchiyose_mod:kuchiyose_scroll#normal", ModelLoader.getModel(KuchiyoseModItems.KUCHIYOSE_SCROLL).toString());
        assertEquals("kuchiyose_mod:enchanted_diamond_apple#normal", ModelLoader.getModel(KuchiyoseModItems.ENCHANTED_DIAMOND_APPLE).toString());

        // Both key bindings must be among the client's array of key bindings.
        assertTrue(Arrays.asList(game.client.field_71474_y.field_74324_K).containsAll(Arrays.asList(KeyHandler.openList, KeyHandler.radial)));
        // Creating particles by id through the client's particle manager, at 0, 65, 0 with no
        // motion, must return the mod's particle types.
        assertInstanceOf(ParticleKuchiyoseSmoke.class, game.client.field_71452_i.func_178927_a(KuchiyoseParticles.ID_SMOKE, 0, 65, 0, 0, 0, 0));
        assertInstanceOf(ParticleKuchiyoseFormula.class, game.client.field_71452_i.func_178927_a(KuchiyoseParticles.ID_FORMULA, 0, 65, 0, 0, 0, 0));
    }
}
