/*
 * Injects at the start of TargetGoal's canContinueToUse so that a mob with pet data and an owner
 * drops any target that is its owner. Mobs without pet data or without an owner fall through to
 * the normal check unchanged.
 */
package com.melbelia.kuchiyose_mod.mixin;

import com.melbelia.kuchiyose_mod.capability.CapabilityHandler;
import com.melbelia.kuchiyose_mod.capability.IPetData;

import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.ai.goal.target.TargetGoal;
import net.minecraft.world.entity.player.Player;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(TargetGoal.class)
public abstract class MixinTargetGoal {

    @Shadow @Final protected Mob f_26135_;
    @Shadow protected LivingEntity f_26137_;

    @Inject(method = "canContinueToUse", at = @At("HEAD"), cancellable = true)
    private void kuchiyose$canContinue(CallbackInfoReturnable<Boolean> cir) {
        IPetData data = CapabilityHandler.get(f_26135_);
        if (data == null || data.getOwner() == null) return;

        // Prefers the mob's live target and falls back to the goal's stored target, so the owner
        // is caught whichever of the two still holds them.
        LivingEntity current = f_26135_.m_5448_();
        if (current == null) current = this.f_26137_;
        if (current == null) return;

        // Only a player whose id equals the stored owner cancels the goal by returning false. Any
        // other target leaves the normal result in charge.
        if (current instanceof Player player && player.m_20148_().equals(data.getOwner())) {
            // Stop the goal immediately if the target is the owner.
            cir.setReturnValue(false);
        }
    }
}
