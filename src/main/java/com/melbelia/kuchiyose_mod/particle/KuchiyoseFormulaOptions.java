/*
 * Carries the settings for the summoning formula particle: a size, a Y rotation and a lifetime in
 * ticks. Over the network, write and the deserializer's buffer read must keep the same order:
 * float size, float rotY, int maxAge. The codec and the string parser always give a fixed default
 * instance instead of reading anything.
 */
package com.melbelia.kuchiyose_mod.particle;

import com.mojang.brigadier.StringReader;
import com.mojang.serialization.Codec;
import com.mojang.serialization.JsonOps;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.network.FriendlyByteBuf;

public class KuchiyoseFormulaOptions implements ParticleOptions {

    public final float size;
    public final float rotY;
    public final int maxAge;

    public KuchiyoseFormulaOptions(float size, float rotY, int maxAge) {
        this.size = size;
        this.rotY = rotY;
        this.maxAge = maxAge;
    }

    /**
     * A unit codec ignores its input and always yields size 4, rotation 0 and a 60-tick lifetime.
     */
    public static final Codec<KuchiyoseFormulaOptions> CODEC =
            Codec.unit(new KuchiyoseFormulaOptions(4.0f, 0f, 60));

    public static final Deserializer<KuchiyoseFormulaOptions> DESERIALIZER = new Deserializer<>() {
        @Override
        public KuchiyoseFormulaOptions m_5739_(ParticleType<KuchiyoseFormulaOptions> type, StringReader reader) {
            // Parsing with the unit codec returns its fixed default no matter what the reader
            // holds, so command text never changes the particle.
            return CODEC.parse(JsonOps.INSTANCE, null).result().orElse(null);
        }

        @Override
        public KuchiyoseFormulaOptions m_6507_(ParticleType<KuchiyoseFormulaOptions> type, FriendlyByteBuf buf) {
            // Reads in the exact order write emits. Reordering either side would mix up the size
            // and the rotation.
            return new KuchiyoseFormulaOptions(buf.readFloat(), buf.readFloat(), buf.readInt());
        }
    };

    @Override
    public ParticleType<?> m_6012_() {
        return KuchiyoseParticles.FORMULA.get();
    }

    @Override
    public void m_7711_(FriendlyByteBuf buf) {
        buf.writeFloat(size);
        buf.writeFloat(rotY);
        buf.writeInt(maxAge);
    }

    @Override
    public String m_5942_() {
        return "kuchiyose_formula";
    }
}
