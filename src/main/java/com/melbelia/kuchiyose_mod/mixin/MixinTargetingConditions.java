/*
 * Hooks the start of TargetingConditions.test so an owned mob never accepts its owner, or another
 * mob with the same owner, as a valid target. The hook only adds refusals. When the attacker is
 * not a mob, has no pet data or no owner, or the target is null or unrelated, the normal test runs
 * as usual.
 */
package com.melbelia.kuchiyose_mod.mixin;

import com.melbelia.kuchiyose_mod.capability.CapabilityHandler;
import com.melbelia.kuchiyose_mod.capability.IPetData;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.targeting.TargetingConditions;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(TargetingConditions.class)
public class MixinTargetingConditions {

    @Inject(method = "test", at = @At("HEAD"), cancellable = true)
    private void kuchiyose$ignoreOwner(LivingEntity attacker, LivingEntity target, CallbackInfoReturnable<Boolean> cir) {
        // Attackers that are not mobs, such as players, never have their targeting changed here.
        if (!(attacker instanceof Mob mob)) return;
        if (target == null) return;

        IPetData data = CapabilityHandler.get(mob);
        if (data == null || data.getOwner() == null) return;

        // The owner should not be targeted.
        if (target instanceof Player player && player.m_20148_().equals(data.getOwner())) {
            cir.setReturnValue(false);
            return;
        }

        // Mobs from the same owner should not target each other.
        if (target instanceof Mob targetMob) {
            IPetData targetData = CapabilityHandler.get(targetMob);
            // The comparison starts from the attacker's owner, which is non-null here, so a target
            // with pet data but no owner never matches. Owned mobs can still target unowned mobs
            // and mobs of other owners.
            if (targetData != null && data.getOwner().equals(targetData.getOwner())) {
                cir.setReturnValue(false);
            }
        }
    }
}
