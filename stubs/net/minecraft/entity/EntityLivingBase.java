// Stand-in for Minecraft 1.12.2 (the game is not available here): a living entity with health, attributes and damage events.
package net.minecraft.entity;

import javax.annotation.Nullable;

import net.minecraft.entity.ai.attributes.AbstractAttributeMap;
import net.minecraft.entity.ai.attributes.IAttribute;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingAttackEvent;
import net.minecraftforge.event.entity.living.LivingDeathEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;

public abstract class EntityLivingBase extends Entity {
    private final AbstractAttributeMap attributeMap = new AbstractAttributeMap();
    private float health;
    private EntityLivingBase revengeTarget;
    private int revengeTimer;
    public int field_70737_aN;
    public int field_70725_aQ;
    private ItemStack mainHand = ItemStack.field_190927_a;
    private ItemStack offHand = ItemStack.field_190927_a;

    public EntityLivingBase(World worldIn) {
        super(worldIn);
        func_110147_ax();
        this.health = func_110138_aP();
    }

    /**
     * Registers only max health and movement speed, while the game also registers knockback
     * resistance, armor and armor toughness.
     */
    protected void func_110147_ax() {
        attributeMap.func_111150_b(SharedMonsterAttributes.field_111267_a);
        attributeMap.func_111150_b(SharedMonsterAttributes.field_111263_d);
    }

    public AbstractAttributeMap func_110140_aT() { return attributeMap; }
    public IAttributeInstance func_110148_a(IAttribute attribute) { return attributeMap.func_111151_a(attribute); }

    public float func_110143_aJ() { return health; }
    public float func_110138_aP() { return (float) func_110148_a(SharedMonsterAttributes.field_111267_a).func_111126_e(); }
    public void func_70606_j(float health) { this.health = Math.max(0F, Math.min(health, func_110138_aP())); }

    @Override
    public boolean func_70089_S() { return !field_70128_L && health > 0F; }

    public ItemStack func_184614_ca() { return func_184586_b(EnumHand.MAIN_HAND); }
    public ItemStack func_184586_b(EnumHand hand) { return hand == EnumHand.MAIN_HAND ? mainHand : offHand; }

    public void func_184611_a(EnumHand hand, ItemStack stack) {
        if (hand == EnumHand.MAIN_HAND) mainHand = stack;
        else offHand = stack;
    }

    @Nullable public EntityLivingBase func_70643_av() { return revengeTarget; }
    public int func_142015_aE() { return revengeTimer; }

    public void func_70604_c(@Nullable EntityLivingBase livingBase) {
        this.revengeTarget = livingBase;
        this.revengeTimer = field_70173_aa;
    }

    /** Damage as the game deals it: LivingAttackEvent, LivingHurtEvent (which may change the amount), health drop, death at 0. */
    public boolean func_70097_a(DamageSource source, float amount) {
        if (MinecraftForge.EVENT_BUS.post(new LivingAttackEvent(this, source, amount))) return false;
        // There is no hurt-resistance window, so every hit lands in full, where the game briefly
        // ignores hits that do not exceed the last one.
        if (field_70170_p.field_72995_K || !func_70089_S()) return false;
        LivingHurtEvent hurt = new LivingHurtEvent(this, source, amount);
        if (MinecraftForge.EVENT_BUS.post(hurt) || hurt.getAmount() <= 0F) return false;
        // The hurt amount comes off health directly, where the game then applies armor, potion and
        // absorption reductions and posts LivingDamageEvent.
        func_70606_j(health - hurt.getAmount());
        field_70737_aN = 10;
        if (source.func_76346_g() instanceof EntityLivingBase attacker) func_70604_c(attacker);
        if (health <= 0F) func_70645_a(source);
        return true;
    }

    public void func_70645_a(DamageSource cause) {
        if (MinecraftForge.EVENT_BUS.post(new LivingDeathEvent(this, cause))) return;
        // Marks the entity dead at once, while the game drops loot and removes it only when its
        // death animation ends.
        func_70106_y();
    }

    @Override
    public void func_70071_h_() {
        if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingUpdateEvent(this))) return;
        super.func_70071_h_();
        if (field_70737_aN > 0) field_70737_aN--;
        func_70636_d();
    }

    public void func_70636_d() {}

    public void func_70634_a(double x, double y, double z) { func_70107_b(x, y, z); }

    @Override
    protected void func_70014_b(NBTTagCompound compound) { compound.func_74776_a("Health", health); }

    @Override
    protected void func_70037_a(NBTTagCompound compound) {
        if (compound.func_150297_b("Health", 99)) func_70606_j(compound.func_74760_g("Health"));
    }
}
