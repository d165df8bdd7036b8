// Stand-in for Minecraft 1.12.2 (the game is not available here): makes particles through the registered factories
// and ticks them until they expire.
package net.minecraft.client.particle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.world.World;

public class ParticleManager {
    private final World world;
    private final Map<Integer, IParticleFactory> particleTypes = new HashMap<>();
    /** The live particles. */
    public final List<Particle> particles = new ArrayList<>();

    public ParticleManager(World worldIn) { this.world = worldIn; }

    public void func_178929_a(int id, IParticleFactory particleFactory) { particleTypes.put(id, particleFactory); }

    @Nullable
    public Particle func_178927_a(int particleId, double xCoord, double yCoord, double zCoord, double xSpeed, double ySpeed, double zSpeed, int... parameters) {
        IParticleFactory factory = particleTypes.get(particleId);
        if (factory == null) return null;
        Particle particle = factory.func_178902_a(particleId, world, xCoord, yCoord, zCoord, xSpeed, ySpeed, zSpeed, parameters);
        if (particle != null) func_78873_a(particle);
        return particle;
    }

    /**
     * New particles are added at once; the game queues them until its next update and caps each
     * layer's count.
     */
    public void func_78873_a(Particle effect) { particles.add(effect); }

    public void func_78868_a() {
        for (Particle p : new ArrayList<>(particles)) p.func_189213_a();
        particles.removeIf(p -> !p.func_187113_k());
    }
}
