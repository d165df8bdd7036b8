/*
 * Stops a creature carrying pet data from choosing or keeping as its target either its owner
 * player or another creature with the same owner. Two head injections into target-selection AI
 * pass the candidate, or the current target, to one shared check and force false when it matches.
 * Otherwise they return without a value and the vanilla logic runs.
 */
package com.melbelia.kuchiyose_mod.mixin;

import com.melbelia.kuchiyose_mod.capability.IPetData;
import com.melbelia.kuchiyose_mod.capability.PetCapProvider;

import javax.annotation.Nullable;

import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.ai.EntityAITarget;
import net.minecraft.entity.player.EntityPlayer;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(EntityAITarget.class)
public abstract class MixinEntityAITarget {

    /**
     * Shadowed task owner, whose capability supplies the owner, and the task's stored target.
     */
    @Shadow @Final protected EntityCreature field_75299_d;

    @Shadow protected EntityLivingBase field_188509_g;

    @Inject(method = "isSuitableTarget", at = @At("HEAD"), cancellable = true)
    private void kuchiyose$isSuitableTarget(@Nullable EntityLivingBase candidate, boolean includeInvincibles, CallbackInfoReturnable<Boolean> cir) {
        // A null candidate is left to the vanilla method.
        if (candidate == null) return;
        if (isProtectedTarget(candidate)) {
            cir.setReturnValue(false);
        }
    }

    @Inject(method = "shouldContinueExecuting", at = @At("HEAD"), cancellable = true)
    private void kuchiyose$shouldContinueExecuting(CallbackInfoReturnable<Boolean> cir) {
        // Falls back to the creature's attack target when the task has no stored target; with
        // neither, nothing is changed.
        EntityLivingBase current = this.field_188509_g;
        if (current == null) {
            current = this.field_75299_d.func_70638_az();
        }
        if (current == null) return;
        if (isProtectedTarget(current)) {
            cir.setReturnValue(false);
        }
    }

    private boolean isProtectedTarget(EntityLivingBase candidate) {
        IPetData data = this.field_75299_d.getCapability(PetCapProvider.PET_CAP, null);
        // Without the capability or a recorded owner the attacker is unrestricted.
        if (data == null) {
            return false;
        }
        if (data.getOwner() == null) {
            return false;
        }

        if (candidate instanceof EntityPlayer) {
            EntityPlayer player = (EntityPlayer) candidate;
            // Owner players are matched by UUID.
            if (player.func_110124_au().equals(data.getOwner())) {
                return true;
            }
        }

        if (candidate instanceof EntityLiving) {
            EntityLiving living = (EntityLiving) candidate;
            IPetData targetData = living.getCapability(PetCapProvider.PET_CAP, null);
            // A fellow pet is protected when both owner UUIDs are equal; a candidate pet with no
            // owner never matches, since a non-null owner is never equal to null.
            if (targetData != null && data.getOwner().equals(targetData.getOwner())) {
                return true;
            }
        }

        return false;
    }
}
