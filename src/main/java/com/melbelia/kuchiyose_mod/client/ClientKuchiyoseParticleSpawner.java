/*
 * Turns a received spawn packet into one particle in the current client level, choosing smoke or
 * the summoning formula by the packet's type field, and does nothing while no level is loaded.
 */
package com.melbelia.kuchiyose_mod.client;

import com.melbelia.kuchiyose_mod.network.PacketSpawnKuchiyoseParticle;
import com.melbelia.kuchiyose_mod.particle.KuchiyoseFormulaOptions;
import com.melbelia.kuchiyose_mod.particle.KuchiyoseSmokeOptions;

import net.minecraft.client.Minecraft;

public class ClientKuchiyoseParticleSpawner {

    public static void handle(PacketSpawnKuchiyoseParticle pkt) {
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91073_ == null) return;

        // Type 0 is smoke and keeps the packet's velocity; every other type value falls through to
        // the formula, which is spawned with zero velocity.
        if (pkt.type == 0) {
            mc.f_91073_.m_7106_(new KuchiyoseSmokeOptions(
                    pkt.color, pkt.scale, pkt.maxAge, pkt.brightness, pkt.floatSpeed, pkt.bounce),
                    pkt.x, pkt.y, pkt.z, pkt.vx, pkt.vy, pkt.vz);
        } else {
            mc.f_91073_.m_7106_(new KuchiyoseFormulaOptions(pkt.size, pkt.rotY, pkt.maxAge),
                    pkt.x, pkt.y, pkt.z, 0, 0, 0);
        }
    }
}
