/*
 * Holds the settings for the summoning smoke particle and moves them between server and client.
 * The six fields travel as int color, float scale, int maxAge, int brightness, float floatSpeed
 * and float bounce. Write and the deserializer's buffer read must agree on that order. The codec
 * and the string parser ignore their input and give one fixed default.
 */
package com.melbelia.kuchiyose_mod.particle;

import com.mojang.brigadier.StringReader;
import com.mojang.serialization.Codec;
import com.mojang.serialization.JsonOps;

import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleType;
import net.minecraft.network.FriendlyByteBuf;

public class KuchiyoseSmokeOptions implements ParticleOptions {

    /**
     * Color is kept as one packed int and sent whole in a single write.
     */
    public final int color;
    public final float scale;
    public final int maxAge;
    public final int brightness;
    public final float floatSpeed;
    public final float bounce;

    public KuchiyoseSmokeOptions(int color, float scale, int maxAge, int brightness, float floatSpeed, float bounce) {
        this.color = color;
        this.scale = scale;
        this.maxAge = maxAge;
        this.brightness = brightness;
        this.floatSpeed = floatSpeed;
        this.bounce = bounce;
    }

    public static final Codec<KuchiyoseSmokeOptions> CODEC =
            Codec.unit(new KuchiyoseSmokeOptions(0xD0FFFFFF, 4.0f, 0, 0, 0.004f, 0f));

    public static final Deserializer<KuchiyoseSmokeOptions> DESERIALIZER = new Deserializer<>() {
        @Override
        public KuchiyoseSmokeOptions m_5739_(ParticleType<KuchiyoseSmokeOptions> type, StringReader reader) {
            // As with the formula options, string parsing skips the reader and returns the codec's
            // fixed default.
            return CODEC.parse(JsonOps.INSTANCE, null).result().orElse(null);
        }

        @Override
        public KuchiyoseSmokeOptions m_6507_(ParticleType<KuchiyoseSmokeOptions> type, FriendlyByteBuf buf) {
            // Java evaluates arguments left to right, so these six reads take values from the
            // buffer in the same order write put them in.
            return new KuchiyoseSmokeOptions(
                    buf.readInt(),
                    buf.readFloat(),
                    buf.readInt(),
                    buf.readInt(),
                    buf.readFloat(),
                    buf.readFloat()
            );
        }
    };

    @Override
    public ParticleType<?> m_6012_() {
        return KuchiyoseParticles.SMOKE.get();
    }

    @Override
    public void m_7711_(FriendlyByteBuf buf) {
        // A new field has to be added here and in the buffer read at the same position; otherwise
        // every later value is read from the wrong bytes.
        buf.writeInt(color);
        buf.writeFloat(scale);
        buf.writeInt(maxAge);
        buf.writeInt(brightness);
        buf.writeFloat(floatSpeed);
        buf.writeFloat(bounce);
    }

    @Override
    public String m_5942_() {
        return "kuchiyose_smoke";
    }
}
