/*
 * Checks that the mixins make a vanilla target task on a pet reject its owner and the owner's
 * other pets, both when judging a candidate and when deciding whether to keep a target.
 */
package com.melbelia.kuchiyose_mod;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.ai.EntityAITarget;
import net.minecraft.entity.monster.EntityZombie;

import org.junit.jupiter.api.Test;

class MixinTest extends GameTest {

    /** A vanilla-style target task on the pet. */
    static class TargetTask extends EntityAITarget {
        /**
         * The false flag and a start check that always fails keep the task from running by itself;
         * the test only calls its checks directly.
         */
        TargetTask(EntityCreature creature) { super(creature, false); }
        @Override public boolean func_75250_a() { return false; }
        /**
         * Gives the test access to the protected suitability check.
         */
        boolean suitable(EntityLivingBase candidate) { return func_75296_a(candidate, false); }
    }

    @Test
    void targetTasksOfAPetSpareItsOwnerAndItsKin() {
        EntityZombie pet = tamed("minecraft:zombie");
        EntityZombie kin = tamed("minecraft:zombie");
        EntityZombie stranger = game.spawn("minecraft:zombie", 5.0D, 64.0D, 5.0D);
        TargetTask task = new TargetTask(pet);

        assertFalse(task.suitable(player));
        assertFalse(task.suitable(kin));
        assertTrue(task.suitable(stranger));

        pet.func_70624_b(stranger);
        // The keep-target check holds while the pet targets a stranger and fails once its target
        // is the owner.
        assertTrue(task.func_75253_b());
        pet.func_70624_b(player);
        assertFalse(task.func_75253_b());
    }
}
