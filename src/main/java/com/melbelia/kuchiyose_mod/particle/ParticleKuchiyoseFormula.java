/*
 * Draws a flat textured square that lies in the horizontal plane at a fixed point, is turned about
 * the vertical axis, opens from its centre over up to 20 ticks and fades over the last fifth of
 * its life. The constructor fixes white colour, full alpha, zero motion and the growth span. The
 * per-frame drawing method adds partialTicks to the age so growth and fade stay smooth between
 * ticks. The tick method only advances the age counter and removes the particle once the counter
 * reaches the lifetime. Drawing binds its own texture and wraps its own matrix changes around a
 * quad that it submits immediately.
 */
package com.melbelia.kuchiyose_mod.particle;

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
import net.minecraft.world.World;

public class ParticleKuchiyoseFormula extends Particle {
    private static final ResourceLocation TEXTURE = new ResourceLocation("kuchiyose_mod", "textures/particle/kuchiyose_formula.png");

    private final TextureManager textureManager = Minecraft.func_71410_x().func_110434_K();
    private final int growTime;
    private final float rotateY;
    private final float baseScale;

    public ParticleKuchiyoseFormula(World worldIn, double x, double y, double z, float scale, float rotateY, int maxAge) {
        super(worldIn, x, y, z, 0d, 0d, 0d);
        this.field_187129_i = 0d;
        this.field_187130_j = 0d;
        this.field_187131_k = 0d;
        this.field_70552_h = 1f;
        this.field_70553_i = 1f;
        this.field_70551_j = 1f;
        this.field_82339_as = 1f;
        this.rotateY = rotateY;
        this.field_70544_f = scale;
        this.baseScale = scale;
        this.field_70547_e = maxAge;
        // Growth lasts 20 ticks at most. With maxAge 60 the disc is full size after a third of its
        // life, and with maxAge 10 it reaches full size exactly as it expires.
        this.growTime = Math.min(maxAge, 20);
    }

    @Override
    public void func_180434_a(BufferBuilder buffer, Entity entityIn, float partialTicks, float rotationX, float rotationZ, float rotationYZ, float rotationXY, float rotationXZ) {
        this.textureManager.func_110577_a(TEXTURE);
        float age = partialTicks + this.field_70546_d;
        // Fade out over the last 20% of the lifetime
        float opacity = 1f;
        // With maxAge 60 the fade runs from age 48 to 60; at age 54 the opacity is 1 - 6/12 = 0.5.
        if (age >= 0.8f * this.field_70547_e) {
            opacity = Math.max(1f - (age - 0.8f * this.field_70547_e) / (0.2f * this.field_70547_e), 0f);
        }

        float particleX = (float) (this.field_187123_c + (this.field_187126_f - this.field_187123_c) * partialTicks - field_70556_an);
        float particleY = (float) (this.field_187124_d + (this.field_187127_g - this.field_187124_d) * partialTicks - field_70554_ao);
        float particleZ = (float) (this.field_187125_e + (this.field_187128_h - this.field_187125_e) * partialTicks - field_70555_ap);

        // Progress scales both the quad width and the UV window, so a texel keeps the same world
        // size and the pattern is uncovered outward from the centre rather than stretched. At
        // progress 0.5 the half-width quad samples u and v from 0.25 to 0.75.
        float progress = Math.min(age / growTime, 1f);
        float width = baseScale * progress;

        // Push and pop keep the translate and the rotation (in degrees, negated) from affecting
        // whatever is drawn afterwards.
        GlStateManager.func_179094_E();
        GlStateManager.func_179109_b(particleX, particleY, particleZ);
        GlStateManager.func_179114_b(-rotateY, 0f, 1f, 0f);
        // All four vertices sit at local y = 0 with an upward normal, so the square lies flat and
        // is seen from above or below.
        buffer.func_181668_a(GL_QUADS, DefaultVertexFormats.field_181712_l);
        buffer.func_181662_b(-.5d * width, 0, -.5d * width).func_187315_a(.5d * (1d - progress), .5d * (1d + progress)).func_181666_a(1f, 1f, 1f, opacity).func_181663_c(0f, 1f, 0f).func_181675_d();
        buffer.func_181662_b(-.5d * width, 0, .5d * width).func_187315_a(.5d * (1d - progress), .5d * (1d - progress)).func_181666_a(1f, 1f, 1f, opacity).func_181663_c(0f, 1f, 0f).func_181675_d();
        buffer.func_181662_b(.5d * width, 0, .5d * width).func_187315_a(.5d * (1d + progress), .5d * (1d - progress)).func_181666_a(1f, 1f, 1f, opacity).func_181663_c(0f, 1f, 0f).func_181675_d();
        buffer.func_181662_b(.5d * width, 0, -.5d * width).func_187315_a(.5d * (1d + progress), .5d * (1d + progress)).func_181666_a(1f, 1f, 1f, opacity).func_181663_c(0f, 1f, 0f).func_181675_d();
        Tessellator.func_178181_a().func_78381_a();
        GlStateManager.func_179121_F();
    }

    @Override
    public void func_189213_a() {
        // The position never changes, so copying current to previous keeps the interpolated
        // position fixed.
        this.field_187123_c = this.field_187126_f;
        this.field_187124_d = this.field_187127_g;
        this.field_187125_e = this.field_187128_h;
        // The counter is compared before it increments. With maxAge 60, the particle is removed on
        // the update that finds the counter already at 60, which is the 61st update.
        if (this.field_70546_d++ >= this.field_70547_e) {
            this.func_187112_i();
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
