/*
 * Runs the server side of summoning and recalling contracted pets. A pet's record in the world
 * data is its persistent copy, and a live entity exists only while the pet is summoned. Summoning
 * may first take the pet from another contractor by an affinity score. It then rebuilds the entity
 * from saved NBT or its registry id, restores health by elapsed ticks, gives it the record's UUID,
 * applies stat modifiers and spawns it. Recall and take-over copy the live entity back into the
 * record before removing it. Changes end with a sync packet to the online owners, and entity
 * lookups search every dimension by UUID.
 */
package com.melbelia.kuchiyose_mod.util;

import com.melbelia.kuchiyose_mod.capability.IPetData;
import com.melbelia.kuchiyose_mod.capability.PetCapProvider;
import com.melbelia.kuchiyose_mod.data.KuchiyoseWorldData;
import com.melbelia.kuchiyose_mod.data.PetData;
import com.melbelia.kuchiyose_mod.data.PetStats;
import com.melbelia.kuchiyose_mod.network.PacketHandler;
import com.melbelia.kuchiyose_mod.network.PacketSyncPets;
import com.melbelia.kuchiyose_mod.sound.KuchiyoseModSounds;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.block.Block;
import net.minecraft.block.material.Material;
import net.minecraft.block.state.IBlockState;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityList;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.IEntityOwnable;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.DamageSource;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.math.AxisAlignedBB;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.fml.common.FMLCommonHandler;

public class KuchiyoseServerLogic {

    // 记录服务端正在强制删除的实体 UUID
    private static final Set<UUID> FORCE_REMOVING =
            Collections.newSetFromMap(new ConcurrentHashMap<>());

    /**
     * Lets other code ask whether an entity is being removed by forceRemove right now; this is
     * true only between that call's add and its finally.
     */
    public static boolean isForceRemoving(UUID uuid) {
        return FORCE_REMOVING.contains(uuid);
    }

    // ════════════════════════════════════════════════════════════════════════
    //  同步主人的全部守护兽数据
    // ════════════════════════════════════════════════════════════════════════
    public static void sendMyPets(EntityPlayerMP player) {
        // Builds this player's full pet list from the world data and checks each record against
        // the live worlds before sending it with the true flag.
        KuchiyoseWorldData data = KuchiyoseWorldData.get(player.field_70170_p);
        List<PetData> mine = new ArrayList<>(data.getPetsOwnedBy(player.func_110124_au()));

        // 获取服务端当前世界 tick
        long now = player.field_70170_p.func_82737_E();

        // Records flagged summoned whose entity cannot be found are left as they are here;
        // trySummon and tryRecall are the methods that clear those flags.
        for (PetData pet : mine) {
            // 多世界搜索宠物实体
            Entity e = findEntityInWorldsRobust(pet.entityUUID);
            // A live entity found in any dimension wins. The record is marked summoned and takes
            // its health from the entity, even if the record had said recalled.
            if (e instanceof EntityLiving) {
                EntityLiving living = (EntityLiving) e;
                pet.summoned           = true;
                pet.summonedEntityUUID = living.func_110124_au();
                pet.storedHealth       = living.func_110143_aJ();
                pet.storedMaxHealth    = living.func_110138_aP();
            } else if (!pet.summoned) {
                // 宠物处于收回状态：按经过的时间补偿回血，并把存储时间更新为当前
                float maxHealth = pet.storedMaxHealth > 0 ? pet.storedMaxHealth : 20f;
                // storeTime is reset to now below, so each call credits only the ticks since the
                // previous one and regeneration is never counted twice. Example: max 40, stored
                // 10, 600 ticks gives 30 s × 0.4 = 12, so health becomes 22; the floor of max(1,
                // 2) = 2 does not apply.
                long elapsed = now - pet.storeTime;
                if (elapsed < 0) elapsed = 0;
                float regen = (elapsed / 20f) * (maxHealth * 0.01f);
                float minHealth = Math.max(1f, maxHealth * 0.05f);
                // Unlike computeRestoredHealth, a stored health of 0 is not treated as full here.
                // With max 20 and no elapsed time it rises only to the floor of max(1, 1) = 1.
                float restored = Math.max(pet.storedHealth + regen, minHealth);
                pet.storedHealth = Math.min(restored, maxHealth);
                pet.storeTime    = now;
            }
        }
        data.func_76185_a();
        // Goes only to this player; broadcastSync sends single records with the false flag
        // instead.
        PacketHandler.getInstance().sendTo(new PacketSyncPets(mine, true), player);
    }

    // ════════════════════════════════════════════════════════════════════════
    //  玩家召唤宠物
    // ════════════════════════════════════════════════════════════════════════
    public static void trySummon(EntityPlayerMP player, UUID entityUUID) {
        // Checks run in order: a record must exist, the player must be among its owners, and then
        // any live copy is refused, taken over or treated as gone. Only after that is a new entity
        // spawned beside the player. Each refusal sends a message key and returns before the
        // spawn.
        KuchiyoseWorldData data = KuchiyoseWorldData.get(player.field_70170_p);
        PetData pet = data.getPet(entityUUID);
        if (pet == null) {
            msg(player, "message.kuchiyose.no_data");
            return;
        }

        if (!pet.owners.containsKey(player.func_110124_au())) {
            msg(player, "message.kuchiyose.not_contractor");
            return;
        }

        // 多世界搜索，防止宠物在其他维度时找不到实体
        Entity existing = findEntityInWorldsRobust(entityUUID);
        // If the entity is alive anywhere, its capability owner decides the case. No owner means a
        // free take-over, the same player means there is nothing to do, and another player starts
        // the affinity contest.
        if (existing instanceof EntityLiving) {
            EntityLiving living = (EntityLiving) existing;

            // 检查当前主人
            IPetData cap = living.getCapability(PetCapProvider.PET_CAP, null);
            UUID currentSummoner = cap != null ? cap.getOwner() : null;
            EntityPlayerMP currentOnline = null;

            if (currentSummoner != null) {
                // Stays null when the current summoner is offline; the take-over can still happen,
                // but no notice is sent.
                currentOnline = Objects.requireNonNull(player.func_184102_h()).func_184103_al().func_177451_a(currentSummoner);
            }

            boolean canTakeOver = false;
            boolean needNotify  = false;

            if (currentSummoner == null) {
                // 无主人，直接接管
                canTakeOver = true;
            } else if (currentSummoner.equals(player.func_110124_au())) {
                // 已经是自己召唤的
                msg(player, "message.kuchiyose.already_summoned");
                return;
            } else {
                // 有其他主人，检查好感度评分
                UUID myUUID = player.func_110124_au();
                int myRank   = pet.getOwnerRank(myUUID);
                int currRank = pet.getOwnerRank(currentSummoner);

                // 检查自己是否是契约者
                if (myRank == Integer.MAX_VALUE) {
                    msg(player, "message.kuchiyose.not_contractor_short");
                    return;
                }
                if (currRank == Integer.MAX_VALUE) {
                    currRank = myRank + 1; // 如果当前召唤者不在owners中，视为rank比我多1
                }

                // 计算评分（好感度 / (1 + rank * 0.5) 排名越靠后好感度折减越多）
                float myScore   = pet.getAffinity(myUUID)   / (1f + myRank   * 0.5f);
                float currScore = pet.getAffinity(currentSummoner) / (1f + currRank * 0.5f);

                if (myScore > currScore) {
                    canTakeOver = true;
                    needNotify  = true;
                } else {
                    msg(player, "message.kuchiyose.affinity_not_enough");
                    return;
                }
            }

            if (canTakeOver) {
                // 保存当前实体状态
                NBTTagCompound entityData = new NBTTagCompound();
                // The snapshot is taken before the entity leaves the world, so buildEntity below
                // recreates it from pet.entityData in its current state. Position and dimension
                // are recorded here, while a plain recall sets the dimension to -1.
                living.func_184198_c(entityData);
                pet.entityData   = entityData;
                pet.storedHealth = living.func_110143_aJ();
                pet.storedMaxHealth = living.func_110138_aP();
                pet.storeTime    = living.field_70170_p.func_82737_E();
                pet.summoned           = false;
                pet.summonedEntityUUID = null;
                pet.summonedDim        = living.field_70170_p.field_73011_w.getDimension();
                pet.summonedX          = living.field_70165_t;
                pet.summonedY          = living.field_70163_u;
                pet.summonedZ          = living.field_70161_v;

                KuchiyoseEffects.playRecallEffect(living.field_70170_p, living.field_70165_t, living.field_70163_u, living.field_70161_v);

                if (needNotify && currentOnline != null) {
                    currentOnline.func_146105_b(
                            new TextComponentTranslation("message.kuchiyose.taken_by",
                                    pet.entityName,
                                    player.func_70005_c_()),
                            true);
                }

                // The old entity is removed directly here, not through forceRemove, and the code
                // then falls through to spawn a fresh copy beside the new summoner.
                living.field_70170_p.func_72973_f(living);
                data.func_76185_a();
            }

        } else if (pet.summoned) {
            // 服务端找不到实体，手动重置让玩家可以重新召唤
            pet.summoned           = false;
            pet.summonedEntityUUID = null;
            data.func_76185_a();
        }

        // If no position is found, the call returns after any take-over above has already stored
        // and removed the old entity, which leaves the record recalled.
        BlockPos pos = findSpawnPos(player);
        if (pos == null) { msg(player, "message.kuchiyose.no_space"); return; }

        WorldServer world = player.func_71121_q();

        // buildEntity may return null or a non-living entity; either one ends the call here with a
        // message.
        Entity entity = buildEntity(pet, world);
        if (!(entity instanceof EntityLiving)) {
            msg(player, "message.kuchiyose.cannot_build");
            return;
        }

        // 先设置血量，再放置位置
        EntityLiving living = (EntityLiving) entity;
        float maxHealth = living.func_110138_aP();
        // Health is the stored value plus regeneration for the ticks since storeTime on this
        // world's clock, clamped again to the max.
        float restored = computeRestoredHealth(pet.storedHealth, maxHealth,
                pet.storeTime, world.func_82737_E());
        living.func_70606_j(Math.min(restored, maxHealth));
        living.func_70634_a(pos.func_177958_n() + 0.5, pos.func_177956_o(), pos.func_177952_p() + 0.5);

        // 判断是否为原版驯服生物（如狼）
        boolean isVanillaTamed = false;
        if (living instanceof IEntityOwnable) {
            // An entity whose func_184753_b returns non-null keeps its own AI; only the
            // capability's owner and mode are set for it.
            isVanillaTamed = ((IEntityOwnable) living).func_184753_b() != null;
        }

        // 初始化能力数据
        IPetData cap = living.getCapability(PetCapProvider.PET_CAP, null);
        // Without the capability no owner or mode is set and no AI is installed, but the entity is
        // still spawned and its stats applied.
        if (cap != null) {
            cap.setOwner(player.func_110124_au());
            cap.setMode(IPetData.MODE_FOLLOW);
            if (!isVanillaTamed) {
                PetAISetup.setupPet(living, cap);
            }
        }

        // 沿用宠物原有的 entityUUID
        living.func_184221_a(entityUUID);

        // The UUID was reset to the record's entityUUID before the entity joins the world, so
        // later lookups by that key find this entity. applyPetStats then shifts current health by
        // any change in max health.
        applyPetStats(living, pet, cap);

        // Added to the world only after health, position, UUID, AI and stats are all set.
        world.func_72838_d(living);

        // 播放召唤动画和音效
        KuchiyoseEffects.playSummonEffect(world, living.field_70165_t, living.field_70163_u, living.field_70161_v);
        world.func_184148_a(null, living.field_70165_t, living.field_70163_u, living.field_70161_v,
                KuchiyoseModSounds.KUCHIYOSE,
                SoundCategory.PLAYERS, 1.0f, 0.8f);

        // The record is marked summoned only after a successful spawn. broadcastSync then reads
        // the live entity back into the record before sending it to each online owner.
        pet.summoned           = true;
        pet.summonedEntityUUID = living.func_110124_au();
        data.func_76185_a();

        broadcastSync(data, pet);

        msg(player, "message.kuchiyose.summoned", pet.entityName);
    }

    // ════════════════════════════════════════════════════════════════════════
    //  主动召回
    // ════════════════════════════════════════════════════════════════════════
    public static void tryRecall(EntityPlayerMP player, UUID entityUUID) {
        // Recall needs a record that exists, lists the player among its owners and is flagged
        // summoned. Any owner may recall the pet, not only the one who summoned it.
        KuchiyoseWorldData data = KuchiyoseWorldData.get(player.field_70170_p);

        PetData pet = data.getPet(entityUUID);
        if (pet == null) {
            // PetData 不存在
            msg(player, "message.kuchiyose.recall_no_data");
            return;
        }

        if (!pet.owners.containsKey(player.func_110124_au())) {
            msg(player, "message.kuchiyose.not_contractor_short");
            return;
        }

        if (!pet.summoned) {
            msg(player, "message.kuchiyose.not_summoned");
            return;
        }

        // 多世界搜索实体
        Entity e = findEntityInWorldsRobust(entityUUID);
        // A summoned record with no entity anywhere counts as already gone. It is reset and synced
        // so owners' clients stop showing it as summoned.
        if (!(e instanceof EntityLiving)) {
            pet.summoned           = false;
            pet.summonedEntityUUID = null;
            data.func_76185_a();
            broadcastSync(data, pet);
            msg(player, "message.kuchiyose.entity_gone");
            return;
        }
        EntityLiving living = (EntityLiving) e;

        // 保存再移除
        NBTTagCompound entityData = new NBTTagCompound();
        // The snapshot, stored health and storeTime are captured while the entity is still intact.
        // storeTime starts the regeneration clock that computeRestoredHealth and sendMyPets read.
        living.func_184198_c(entityData);
        pet.entityData   = entityData;
        pet.storedHealth = living.func_110143_aJ();
        pet.storedMaxHealth = living.func_110138_aP();
        pet.storeTime    = living.field_70170_p.func_82737_E();
        pet.summoned           = false;
        pet.summonedEntityUUID = null;
        pet.summonedDim        = -1;

        // 播放召回动画（先播特效，再删除实体）
        KuchiyoseEffects.playRecallEffect(living.field_70170_p, living.field_70165_t, living.field_70163_u, living.field_70161_v);
        living.field_70170_p.func_184148_a(null, living.field_70165_t, living.field_70163_u, living.field_70161_v,
                KuchiyoseModSounds.POOF,
                SoundCategory.PLAYERS, 1.0f, 1.0f);

        // 删除失败时保持召唤状态
        if (forceRemove(living)) {
            msg(player, "message.kuchiyose.recalled", pet.entityName);
        } else {
            // Rollback restores the summoned flags and the entity's current dimension, while
            // entityData and stored health keep the snapshot just taken.
            pet.summoned = true;
            pet.summonedEntityUUID = living.func_110124_au();
            pet.summonedDim = living.field_70170_p.field_73011_w.getDimension();
            msg(player, "message.kuchiyose.recall_failed");
        }

        // Saved and synced on both outcomes, so every online owner sees either the recall or the
        // restored summoned state.
        data.func_76185_a();
        broadcastSync(data, pet);
    }

    // ════════════════════════════════════════════════════════════════════════
    //  forceRemove – 多层清除，返回是否成功删除
    //  Layer 1: setDead()
    //  Layer 2: setHealth(0) + onDeath()
    //  Layer 3: 直接从 EntityTracker / WorldServer 实体列表中移除
    // ════════════════════════════════════════════════════════════════════════
    public static boolean forceRemove(EntityLiving mob) {
        // Returns true for null or for an entity whose field_70128_L is already set, without
        // touching FORCE_REMOVING.
        if (mob == null) return true;
        if (mob.field_70128_L) return true;

        UUID uuid = mob.func_110124_au();
        // Registered before any layer runs, so code reacting to the removal can see it through
        // isForceRemoving. The finally block clears it on every return and on exceptions.
        FORCE_REMOVING.add(uuid);
        try {
            // Layer 1
            mob.func_70106_y();
            // Each later layer runs only when field_70128_L is still false after the one before
            // it.
            if (mob.field_70128_L) return true;

            // Layer 2
            try {
                // Any Throwable from these two calls is caught and ignored, so a failure falls
                // through to layer 3.
                mob.func_70606_j(0);
                mob.func_70645_a(DamageSource.field_76377_j);
            } catch (Throwable ignored) {}
            if (mob.field_70128_L) return true;

            // Layer 3: 强制移除
            try {
                // This layer reports success without rechecking field_70128_L. Outside a
                // WorldServer, or if the list removal throws, the method returns false.
                if (mob.field_70170_p instanceof WorldServer) {
                    WorldServer ws = (WorldServer) mob.field_70170_p;
                    ws.func_73039_n().func_72790_b(mob);
                    ws.field_72996_f.remove(mob);
                    return true; // 从世界列表移除
                }
            } catch (Throwable ignored) {}

            return false; // 删除失败
        } finally {
            FORCE_REMOVING.remove(uuid);
        }
    }


    // ════════════════════════════════════════════════════════════════════════
    //  broadcastSync
    // ════════════════════════════════════════════════════════════════════════
    public static void broadcastSync(KuchiyoseWorldData data, PetData pet) {
        // 召唤中的宠物，把实时血量同步到 PetData
        if (pet.summoned && pet.summonedEntityUUID != null) {
            // 多世界搜索
            Entity e = findEntityInWorldsRobust(pet.summonedEntityUUID);
            // While the pet is summoned, the live entity is authoritative. Its health, full NBT
            // snapshot and final attack and speed values overwrite the record, so clients get
            // current numbers and a later rebuild uses this snapshot.
            if (e instanceof EntityLiving) {
                EntityLiving living = (EntityLiving) e;
                pet.storedHealth    = living.func_110143_aJ();
                pet.storedMaxHealth = living.func_110138_aP();
                NBTTagCompound entityData = new NBTTagCompound();
                living.func_184198_c(entityData);
                pet.entityData = entityData;

                // 更新 currentAttack 和 currentSpeed（权威值）
                IAttributeInstance atk = living.func_110148_a(SharedMonsterAttributes.field_111264_e);
                IAttributeInstance spd = living.func_110148_a(SharedMonsterAttributes.field_111263_d);
                // Attack falls back to 0 when the entity has no attack attribute instance.
                pet.currentAttack = atk != null ? (float) atk.func_111126_e() : 0f;
                pet.currentSpeed  = (float) spd.func_111126_e();
            }
        }

        // 获取 MinecraftServer
        MinecraftServer server = FMLCommonHandler.instance().getMinecraftServerInstance();
        // Without a server the record is still refreshed above, but nothing is sent.
        if (server == null) return;

        List<PetData> single = new ArrayList<>();
        single.add(pet);

        // Each online player listed in owners gets the same one-record packet, not only the
        // current summoner.
        for (EntityPlayerMP online : server.func_184103_al().func_181057_v()) {
            if (pet.owners.containsKey(online.func_110124_au())) {
                PacketHandler.getInstance().sendTo(new PacketSyncPets(single, false), online);
            }
        }
    }

    // ════════════════════════════════════════════════════════════════════════
    //  buildEntity
    // ════════════════════════════════════════════════════════════════════════
    private static Entity buildEntity(PetData pet, WorldServer world) {
        // Prefers the saved NBT so a recalled pet returns with its state. If that yields null, a
        // fresh entity is made from entityId without that state, and this result may still be
        // null.
        if (pet.entityData != null) {
            Entity e = EntityList.func_75615_a(pet.entityData, world);
            if (e != null) return e;
        }
        ResourceLocation rl = new ResourceLocation(pet.entityId);
        return EntityList.func_188429_b(rl, world);
    }

    // ════════════════════════════════════════════════════════════════════════
    //  findEntityInWorlds – multi-dim scan (first match by UUID)
    // ════════════════════════════════════════════════════════════════════════
    // 遍历所有维度世界，按 UUID 查找实体
    public static Entity findEntityInWorlds(UUID entityUUID) {
        // Returns the first match in the order of the server's world array, or null when no server
        // is running.
        MinecraftServer server = FMLCommonHandler.instance().getMinecraftServerInstance();
        if (server == null) return null;
        for (WorldServer world : server.field_71305_c) {
            Entity e = world.func_175733_a(entityUUID);
            if (e != null) return e;
        }
        return null;
    }

    // ════════════════════════════════════════════════════════════════════════
    //  computeRestoredHealth – 计算从保存到现在的回血量
    // ════════════════════════════════════════════════════════════════════════
    private static float computeRestoredHealth(float storedHealth, float maxHealth,
                                               long storeTime, long currentTime) {
        // 首次创建或未记录时血量 = 0 的保护
        if (storedHealth <= 0) storedHealth = maxHealth;
        // Negative elapsed time, from a storeTime later than currentTime, counts as zero. Example:
        // stored 5, max 20, 400 ticks gives 20 s × 0.2 = 4, so health becomes 9, above the floor
        // of 1.
        long elapsed = Math.max(0L, currentTime - storeTime);
        // 回血速率 = 最大血量 × 1% / 秒 (20 ticks)，即每 100 秒回满一次
        float regen = (elapsed / 20f) * (maxHealth * 0.01f);
        float result = storedHealth + regen;
        // 至少保底 5% 血（或 1 点）
        float minHealth = Math.max(1f, maxHealth * 0.05f);
        result = Math.max(result, minHealth);
        // 不超过最大血量
        return Math.min(result, maxHealth);
    }

    // ════════════════════════════════════════════════════════════════════════
    //  工具方法
    // ════════════════════════════════════════════════════════════════════════
    private static BlockPos findSpawnPos(EntityPlayer player) {
        World world = player.field_70170_p;
        // Each radius rescans its whole square, so inner cells are tested again. The first
        // candidate is at radius 1 with dx = -1 and dz = -1, one block back on both x and z. Only
        // the player's own y level is tried.
        for (int radius = 1; radius <= 3; radius++) {
            for (int dx = -radius; dx <= radius; dx++) {
                for (int dz = -radius; dz <= radius; dz++) {
                    BlockPos base = new BlockPos(player.field_70165_t + dx, player.field_70163_u, player.field_70161_v + dz);
                    if (canSpawnAt(world, base)) return base;
                }
            }
        }
        BlockPos fallback = new BlockPos(player.field_70165_t, player.field_70163_u, player.field_70161_v);
        if (canSpawnAt(world, fallback)) return fallback;
        return null;
    }

    private static boolean canSpawnAt(World world, BlockPos pos) {
        IBlockState here  = world.func_180495_p(pos);
        IBlockState above = world.func_180495_p(pos.func_177984_a());
        IBlockState below = world.func_180495_p(pos.func_177977_b());
        // A position needs no collision at feet or head. It is then accepted if the block below
        // collides, or if the feet or head block has Material.field_151586_h or field_151587_i,
        // even with nothing below.
        if (hasCollision(world, pos, here))        return false;
        if (hasCollision(world, pos.func_177984_a(), above))  return false;
        if (hasCollision(world, pos.func_177977_b(), below)) return true; // 地面有, 脚底在地
        if (here.func_185904_a() == Material.field_151586_h
                || here.func_185904_a() == Material.field_151587_i)            return true;
        if (above.func_185904_a() == Material.field_151586_h
                || above.func_185904_a() == Material.field_151587_i)           return true;
        return false;
    }

    // 判断方块在给定位置是否有碰撞箱（无碰撞的方块返回 NULL_AABB，需排除）
    private static boolean hasCollision(World world, BlockPos pos, IBlockState state) {
        AxisAlignedBB bb = state.func_185890_d(world, pos);
        return bb != null && bb != Block.field_185506_k;
    }

    private static void msg(EntityPlayer player, String key, Object... args) {
        // All player-facing text goes through here as translation keys with format arguments, with
        // true passed as the second argument.
        player.func_146105_b(new TextComponentTranslation(key, args), true);
    }

    // 获取某个主人在宠物的owners列表中的排名（0为最高，数值越大排名越后，找不到返回Integer.MAX_VALUE）
    private static int getOwnerRank(PetData pet, UUID ownerUUID) {
        int i = 0;
        for (UUID uid : pet.owners.keySet()) {
            if (uid.equals(ownerUUID)) return i;
            i++;
        }
        return Integer.MAX_VALUE;
    }

    // ════════════════════════════════════════════════════════════════════════
    //  applyPetStats – 重置旧修饰器后重新应用全部属性加成，并处理血量连动
    // ════════════════════════════════════════════════════════════════════════
    public static void applyPetStats(EntityLiving living, PetData pet, IPetData cap) {
        // Old max and current health are read before any modifier changes, so the health shift
        // below can be computed.
        float oldMax = living.func_110138_aP();
        float oldCurrent = living.func_110143_aJ();

        IAttributeInstance hp  = living.func_110148_a(SharedMonsterAttributes.field_111267_a);
        IAttributeInstance atk = living.func_110148_a(SharedMonsterAttributes.field_111264_e);
        IAttributeInstance spd = living.func_110148_a(SharedMonsterAttributes.field_111263_d);

        // ── 最大生命值 ────────────────────────────────────────────────────────
        AttributeModifier oldHealthMod = hp.func_111127_a(PetStats.MOD_HEALTH);
        // Removing the modifier by its fixed id first keeps repeated calls from stacking bonuses.
        // With zero points, the modifier is only removed.
        if (oldHealthMod != null) hp.func_111124_b(oldHealthMod);
        if (pet.healthPoints > 0)
            hp.func_111121_a(new AttributeModifier(PetStats.MOD_HEALTH, "kuchiyose.health",
                    PetStats.healthBonus(pet), 0));

        // ── 血量连动：最大血量变化 delta 则当前血量同幅变化 ────
        float newMax     = living.func_110138_aP();
        float delta      = newMax - oldMax;
        // Example: max 20 and current 15, then a +10 bonus gives max 30 and delta 10, so current
        // becomes 25. Dropping that bonus from max 30 with current 8 gives 8 − 10, which is
        // clamped up to 1.
        float newCurrent = Math.max(1f, Math.min(newMax, oldCurrent + delta));
        living.func_70606_j(newCurrent);

        // ── 攻击力 ────────────────────────────────────────────────────────────
        AttributeModifier oldAttackMod = atk != null ? atk.func_111127_a(PetStats.MOD_ATTACK) : null;
        if (oldAttackMod != null) atk.func_111124_b(oldAttackMod);
        if (pet.attackPoints > 0 && atk != null)
            atk.func_111121_a(new AttributeModifier(PetStats.MOD_ATTACK, "kuchiyose.attack",
                    PetStats.attackBonus(pet), 0));

        // ── 速度 ──────────────────────────────────────────────────────────────
        AttributeModifier oldSpeedMod = spd.func_111127_a(PetStats.MOD_SPEED);
        // The speed modifier follows the same remove-then-add pattern as health, also with
        // operation 0.
        if (oldSpeedMod != null) spd.func_111124_b(oldSpeedMod);
        if (pet.speedPoints > 0)
            spd.func_111121_a(new AttributeModifier(PetStats.MOD_SPEED, "kuchiyose.speed",
                    PetStats.speedBonus(pet), 0));
    }

    // 遍历各维度的已加载实体列表逐个比对 UUID
    public static Entity findEntityByDirectLookup(UUID uuid) {
        MinecraftServer server = FMLCommonHandler.instance().getMinecraftServerInstance();
        if (server == null) return null;
        for (WorldServer world : server.field_71305_c) {
            if (world != null) {
                for (Entity e : world.field_72996_f) {
                    if (e.func_110124_au().equals(uuid)) return e;
                }
            }
        }
        return null;
    }

    // 先按 UUID 索引查找，找不到再遍历实体列表
    public static Entity findEntityInWorldsRobust(UUID uuid) {
        Entity e = findEntityInWorlds(uuid);
        if (e != null) return e;
        return findEntityByDirectLookup(uuid);
    }

}
