/*
 * Simulates and draws a coloured smoke puff that drifts, rises through a constant per-tick boost,
 * slows under drag and plays an eight-frame texture strip while growing and fading. The
 * constructor decodes the packed colour, applies a small random tint, scales the size and picks a
 * lifetime when none is given. The tick method adds the lift, moves the particle and damps its
 * motion. The drawing method derives frame, size and opacity from the fraction of lifetime
 * elapsed. It then draws a quad oriented by the rotation arguments, with blending on and depth
 * writes off, and restores that state afterwards.
 */
package com.melbelia.kuchiyose_mod.particle;

import static org.lwjgl.opengl.GL11.GL_GEQUAL;
import static org.lwjgl.opengl.GL11.GL_QUADS;

import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.Tessellator;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.renderer.vertex.DefaultVertexFormats;
import net.minecraft.entity.Entity;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.MathHelper;
import net.minecraft.world.World;

public class ParticleKuchiyoseSmoke extends Particle {
    private static final ResourceLocation TEXTURE = new ResourceLocation("kuchiyose_mod", "textures/particle/smoke.png");

    private final float smokeParticleScale;
    private final double floatMotionY;
    private final double bounceMotion;

    private final TextureManager textureManager = Minecraft.func_71410_x().func_110434_K();

    public ParticleKuchiyoseSmoke(World world, double x, double y, double z, double motionX, double motionY, double motionZ, int color, float scale, int maxAge, int brightness, double floatSpeed, double bounceMotion) {
        super(world, x, y, z, 0d, 0d, 0d);

        // Any motion left by the base constructor is cut to a tenth before the requested motion is
        // added.
        this.field_187129_i *= 0.1d;
        this.field_187130_j *= 0.1d;
        this.field_187131_k *= 0.1d;
        this.field_187129_i += motionX;
        this.field_187130_j += motionY;
        this.field_187131_k += motionZ;

        // Color is packed as ARGB
        this.field_82339_as = (color >> 24 & 255) / 255f;
        this.field_70552_h = (color >> 16 & 255) / 255f;
        this.field_70553_i = (color >> 8  & 255) / 255f;
        this.field_70551_j = (color & 255) / 255f;
        // The tint uses the particle's own random, not the spawn seed, so it can differ between
        // clients. One shift in [-0.05, 0.05) is shared by all three channels and skipped for any
        // channel it would push outside 0 to 1.
        float colorShift = (this.field_187136_p.nextFloat() - 0.5f) * 0.1f;
        if (this.field_70552_h + colorShift >= 0f && this.field_70552_h + colorShift <= 1f) this.field_70552_h += colorShift;
        if (this.field_70553_i + colorShift >= 0f && this.field_70553_i + colorShift <= 1f) this.field_70553_i += colorShift;
        if (this.field_70551_j + colorShift >= 0f && this.field_70551_j + colorShift <= 1f) this.field_70551_j += colorShift;

        // This multiplies whatever size the base constructor set. The drawing method reads the
        // stored copy, not the field.
        this.field_70544_f *= 0.75f * scale;
        this.smokeParticleScale = this.field_70544_f;

        if (maxAge > 0) {
            this.field_70547_e = maxAge;
        } else {
            // With no lifetime given, r in [0, 1) gives 8 / (0.2 to 1.0), which is 8 to 40 ticks,
            // then scaled. For example, r = 0.5 gives 13 ticks, and at scale 1.5 that becomes 19.
            // A small scale can give 0, which the tick method removes at once.
            int age = (int) (8d / (field_187136_p.nextDouble() * 0.8d + 0.2d));
            this.field_70547_e = (int) (age * scale);
        }

        this.floatMotionY = floatSpeed;
        this.bounceMotion = bounceMotion;
    }

    @Override
    public void func_180434_a(BufferBuilder buffer, Entity entityIn, float partialTicks, float rotationX, float rotationZ, float rotationYZ, float rotationXY, float rotationXZ) {
        this.textureManager.func_110577_a(TEXTURE);
        float phase = (this.field_70546_d + partialTicks) / this.field_70547_e;
        // The texture is a horizontal strip of 8 frames
        int frame = (int) (phase * 8f);
        if (frame > 7) frame = 7;
        if (frame < 0) frame = 0;
        float minU = frame / 8f;
        float maxU = (frame+1) / 8f;
        // Size starts at 30% and reaches full size once a quarter of the lifetime has passed.
        float scale = this.smokeParticleScale * MathHelper.func_76131_a(phase * 4f, 0.3f, 1f);
        // Opacity falls quadratically, so at half the lifetime only a quarter of the starting
        // alpha remains.
        float opacity = this.field_82339_as * (1f - phase) * (1f - phase);
        float particleX = (float) (this.field_187123_c + (this.field_187126_f - this.field_187123_c) * partialTicks - field_70556_an);
        float particleY = (float) (this.field_187124_d + (this.field_187127_g - this.field_187124_d) * partialTicks - field_70554_ao);
        float particleZ = (float) (this.field_187125_e + (this.field_187128_h - this.field_187125_e) * partialTicks - field_70555_ap);
        float width = 0.1f * scale;
        GlStateManager.func_179094_E();
        GlStateManager.func_179147_l();
        GlStateManager.func_187401_a(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA);
        // Depth writes are off so overlapping translucent puffs do not hide each other. The low
        // alpha threshold keeps faint edges visible.
        GlStateManager.func_179132_a(false);
        GlStateManager.func_179092_a(GL_GEQUAL, 1.0F / 255f);
        try {
            buffer.func_181668_a(GL_QUADS, DefaultVertexFormats.field_181712_l);
            buffer.func_181662_b(particleX - rotationX * width - rotationXY * width, particleY - rotationZ * width, particleZ - rotationYZ * width - rotationXZ * width).func_187315_a(maxU, 1d).func_181666_a(this.field_70552_h, this.field_70553_i, this.field_70551_j, opacity).func_181663_c(0f, 1f, 0f).func_181675_d();
            buffer.func_181662_b(particleX - rotationX * width + rotationXY * width, particleY + rotationZ * width, particleZ - rotationYZ * width + rotationXZ * width).func_187315_a(maxU, 0d).func_181666_a(this.field_70552_h, this.field_70553_i, this.field_70551_j, opacity).func_181663_c(0f, 1f, 0f).func_181675_d();
            buffer.func_181662_b(particleX + rotationX * width + rotationXY * width, particleY + rotationZ * width, particleZ + rotationYZ * width + rotationXZ * width).func_187315_a(minU, 0d).func_181666_a(this.field_70552_h, this.field_70553_i, this.field_70551_j, opacity).func_181663_c(0f, 1f, 0f).func_181675_d();
            buffer.func_181662_b(particleX + rotationX * width - rotationXY * width, particleY - rotationZ * width, particleZ + rotationYZ * width - rotationXZ * width).func_187315_a(minU, 1d).func_181666_a(this.field_70552_h, this.field_70553_i, this.field_70551_j, opacity).func_181663_c(0f, 1f, 0f).func_181675_d();
            Tessellator.func_178181_a().func_78381_a();
        } catch (Throwable throwable) { }
        // Depth writes, blending and the 0.1 alpha threshold are restored here, after the draw, so
        // later rendering sees the usual state.
        GlStateManager.func_179132_a(true);
        GlStateManager.func_179084_k();
        GlStateManager.func_179092_a(GL_GEQUAL, 0.1F);
        GlStateManager.func_179121_F();
    }

    @Override
    public void func_189213_a()
    {
        this.field_187123_c = this.field_187126_f;
        this.field_187124_d = this.field_187127_g;
        this.field_187125_e = this.field_187128_h;

        // A zero lifetime removes the particle before it ever moves.
        if (this.field_70547_e == 0 || this.field_70546_d++ >= this.field_70547_e)
        {
            this.func_187112_i();
        }
        else
        {
            // The lift is added before the drag. With no other vertical motion, speed settles
            // where v = (v + 0.004) × 0.96, which is about 0.096 per tick.
            this.field_187130_j += this.floatMotionY;
            this.func_187110_a(this.field_187129_i, this.field_187130_j, this.field_187131_k);

            // When the move left the height unchanged, horizontal motion grows by 10%, so smoke
            // that cannot rise or fall spreads sideways.
            if (this.field_187127_g == this.field_187124_d) {
                this.field_187129_i *= 1.1D;
                this.field_187131_k *= 1.1D;
            }

            this.field_187129_i *= 0.96D;
            this.field_187130_j *= 0.96D;
            this.field_187131_k *= 0.96D;

            // While this flag is set, horizontal motion loses a further 30% each tick.
            if (this.field_187132_l)
            {
                this.field_187129_i *= 0.7D;
                this.field_187131_k *= 0.7D;
            }
        }
    }

    @Override
    public boolean func_187111_c() {
        return true;
    }

    @Override
    public int func_70537_b() {
        return 3;
    }
}
