/*
 * Rewards pets for kills. Each attack by a summoned pet stamps the victim's UUID with the world
 * time in that pet's attackedTargets map. When the victim dies within TRACK_TIMEOUT ticks of the
 * stamp, the pet gains experience through PetLeveling.addExp and its summoner gains affinity. A
 * server tick hook trims stale stamps every 200 ticks using the overworld's data and clock. Every
 * pet that stamped the victim in time is rewarded, and the summoner gets an action-bar message if
 * online.
 */
package com.melbelia.kuchiyose_mod.event;

import com.melbelia.kuchiyose_mod.capability.IPetData;
import com.melbelia.kuchiyose_mod.capability.PetCapProvider;
import com.melbelia.kuchiyose_mod.data.KuchiyoseWorldData;
import com.melbelia.kuchiyose_mod.data.PetData;
import com.melbelia.kuchiyose_mod.data.PetLeveling;
import com.melbelia.kuchiyose_mod.util.KuchiyoseServerLogic;

import java.util.UUID;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.DamageSource;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.world.World;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

// キルリワード: 攻撃タゲ時にタイムスタンプ記録、MobDeath時に照合して経験値・好感度を付与
public class PetKillTracker {
    /**
     * The window, in world ticks, between a pet's last hit and the victim's death for a kill to
     * count.
     */
    private static final long TRACK_TIMEOUT = 200L;

    @SubscribeEvent
    public void onServerTick(TickEvent.ServerTickEvent ev) {
        if (ev.phase != TickEvent.Phase.END) return;
        MinecraftServer server = FMLCommonHandler.instance().getMinecraftServerInstance();
        if (server == null) return;
        // Cleanup runs only on every 200th server tick, once that tick has finished.
        if (server.func_71259_af() % 200 != 0) return;
        
        // World index 0 supplies both the data store and the time used for the age checks.
        World overworld = server.field_71305_c[0];
        KuchiyoseWorldData data = KuchiyoseWorldData.get(overworld);
        cleanupOldTracks(data, overworld.func_82737_E());
    }

    @SubscribeEvent
    public void onAttack(LivingAttackEvent ev) {
        if (ev.getEntityLiving().field_70170_p.field_72995_K) return;
        DamageSource src = ev.getSource();
        if (!(src.func_76346_g() instanceof EntityLiving)) return;
        
        EntityLiving attacker = (EntityLiving) src.func_76346_g();
        PetData attackerPet = findPetDataForSummoned(attacker);
        if (attackerPet == null) return;
        
        EntityLivingBase victim = ev.getEntityLiving();
        if (victim == null || victim == attacker) return;
        
        // Keyed by victim UUID, so a repeated hit overwrites the stamp with the latest time.
        attackerPet.attackedTargets.put(victim.func_110124_au(), attacker.field_70170_p.func_82737_E());
    }

    @SubscribeEvent
    public void onDeath(LivingDeathEvent ev) {
        if (ev.getEntityLiving().field_70170_p.field_72995_K) return;
        if (KuchiyoseServerLogic.isForceRemoving(ev.getEntityLiving().func_110124_au())) return;
        
        EntityLivingBase victim = ev.getEntityLiving();
        UUID victimUUID = victim.func_110124_au();
        long now = victim.field_70170_p.func_82737_E();
        
        KuchiyoseWorldData data = KuchiyoseWorldData.get(victim.field_70170_p);
        
        // 全ペットからこのターゲットを先攻撃してた奴を検索（上限200ティック以上前は無効）
        for (PetData pet : data.getAll()) {
            // remove consumes the stamp before any check, so each stamp is rewarded at most once
            // and an expired one is discarded at once.
            Long attackTime = pet.attackedTargets.remove(victimUUID);
            if (attackTime == null) continue;
            // Example: a hit at 1000 and a death at 1250 gives 250 > 200, so no reward; a death at
            // 1200 still counts.
            if (now - attackTime > TRACK_TIMEOUT) continue;
            if (!pet.summoned || pet.summonedEntityUUID == null) continue;
            
            // このペットの召喚エンティティを確認
            Entity e = KuchiyoseServerLogic.findEntityInWorlds(pet.summonedEntityUUID);
            if (!(e instanceof EntityLiving)) continue;
            
            IPetData cap = ((EntityLiving) e).getCapability(PetCapProvider.PET_CAP, null);
            if (cap == null || cap.getOwner() == null) continue;
            
            // 経験値と好感度を付与
            UUID summoner = cap.getOwner();
            
            // A stored max health of 0 or less falls back to 20.
            float petMaxHp = pet.storedMaxHealth > 0 ? pet.storedMaxHealth : 20.0f;
            float victimMaxHp = victim.func_110138_aP();
            
            int expGain = expFromKill(victimMaxHp, petMaxHp);
            
            int levelsGained = PetLeveling.addExp(pet, expGain);
            
            // A victim with less max health than the pet earns 0.1 affinity; an equal or stronger
            // one earns 0.5.
            float delta = (victimMaxHp < petMaxHp) ? 0.1f : 0.5f;
            float current = pet.getAffinity(summoner);
            pet.affinity.put(summoner, current + delta);
            data.func_76185_a();
            
            // 通知
            EntityPlayerMP p = victim.func_184102_h().func_184103_al().func_177451_a(summoner);
            // An offline summoner misses only the message, because experience and affinity were
            // already applied and marked dirty.
            if (p == null) continue;
            
            if (levelsGained > 0) {
                p.func_146105_b(new TextComponentTranslation("message.kuchiyose.kill_reward_levelup", delta, expGain, pet.level), true);
            } else {
                p.func_146105_b(new TextComponentTranslation("message.kuchiyose.kill_reward", delta, expGain), true);
            }
        }
    }

    // 古いトラッキングをクリア
    public static void cleanupOldTracks(KuchiyoseWorldData data, long now) {
        boolean dirty = false;
        for (PetData pet : data.getAll()) {
            if (pet.attackedTargets.isEmpty()) continue;
            // dirty is set for any pet that has stamps, even when none expire, so data can be
            // marked changed without a removal.
            pet.attackedTargets.entrySet().removeIf(e -> now - e.getValue() > TRACK_TIMEOUT);
            dirty = true;
        }
        if (dirty) data.func_76185_a();
    }

    /**
     * A linear scan that matches the mob's UUID against summoned pets. It returns null for any mob
     * that is not a currently summoned pet.
     */
    private PetData findPetDataForSummoned(EntityLiving mob) {
        KuchiyoseWorldData data = KuchiyoseWorldData.get(mob.field_70170_p);
        for (PetData pet : data.getAll()) {
            if (pet.summoned && pet.summonedEntityUUID != null && pet.summonedEntityUUID.equals(mob.func_110124_au()))
                return pet;
        }
        return null;
    }

    // ターゲットの最大HPの若干を経験値に（ボーナスを追加あり）
    public static int expFromKill(float victimMaxHp, float petMaxHp) {
        // A quarter of the victim's max health, times 1.25 when the victim is strictly stronger,
        // truncated and at least 1. A victim of 40 against a pet of 20 gives 12, and a victim of 2
        // gives 1.
        float mul = (victimMaxHp > petMaxHp) ? 1.25f : 1.0f;
        return Math.max(1, (int)(victimMaxHp * 0.25f * mul));
    }
}
