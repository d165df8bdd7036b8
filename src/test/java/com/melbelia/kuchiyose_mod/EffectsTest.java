/*
 * Checks the particles a recall and a summon put on the client. It counts smoke and formula
 * particles, reads their fields, renders them once, then watches them move and run out. The last
 * step checks that a recall far from the player adds none. get reads fields by reflection, while
 * particles and count look at the client's live particle list, which the test clears between
 * steps.
 */
package com.melbelia.kuchiyose_mod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.melbelia.kuchiyose_mod.network.PacketHandler;
import com.melbelia.kuchiyose_mod.network.PacketRecallPet;
import com.melbelia.kuchiyose_mod.network.PacketSummonPet;
import com.melbelia.kuchiyose_mod.particle.ParticleKuchiyoseFormula;
import com.melbelia.kuchiyose_mod.particle.ParticleKuchiyoseSmoke;

import java.lang.reflect.Field;
import java.util.List;
import java.util.UUID;

import net.minecraft.client.particle.Particle;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.entity.monster.EntityZombie;

import org.junit.jupiter.api.Test;

class EffectsTest extends GameTest {

    /**
     * Looks the field up on Particle itself, so only fields declared on the base class resolve. A
     * missing or unreadable field fails the test with an AssertionError.
     */
    private static float get(Particle p, String field) {
        try {
            Field f = Particle.class.getDeclaredField(field);
            f.setAccessible(true);
            return ((Number) f.get(p)).floatValue();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * This is the live list the client draws from, so clearing it here really removes the
     * particles.
     */
    private List<Particle> particles() {
        return game.client.field_71452_i.particles;
    }

    private long count(Class<?> type) {
        return particles().stream().filter(type::isInstance).count();
    }

    @Test
    void summonAndRecallSpawnTheirParticlesOnNearbyClientsWhichMoveAndExpire() {
        EntityZombie zombie = tamed("minecraft:zombie");
        UUID id = zombie.func_110124_au();
        PacketHandler.getInstance().sendToServer(new PacketRecallPet(id));
        // The 300 smoke particles are counted right after sending, so the test needs the recall's
        // effects to reach the client before the packet call returns.
        assertEquals(300, count(ParticleKuchiyoseSmoke.class));
        game.tick(1);
        // One tick lets the recall settle, and clearing the list starts the summon count from
        // zero.
        particles().clear();

        PacketHandler.getInstance().sendToServer(new PacketSummonPet(id));
        // A summon adds half the recall's smoke, 150, plus exactly one formula particle.
        assertEquals(150, count(ParticleKuchiyoseSmoke.class));
        assertEquals(1, count(ParticleKuchiyoseFormula.class));
        Particle formula = particles().stream().filter(p -> p instanceof ParticleKuchiyoseFormula).findFirst().get();
        // The formula's values are exact, 60 and 4, while the smoke's are checked against ranges
        // below.
        assertEquals(60f, get(formula, "field_70547_e"));
        assertEquals(4f, get(formula, "field_70544_f"));
        // Index 1 is taken to hold smoke, so this depends on the single formula particle not being
        // added second.
        Particle smoke = particles().get(1);
        // 0xD0 / 255f is 208/255, about 0.816; the 1e-6 tolerance absorbs float rounding.
        assertEquals(0xD0 / 255f, get(smoke, "field_82339_as"), 1e-6);
        assertTrue(get(smoke, "field_70552_h") >= 0.95f);
        // 80, the top of this range, and the formula's 60 both stay under the 86 ticks that pass
        // before the list must be empty.
        assertTrue(get(smoke, "field_70547_e") >= 16 && get(smoke, "field_70547_e") <= 80);
        assertTrue(get(smoke, "field_70544_f") >= 3f && get(smoke, "field_70544_f") <= 6f);

        // Each particle is rendered once with a partial tick of 0.5, which must not throw.
        for (Particle p : List.of(formula, smoke)) p.func_180434_a(Tessellator.func_178181_a().func_178180_c(), player, 0.5F, 1, 0, 0, 0, 0);

        float y = get(smoke, "field_187127_g");
        game.tick(1);
        // A single tick must change the smoke's field, so the particle is updated every tick
        // rather than standing still.
        assertNotEquals(y, get(smoke, "field_187127_g"));
        game.tick(85);
        assertTrue(particles().isEmpty());

        zombie = (EntityZombie) game.world.func_175733_a(id);
        // Moving the pet 100 blocks along x takes it out of reach of the player's client, so its
        // recall must add no particles.
        zombie.func_70107_b(100.5D, 64.0D, 0.5D);
        PacketHandler.getInstance().sendToServer(new PacketRecallPet(id));
        assertTrue(particles().isEmpty());
    }
}
