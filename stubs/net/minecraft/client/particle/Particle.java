// Stand-in for Minecraft 1.12.2 (the game is not available here): a client particle that moves by its motion,
// stops on the ground, ages and expires.
package net.minecraft.client.particle;

import java.util.Random;

import net.minecraft.block.Block;
import net.minecraft.client.renderer.BufferBuilder;
import net.minecraft.entity.Entity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class Particle {
    public static double field_70556_an, field_70554_ao, field_70555_ap;

    protected World field_187122_b;
    protected double field_187123_c, field_187124_d, field_187125_e;
    protected double field_187126_f, field_187127_g, field_187128_h;
    protected double field_187129_i, field_187130_j, field_187131_k;
    protected boolean field_187132_l;
    protected Random field_187136_p = new Random();
    protected int field_70546_d;
    protected int field_70547_e;
    protected float field_70544_f;
    protected float field_70552_h = 1.0F, field_70553_i = 1.0F, field_70551_j = 1.0F, field_82339_as = 1.0F;
    private boolean isExpired;

    protected Particle(World worldIn, double posXIn, double posYIn, double posZIn) {
        this.field_187122_b = worldIn;
        this.field_187123_c = this.field_187126_f = posXIn;
        this.field_187124_d = this.field_187127_g = posYIn;
        this.field_187125_e = this.field_187128_h = posZIn;
        this.field_70544_f = (field_187136_p.nextFloat() * 0.5F + 0.5F) * 2.0F;
        this.field_70547_e = (int) (4.0F / (field_187136_p.nextFloat() * 0.9F + 0.1F));
    }

    /**
     * The speeds are kept exactly; the game's constructor randomizes and rescales them and adds
     * 0.1 upward.
     */
    public Particle(World worldIn, double xCoordIn, double yCoordIn, double zCoordIn, double xSpeedIn, double ySpeedIn, double zSpeedIn) {
        this(worldIn, xCoordIn, yCoordIn, zCoordIn);
        this.field_187129_i = xSpeedIn;
        this.field_187130_j = ySpeedIn;
        this.field_187131_k = zSpeedIn;
    }

    /**
     * There is no gravity or drag here; each tick the game also lowers vertical motion by gravity
     * and multiplies motion by 0.98.
     */
    public void func_189213_a() {
        field_187123_c = field_187126_f;
        field_187124_d = field_187127_g;
        field_187125_e = field_187128_h;
        if (field_70546_d++ >= field_70547_e) func_187112_i();
        func_187110_a(field_187129_i, field_187130_j, field_187131_k);
    }

    /** Moves by the given amount; the ground stops a fall. */
    public void func_187110_a(double x, double y, double z) {
        // Only the block at the new position is tested; the game collides the particle's box with
        // nearby blocks on each axis.
        field_187126_f += x;
        field_187128_h += z;
        double newY = field_187127_g + y;
        BlockPos below = new BlockPos(field_187126_f, newY, field_187128_h);
        boolean blocked = field_187122_b.func_180495_p(below).func_185890_d(field_187122_b, below) != Block.field_185506_k;
        field_187127_g = blocked ? below.func_177956_o() + 1 : newY;
        field_187132_l = blocked && y < 0.0D;
        if (blocked) field_187130_j = 0.0D;
    }

    public void func_180434_a(BufferBuilder buffer, Entity entityIn, float partialTicks, float rotationX, float rotationZ, float rotationYZ, float rotationXY, float rotationXZ) {}

    public int func_70537_b() { return 0; }
    public boolean func_187111_c() { return false; }
    public void func_187112_i() { this.isExpired = true; }
    public boolean func_187113_k() { return !isExpired; }
}
