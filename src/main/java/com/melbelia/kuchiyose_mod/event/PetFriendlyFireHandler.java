/*
 * Keeps pets from harming their owner, their co-contractors and other pets of the same owner. Four
 * server-side hooks feed the same isProtected test: a target being chosen, an attack landing, a
 * projectile hitting, and each living update, which rechecks the held target. Pets are recognized
 * by the pet capability with a non-null owner, and the attacker's own entry in KuchiyoseWorldData
 * supplies the extra contractors. For withers, the update hook also resets head targets and an
 * internal counter array.
 */
package com.melbelia.kuchiyose_mod.event;

import com.melbelia.kuchiyose_mod.capability.IPetData;
import com.melbelia.kuchiyose_mod.capability.PetCapProvider;
import com.melbelia.kuchiyose_mod.data.KuchiyoseWorldData;
import com.melbelia.kuchiyose_mod.data.PetData;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.UUID;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.boss.EntityWither;
import net.minecraft.entity.monster.EntityMob;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.projectile.EntityArrow;
import net.minecraft.entity.projectile.EntityThrowable;
import net.minecraft.util.math.RayTraceResult;
import net.minecraftforge.event.entity.ProjectileImpactEvent;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingSetAttackTargetEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

/**
 * フレンドリーファイアの完全防止 & ターゲット能動維持
 */
public class PetFriendlyFireHandler {

    // --- 攻撃判定 & ターゲット取得のフック ---

    /**
     * Mobがターゲットを設定した瞬間の確認
     */
    @SubscribeEvent
    public void onSetAttackTarget(LivingSetAttackTargetEvent event) {
        if (!(event.getEntityLiving() instanceof EntityLiving)) return;
        EntityLiving mob = (EntityLiving) event.getEntityLiving();

        if (mob.field_70170_p.field_72995_K) return;

        IPetData cap = mob.getCapability(PetCapProvider.PET_CAP, null);
        if (cap == null || cap.getOwner() == null) return;

        EntityLivingBase newTarget = event.getTarget();
        // Clearing the target below fires this event again with a null target, and that call ends
        // here.
        if (newTarget == null) return;

        // オーナーTreeからの保護チェック
        if (isProtected(mob, cap.getOwner(), newTarget)) {
            // A protected choice is undone by resetting the target to null, and an EntityMob also
            // has its revenge target cleared.
            mob.func_70624_b(null);
            if (mob instanceof EntityMob) {
                ((EntityMob) mob).func_70604_c(null);
            }
        }
    }

    /**
     * フレンドリーファイア判定
     */
    @SubscribeEvent
    public void onLivingAttack(LivingAttackEvent event) {
        if (event.getEntityLiving().field_70170_p.field_72995_K) return;

        EntityLivingBase victim = event.getEntityLiving();
        // func_76346_g gives the true source entity, so indirect damage is traced back to the
        // shooter as well as melee hits.
        Entity attacker = event.getSource().func_76346_g();

        if (!(attacker instanceof EntityLiving)) return;
        EntityLiving mob = (EntityLiving) attacker;

        IPetData cap = mob.getCapability(PetCapProvider.PET_CAP, null);
        if (cap == null || cap.getOwner() == null) return;

        // オーナーまたはオーナーTreeの一員なら攻撃をキャンセル
        if (isProtected(mob, cap.getOwner(), victim)) {
            event.setCanceled(true);
            return;
        }
    }
    
    /**
     * 遠距離攻撃の着弾判定
     */
    @SubscribeEvent
    public void onProjectileImpact(ProjectileImpactEvent event) {
        Entity projectile = event.getEntity();
        if (projectile.field_70170_p.field_72995_K) return;

        RayTraceResult rayTrace = event.getRayTraceResult();
        // Only entity hits are examined, so block hits and misses pass through.
        if (rayTrace == null || rayTrace.field_72313_a != RayTraceResult.Type.ENTITY) return;

        Entity hitEntity = rayTrace.field_72308_g;
        if (!(hitEntity instanceof EntityLivingBase)) return;
        EntityLivingBase victim = (EntityLivingBase) hitEntity;

        // 発射したエンティティを取得
        Entity shooter = null;
        // The shooter is taken from arrows and throwables only; any other projectile leaves it
        // null, and the hit goes ahead.
        if (projectile instanceof EntityArrow) {
            shooter = ((EntityArrow) projectile).field_70250_c;
        } else if (projectile instanceof EntityThrowable) {
             shooter = ((EntityThrowable)projectile).func_85052_h();
        }

        if (!(shooter instanceof EntityLiving)) return;
        EntityLiving mob = (EntityLiving) shooter;
        IPetData cap = mob.getCapability(PetCapProvider.PET_CAP, null);
        if (cap == null || cap.getOwner() == null) return;

        if (isProtected(mob, cap.getOwner(), victim)) {
            event.setCanceled(true);
            // Besides canceling the impact, the projectile is marked dead, so a blocked hit leaves
            // no projectile behind.
            projectile.func_70106_y();
        }
    }


    // --- ターゲット能動監視 & ウィザー調整 ---

    @SubscribeEvent
    public void onLivingUpdate(LivingEvent.LivingUpdateEvent event) {
        if (!(event.getEntityLiving() instanceof EntityLiving)) return;
        EntityLiving mob = (EntityLiving) event.getEntityLiving();

        if (mob.field_70170_p.field_72995_K) return;

        IPetData cap = mob.getCapability(PetCapProvider.PET_CAP, null);
        if (cap == null || cap.getOwner() == null) return;

        UUID ownerUUID = cap.getOwner();
        
        // 現在のターゲット監視
        EntityLivingBase target = mob.func_70638_az();
        // The target is rechecked on every update, not just when it is set, so a target that
        // becomes protected later, for example after a player joins the contract, is dropped too.
        if (target != null) {
            if (isProtected(mob, ownerUUID, target)) {
                mob.func_70624_b(null);
                if (mob instanceof EntityMob) {
                    ((EntityMob) mob).func_70604_c(null);
                }
            }
        }

        // ウィザーの各ヘッドのターゲット対策 
        if (mob instanceof EntityWither) {
            EntityWither wither = (EntityWither) mob;
            EntityLivingBase mainTarget = wither.func_70638_az();
            
            // Head slots 0 to 2 get target id 0 when the main target is missing or protected, so
            // no head keeps an entity the main check rejected.
            if (mainTarget == null || isProtected(wither, ownerUUID, mainTarget)) {
                 for (int i = 0; i < 3; i++) {
                    wither.func_82211_c(i, 0);
                }
            }
            
            // カウンターのリセット
            suppressWitherIdleHeads(wither);
        }
    }
    
    // キャッシュ
    private static Field witherIdleHeadUpdatesField = null;
    /**
     * Static, so it is shared by every handler instance; once set after a failure, it is never
     * reset.
     */
    private static boolean witherFieldLookupFailed = false;

    /**
     * Zeroes every element of the wither's private int array field_82224_i through reflection. The
     * Field is looked up once and cached in a static.
     */
    private void suppressWitherIdleHeads(EntityWither wither) {
        if (witherFieldLookupFailed) return;
        try {
            if (witherIdleHeadUpdatesField == null) {
                witherIdleHeadUpdatesField = EntityWither.class.getDeclaredField("field_82224_i");
                witherIdleHeadUpdatesField.setAccessible(true);
            }
            if (witherIdleHeadUpdatesField != null) {
                int[] updates = (int[]) witherIdleHeadUpdatesField.get(wither);
                if (updates != null) {
                    Arrays.fill(updates, 0);
                }
            }
        } catch (Exception e) {
            // Any exception, from a missing field or a failed read, disables this step for good
            // instead of recurring on every update.
            witherFieldLookupFailed = true;
        }
    }


    // --- 共通判定ロジック ---
    /**
     * ターゲットがオーナーまたはオーナーTreeの一員かどうかを判定
     */
    private boolean isProtected(EntityLiving attacker, UUID ownerUUID, EntityLivingBase victim) {
        // The rules run in order and the first match returns true: a null victim is never
        // protected, and the attacker itself always is.
        if (victim == null) return false;
        if (attacker == victim) return true;

        // 1. プレイヤーへの攻撃判定
        if (victim instanceof EntityPlayer) {
            EntityPlayer player = (EntityPlayer) victim;

            // A. メインオーナーなら保護
            if (player.func_110124_au().equals(ownerUUID)) return true;

            // B. 契約者なら保護
            PetData petData = KuchiyoseWorldData.get(attacker.field_70170_p).getPet(attacker.func_110124_au());
            if (petData != null && petData.owners.containsKey(player.func_110124_au())) {
                return true;
            }
        }
        // 2. 他のMob（ペット）への攻撃判定
        else if (victim instanceof EntityLiving) {
            // A victim that is neither a player nor an EntityLiving is never protected. Another
            // mob is protected when its capability owner equals this pet's owner, and equals
            // against a null owner is false, so unowned mobs stay targetable.
            EntityLiving victimMob = (EntityLiving) victim;
            IPetData victimCap = victimMob.getCapability(PetCapProvider.PET_CAP, null);

            // 相手も同じオーナーのペットなら保護する
            if (victimCap != null && ownerUUID.equals(victimCap.getOwner()))
                return true;
        }
        return false;
    }
}
