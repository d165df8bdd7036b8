/*
 * Records the world tick of each living mob's latest attack, keyed by the attacker's UUID.
 * attackedRecently uses it to tell whether a mob attacked within the last 40 ticks, and cleanup
 * drops a mob's entry.
 */
package com.melbelia.kuchiyose_mod.event;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

public class PetAttackTracker {

    /**
     * A static concurrent map; an entry stays until cleanup removes it.
     */
    private static final Map<UUID, Long> LAST_ATTACK_TICK = new ConcurrentHashMap<UUID, Long>();
    private static final long TIMEOUT = 40;

    @SubscribeEvent
    public void onLivingAttack(LivingAttackEvent event) {
        Entity src = event.getSource().func_76346_g();
        if (src instanceof EntityLiving && src.field_70170_p != null) {
            LAST_ATTACK_TICK.put(src.func_110124_au(), src.field_70170_p.func_82737_E());
        }
    }

    public static boolean attackedRecently(EntityLiving mob) {
        Long t = LAST_ATTACK_TICK.get(mob.func_110124_au());
        if (t == null) return false;
        // Example: an attack at tick 1000 counts as recent through tick 1039.
        return mob.field_70170_p.func_82737_E() - t < TIMEOUT;
    }

    public static void cleanup(EntityLiving mob) {
        LAST_ATTACK_TICK.remove(mob.func_110124_au());
    }
}
