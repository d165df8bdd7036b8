/*
 * Spawns two custom particle kinds from either logical side: a drifting smoke puff and a flat
 * formula disc. The public spawn methods draw one seed from the world's random. On the client they
 * spawn directly; on the server they wrap every argument in a packet sent to players within 64
 * blocks. The client methods pack float arguments into ints and pass them, with the particle ID,
 * to the manager field on which registerFactories put a factory for each ID. Those factories
 * unpack the ints by the same scales, so packing and unpacking must keep matching scales and slot
 * order. registerFactories has to run on the client before any particle with these IDs is spawned.
 */
package com.melbelia.kuchiyose_mod.particle;

import com.melbelia.kuchiyose_mod.network.PacketHandler;
import com.melbelia.kuchiyose_mod.network.PacketSpawnKuchiyoseParticle;

import java.util.Random;

import net.minecraft.client.Minecraft;
import net.minecraft.client.particle.IParticleFactory;
import net.minecraft.client.particle.Particle;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class KuchiyoseParticles {
    /**
     * Each ID ties the spawn calls below to the factory registered under the same number.
     */
    public static final int ID_SMOKE = 214;
    public static final int ID_FORMULA = 418;

    @SideOnly(Side.CLIENT)
    public static void registerFactories() {
        Minecraft.func_71410_x().field_71452_i.func_178929_a(ID_SMOKE, new IParticleFactory() {
            @Override
            public Particle func_178902_a(int particleID, World worldIn, double xCoordIn, double yCoordIn, double zCoordIn,
                                           double xSpeedIn, double ySpeedIn, double zSpeedIn, int... parameters) {
                // Parameters arrive as ints: scale x10, float speed x1000, bounce x100
                int color = parameters.length > 0 ? parameters[0] : 0xD0FFFFFF;
                // Scale travels as tenths, so a packed 12 comes back as 1.2.
                float scale = parameters.length > 1 ? parameters[1] / 10f : 1f;
                // A missing or zero maxAge makes the smoke constructor pick a random lifetime, so
                // 0 means "default" here.
                int maxAge = parameters.length > 2 ? parameters[2] : 0;
                int brightness = parameters.length > 3 ? parameters[3] : 0;
                // Float speed travels as thousandths, so a packed 4 gives 0.004, the same value as
                // the default.
                double floatS = parameters.length > 4 ? parameters[4] / 1000d : 0.004d;
                double bounce = parameters.length > 5 ? parameters[5] / 100d : 0d;

                return new ParticleKuchiyoseSmoke(worldIn, xCoordIn, yCoordIn, zCoordIn, xSpeedIn, ySpeedIn, zSpeedIn, color, scale, maxAge, brightness, floatS, bounce);
            }
        });
        Minecraft.func_71410_x().field_71452_i.func_178929_a(ID_FORMULA, new IParticleFactory() {
            @Override
            public Particle func_178902_a(int particleID, World worldIn, double xCoordIn, double yCoordIn, double zCoordIn,
                                           double xSpeedIn, double ySpeedIn, double zSpeedIn, int... parameters) {
                // Size travels as tenths, so 40 gives 4.0; rotation arrives as whole degrees, and
                // the lifetime defaults to 60 ticks.
                float size = parameters.length > 0 ? parameters[0] / 10f : 4f;
                float rotY = parameters.length > 1 ? parameters[1] : 0f;
                int maxAge = parameters.length > 2 ? parameters[2] : 60;

                return new ParticleKuchiyoseFormula(worldIn, xCoordIn, yCoordIn, zCoordIn, size, rotY, maxAge);
            }
        });
    }

    public static void spawnSmoke(World world, double x, double y, double z, int count, double xOff, double yOff, double zOff, double xSpeed, double ySpeed, double zSpeed, int color, float scale, int maxAge, int brightness, double floatSpeed, double bounce) {
        // The seed is drawn before the side check, so either path uses exactly one value from the
        // world random.
        long seed = world.field_73012_v.nextLong();
        if (world.field_72995_K) {
            spawnSmokeClient(seed, x, y, z, count, xOff, yOff, zOff, xSpeed, ySpeed, zSpeed, color, scale, maxAge, brightness, floatSpeed, bounce);
        } else {
            PacketSpawnKuchiyoseParticle pkt = PacketSpawnKuchiyoseParticle.smoke(seed, x, y, z, count, xOff, yOff, zOff, xSpeed, ySpeed, zSpeed, color, scale, maxAge, brightness, floatSpeed, bounce);
            // Only players in the same dimension and within radius 64 of the spawn point receive
            // the packet.
            PacketHandler.getInstance().sendToAllAround(pkt, new NetworkRegistry.TargetPoint(world.field_73011_w.getDimension(), x, y, z, 64));
        }
    }

    public static void spawnFormula(World world, double x, double y, double z, float size, float yRotation, int maxAge) {
        long seed = world.field_73012_v.nextLong();
        if (world.field_72995_K) {
            spawnFormulaClient(seed, x, y, z, size, yRotation, maxAge);
        } else {
            PacketSpawnKuchiyoseParticle pkt = PacketSpawnKuchiyoseParticle.formula(seed, x, y, z, size, yRotation, maxAge);
            PacketHandler.getInstance().sendToAllAround(pkt, new NetworkRegistry.TargetPoint(world.field_73011_w.getDimension(), x, y, z, 64));
        }
    }

    @SideOnly(Side.CLIENT)
    public static void spawnSmokeClient(long seed, double x, double y, double z, int count, double xOff, double yOff, double zOff, double xSpeed, double ySpeed, double zSpeed, int color, float scale, int maxAge, int brightness, double floatSpeed, double bounce) {
        Minecraft mc = Minecraft.func_71410_x();
        // If the manager field is still null, nothing is spawned.
        if (mc.field_71452_i == null) return;

        // Seeded so every client produces the same spread
        Random rng = new Random(seed);

        // The casts truncate rather than round: scale 1.25 packs as 12 and is rebuilt as 1.2, and
        // floatSpeed 0.0045 packs as 4 and returns as 0.004.
        int scaleX10 = (int) (scale * 10f);
        int floatX1000 = (int) (floatSpeed * 1000d);
        int bounceX100 = (int) (bounce * 100d);

        for (int i = 0; i < count; ++i) {
            // Offsets are Gaussian, with xOff, yOff and zOff as standard deviations. The draw
            // order (three Gaussians, then three doubles when count > 1) must stay fixed, because
            // any change alters the layout that each seed produces.
            double dx = rng.nextGaussian() * xOff;
            double dy = rng.nextGaussian() * yOff;
            double dz = rng.nextGaussian() * zOff;
            double sx = xSpeed;
            double sy = ySpeed;
            double sz = zSpeed;
            // A single particle keeps the exact requested speed. With more than one, each axis
            // gets its own factor in [0.85, 1.15), so a speed of 0.1 becomes 0.085 to 0.115.
            if (count > 1) {
                sx *= (rng.nextDouble() * 0.3) + 0.85;
                sy *= (rng.nextDouble() * 0.3) + 0.85;
                sz *= (rng.nextDouble() * 0.3) + 0.85;
            }
            mc.field_71452_i.func_178927_a(ID_SMOKE, x + dx, y + dy, z + dz, sx, sy, sz, color, scaleX10, maxAge, brightness, floatX1000, bounceX100);
        }
    }

    @SideOnly(Side.CLIENT)
    public static void spawnFormulaClient(long seed, double x, double y, double z, float size, float yRotation, int maxAge) {
        Minecraft mc = Minecraft.func_71410_x();
        if (mc.field_71452_i == null) return;

        // Speed is passed as zero because the formula factory ignores it. Rotation is truncated,
        // so 45.7 becomes 45, and size 2.35 packs as 23 and returns as 2.3.
        mc.field_71452_i.func_178927_a(ID_FORMULA, x, y, z, 0d, 0d, 0d, (int) (size * 10f), (int) yRotation, maxAge);
    }
}
