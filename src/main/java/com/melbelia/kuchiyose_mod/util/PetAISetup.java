/*
 * Installs the mod's owner-bound AI goals on a pet on the server and decides which entities those
 * goals may target.
 */
package com.melbelia.kuchiyose_mod.util;

import com.melbelia.kuchiyose_mod.ai.PetCommandedTargetGoal;
import com.melbelia.kuchiyose_mod.ai.PetDefendOwnerTargetGoal;
import com.melbelia.kuchiyose_mod.ai.PetExternalAttackGoal;
import com.melbelia.kuchiyose_mod.ai.PetFollowOwnerGoal;
import com.melbelia.kuchiyose_mod.ai.PetHurtByTargetGoal;
import com.melbelia.kuchiyose_mod.ai.PetSitGoal;
import com.melbelia.kuchiyose_mod.capability.IPetData;
import com.melbelia.kuchiyose_mod.capability.PetCapProvider;

import java.util.ArrayList;

import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.ai.EntityAITasks;
import net.minecraft.entity.player.EntityPlayer;

public class PetAISetup {

    public static void setupPet(EntityLiving pet, IPetData data) {
        // Does nothing without both arguments, without an owner in the capability, or when the
        // world is null or its field_72995_K is set.
        if (pet == null || data == null) return;
        if (data.getOwner() == null) return;
        if (pet.field_70170_p == null || pet.field_70170_p.field_72995_K) return;

        // 清空目标
        for (EntityAITasks.EntityAITaskEntry e : new ArrayList<>(pet.field_70715_bh.field_75782_a))
            pet.field_70715_bh.func_85156_a(e.field_75733_a);

        // 目标选择器优先级
        pet.field_70715_bh.func_75776_a(1, new PetCommandedTargetGoal(pet, data));
        // All entries of field_70715_bh were removed first, iterating over a copy so removal does
        // not disturb the list being read. Lower numbers take priority, so a commanded target
        // beats defending the owner, which beats retaliation.
        pet.field_70715_bh.func_75776_a(2, new PetDefendOwnerTargetGoal(pet, data));
        pet.field_70715_bh.func_75776_a(3, new PetHurtByTargetGoal(pet, data));

        // 移除已有的攻击/跟随/坐下任务，避免重复添加
        for (EntityAITasks.EntityAITaskEntry e : new ArrayList<>(pet.field_70714_bg.field_75782_a))
            if (e.field_75733_a instanceof PetExternalAttackGoal || e.field_75733_a instanceof PetFollowOwnerGoal
                    || e.field_75733_a instanceof PetSitGoal) pet.field_70714_bg.func_85156_a(e.field_75733_a);

        // 移动任务
        pet.field_70714_bg.func_75776_a(0, new PetExternalAttackGoal(pet, data));
        // Only the three mod goal types are removed from field_70714_bg beforehand, so other
        // entries stay and a repeated call adds no duplicates. The attack goal at 0 comes ahead of
        // sitting and following.
        pet.field_70714_bg.func_75776_a(1, new PetSitGoal(pet, data));
        pet.field_70714_bg.func_75776_a(6, new PetFollowOwnerGoal(pet, data, 1.0D, 5.0F, 2.0F));
    }

    // 判断目标是否合法（不是主人、不是同主人的其他宠物）
    public static boolean isLegalTarget(EntityLiving pet, EntityLivingBase target, IPetData data) {
        // A target is rejected if the pet has no owner, the target is null or fails func_70089_S,
        // the target is the owner, or the target has the capability with the same owner. Any other
        // target is allowed, including other players and other owners' pets.
        if (data == null) return false;
        if (data.getOwner() == null) return false;
        if (target == null) return false;
        if (!target.func_70089_S()) return false;

        // 不攻击主人
        if (target instanceof EntityPlayer) {
            EntityPlayer p = (EntityPlayer) target;
            if (p.func_110124_au().equals(data.getOwner())) return false;
        }

        // 不攻击同主人的其他宠物
        IPetData other = target.getCapability(PetCapProvider.PET_CAP, null);
        if (other != null && other.getOwner() != null) {
            if (other.getOwner().equals(data.getOwner())) return false;
        }

        return true;
    }
}
