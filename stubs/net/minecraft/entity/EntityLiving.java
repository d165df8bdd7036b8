// Stand-in for Minecraft 1.12.2 (the game is not available here): a mob with AI task lists, run each tick.
package net.minecraft.entity;

import javax.annotation.Nullable;

import net.minecraft.entity.ai.EntityAITasks;
import net.minecraft.entity.ai.EntityLookHelper;
import net.minecraft.pathfinding.PathNavigate;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingSetAttackTargetEvent;

public abstract class EntityLiving extends EntityLivingBase {
    public final EntityAITasks field_70714_bg = new EntityAITasks();
    public final EntityAITasks field_70715_bh = new EntityAITasks();
    private final PathNavigate navigator = new PathNavigate(this);
    private final EntityLookHelper lookHelper = new EntityLookHelper(this);
    private EntityLivingBase attackTarget;
    private boolean noAI;

    public EntityLiving(World worldIn) {
        super(worldIn);
    }

    public PathNavigate func_70661_as() { return navigator; }
    public EntityLookHelper func_70671_ap() { return lookHelper; }

    @Nullable public EntityLivingBase func_70638_az() { return attackTarget; }

    public void func_70624_b(@Nullable EntityLivingBase target) {
        this.attackTarget = target;
        MinecraftForge.EVENT_BUS.post(new LivingSetAttackTargetEvent(this, target));
    }

    public void func_94061_f(boolean disable) { this.noAI = disable; }

    @Override
    public void func_70636_d() {
        super.func_70636_d();
        // Runs only the two task lists, navigation and look, while the game's AI step also updates
        // senses, movement and jumping and moves the mob.
        if (noAI || field_70170_p.field_72995_K) return;
        field_70715_bh.func_75774_a();
        field_70714_bg.func_75774_a();
        navigator.func_75501_e();
        lookHelper.func_75649_a();
    }
}
