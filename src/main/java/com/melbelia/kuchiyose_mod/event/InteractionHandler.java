/*
 * Handles a player's main-hand right-click on a living entity, on the server only, and routes it
 * by the held item. An enchanted diamond apple tries to raise a stored pet's quality. A scroll
 * tries to tame an unowned mob into a pet. An empty hand cycles an owned pet's mode. Both interact
 * events redirect multipart pieces to their parent entity and then funnel into handleInteraction,
 * where a per-player tick stamp drops repeats within five ticks. Taming sets the entity's pet
 * capability and a PetData record in the world save, swaps one scroll for a contract scroll
 * holding the pet's UUID, name, type and owner names, and broadcasts the record.
 */
package com.melbelia.kuchiyose_mod.event;

import com.melbelia.kuchiyose_mod.KuchiyoseConfig;
import com.melbelia.kuchiyose_mod.capability.IPetData;
import com.melbelia.kuchiyose_mod.capability.PetCapProvider;
import com.melbelia.kuchiyose_mod.data.KuchiyoseWorldData;
import com.melbelia.kuchiyose_mod.data.PetData;
import com.melbelia.kuchiyose_mod.data.PetQuality;
import com.melbelia.kuchiyose_mod.item.ItemEnchantedDiamondApple;
import com.melbelia.kuchiyose_mod.item.ItemKuchiyoseScroll;
import com.melbelia.kuchiyose_mod.item.KuchiyoseModItems;
import com.melbelia.kuchiyose_mod.util.KuchiyoseServerLogic;
import com.melbelia.kuchiyose_mod.util.PetAISetup;

import java.util.Map;
import java.util.UUID;
import java.util.WeakHashMap;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityList;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.IEntityOwnable;
import net.minecraft.entity.MultiPartEntityPart;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.init.SoundEvents;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.EnumHand;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraftforge.event.entity.player.PlayerInteractEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

public class InteractionHandler {

    /**
     * Last interaction tick for each player UUID, shared by both event handlers and, being static,
     * by every handler instance. A click is ignored when it comes less than five ticks after the
     * stored one. The weak keys let an entry disappear once nothing else holds that UUID object.
     */
    private static final WeakHashMap<UUID, Long> RECENT_INTERACTIONS = new WeakHashMap<>();

    /**
     * Runs on the server and for the main hand only, so the offhand copy of the same click never
     * acts a second time.
     */
    @SubscribeEvent
    public void onEntityInteract(PlayerInteractEvent.EntityInteract event) {
        if (event.getHand() != EnumHand.MAIN_HAND) return;
        if (event.getWorld().field_72995_K) return;
        Entity target = resolveParent(event.getTarget());
        handleInteraction(event.getEntityPlayer(), target, event);
    }

    /**
     * Both handlers can run for one click; the five-tick debounce in handleInteraction lets only
     * the first reach the item logic.
     */
    @SubscribeEvent
    public void onEntityInteractSpecific(PlayerInteractEvent.EntityInteractSpecific event) {
        if (event.getHand() != EnumHand.MAIN_HAND) return;
        if (event.getWorld().field_72995_K) return;
        Entity target = resolveParent(event.getTarget());
        handleInteraction(event.getEntityPlayer(), target, event);
    }

    /**
     * A click on a piece of a multipart entity is redirected to its parent when that parent is an
     * Entity, so capability lookups and taming act on the whole creature. Any other target is
     * returned unchanged.
     */
    private Entity resolveParent(Entity target) {
        if (target instanceof MultiPartEntityPart) {
            MultiPartEntityPart part = (MultiPartEntityPart) target;
            if (part.field_70259_a instanceof Entity) return (Entity) part.field_70259_a;
        }
        return target;
    }

    /**
     * The debounce runs before every other check, so even a click on a non-pet or with an
     * unrelated item refreshes the stamp and blocks the next five ticks. The event is canceled
     * only when an action or message resulted; otherwise vanilla handling stays in place.
     */
    private void handleInteraction(EntityPlayer player, Entity target, PlayerInteractEvent event) {
        // debounce duplicate interact events fired for the same click
        UUID key = player.func_110124_au();
        long now = player.field_70170_p.func_82737_E();
        Long last = RECENT_INTERACTIONS.get(key);
        // Example: a stamp at tick 100 blocks clicks at ticks 100 to 104 and lets tick 105
        // through.
        if (last != null && now - last < 5) return;
        RECENT_INTERACTIONS.put(key, now);

        if (!(target instanceof EntityLiving)) return;
        EntityLiving living = (EntityLiving) target;
        IPetData data = living.getCapability(PetCapProvider.PET_CAP, null);
        // Entities without the pet capability are not handled at all.
        if (data == null) return;

        ItemStack held = player.func_184614_ca();

        // The apple is checked before the scroll and consumes the click even when no upgrade
        // happens.
        if (held.func_77973_b() instanceof ItemEnchantedDiamondApple) {
            handleApple(living, data, player, held);
            event.setCanceled(true);
            return;
        }

        if (held.func_77973_b() instanceof ItemKuchiyoseScroll) {
            // For an unowned target, a contract scroll (one already bound to a pet) is not used
            // for taming and the click is left to other handlers, while a plain scroll tries to
            // tame. A target owned by another player falls through with no message and no cancel.
            if (data.getOwner() == null) {
                if (ItemKuchiyoseScroll.isContractScroll(held)) return;
                tryTame(living, data, player, held);
                event.setCanceled(true);
            } else if (data.getOwner().equals(player.func_110124_au())) {
                sendActionBar(player, "message.kuchiyose.already_your_pet");
                event.setCanceled(true);
            }
            return;
        }

        // An empty hand on one's own pet cycles the mode 0 to 1 to 2 to 0, in the same order as
        // modeKeys (follow, stay, free). For example, mode 2 becomes (2+1)%3 = 0.
        if (held.func_190926_b() && data.getOwner() != null && data.getOwner().equals(player.func_110124_au())) {
            // Mobs that already have a vanilla owner keep their vanilla empty-hand interaction,
            // and their mode is never cycled here.
            if (living instanceof IEntityOwnable && ((IEntityOwnable) living).func_184753_b() != null) return;
            int next = (data.getMode() + 1) % 3;
            data.setMode(next);
            String[] modeKeys = {
                "message.kuchiyose.mode.follow",
                "message.kuchiyose.mode.stay",
                "message.kuchiyose.mode.free"
            };
            if (player instanceof EntityPlayerMP) {
                player.func_146105_b(new TextComponentTranslation(
                    "message.kuchiyose.mode",
                    new TextComponentTranslation(modeKeys[next])), true);
            }
            event.setCanceled(true);
        }
    }

    /**
     * Upgrades go through the world-save PetData, not the capability: the mob must have a record,
     * and the clicking player must be in its owners map. One apple is consumed only after those
     * checks and the max-quality check pass, and it is spent whether the roll succeeds or fails.
     */
    private void handleApple(EntityLiving living, IPetData cap, EntityPlayer player, ItemStack held) {
        KuchiyoseWorldData worldData = KuchiyoseWorldData.get(living.field_70170_p);
        PetData pet = worldData.getPet(living.func_110124_au());
        if (pet == null) {
            sendActionBar(player, "message.kuchiyose.not_pet");
            return;
        }
        if (!pet.owners.containsKey(player.func_110124_au())) {
            sendActionBar(player, "message.kuchiyose.not_your_pet");
            return;
        }
        PetQuality current = pet.quality;
        if (current == PetQuality.SSS) {
            sendActionBar(player, "message.kuchiyose.quality_max");
            return;
        }
        held.func_190918_g(1);
        float chance = current.upgradeChance();
        // Rolls against the current tier's upgrade chance. On success the new quality is saved,
        // stats are reapplied to the live entity and the record is broadcast. On failure the
        // message shows the chance as a whole percent, for example 0.25 becomes 25.
        if (living.func_70681_au().nextFloat() < chance) {
            pet.quality = current.next();
            worldData.func_76185_a();
            sendActionBar(player, "message.kuchiyose.quality_up",
                current.getDisplay(), pet.quality.getDisplay());
            living.field_70170_p.func_184148_a(null, living.field_70165_t, living.field_70163_u, living.field_70161_v,
                SoundEvents.field_187802_ec,
                SoundCategory.PLAYERS, 1.0f, 1.5f);
            KuchiyoseServerLogic.applyPetStats(living, pet, cap);
            KuchiyoseServerLogic.broadcastSync(worldData, pet);
        } else {
            sendActionBar(player, "message.kuchiyose.quality_fail",
                current.getDisplay(), current.next().getDisplay(), (int)(chance * 100));
            living.field_70170_p.func_184148_a(null, living.field_70165_t, living.field_70163_u, living.field_70161_v,
                SoundEvents.field_187635_cQ,
                SoundCategory.PLAYERS, 1.0f, 0.8f);
        }
    }

    /**
     * Tames with a plain scroll. A blacklisted entity type is refused silently and the scroll is
     * kept. A mob with a vanilla owner is taken over only by that owner, through tameWithoutAI,
     * with no health or chance check. Another player's mob fails with a message, and the scroll is
     * kept.
     */
    private void tryTame(EntityLiving living, IPetData data, EntityPlayer player, ItemStack held) {
        ResourceLocation entityId = EntityList.func_191301_a(living);
        if (entityId != null && KuchiyoseConfig.isBlacklisted(entityId)) return;

        if (living instanceof IEntityOwnable) {
            UUID ownerId = ((IEntityOwnable) living).func_184753_b();
            if (ownerId != null) {
                if (ownerId.equals(player.func_110124_au())) {
                    tameWithoutAI(living, data, player, held);
                } else {
                    sendActionBar(player, "message.kuchiyose.tame_fail");
                    living.func_184185_a(SoundEvents.field_187635_cQ, 0.5f, 0.8f);
                }
                return;
            }
        }

        float maxHealth = living.func_110138_aP();
        float health = living.func_110143_aJ();
        // The threshold is the larger of the configured fraction of max health and the configured
        // minimum, capped at 80% of max health. Example with max 20, fraction 0.25 and minimum 8:
        // max(5, 8) = 8, then min(8, 16) = 8. With max 6 the cap wins: min(8, 4.8) = 4.8.
        float threshold = Math.max((float)(maxHealth * KuchiyoseConfig.HEALTH_THRESHOLD.get()),
                KuchiyoseConfig.MIN_HEALTH.get().floatValue());
        threshold = Math.min(threshold, maxHealth * 0.8f);

        if (health > threshold) {
            sendActionBar(player, "message.kuchiyose.tame_health", threshold);
            return;
        }

        // A scroll is spent only on a failed roll, and only after the health check has passed.
        boolean success = living.func_70681_au().nextFloat() < KuchiyoseConfig.SUCCESS_CHANCE.get().floatValue();
        if (!success) {
            held.func_190918_g(1);
            sendActionBar(player, "message.kuchiyose.tame_fail");
            living.func_184185_a(SoundEvents.field_187635_cQ, 0.5f, 0.8f);
            return;
        }

        // tame success — snapshot UUID before pet setup
        UUID entityUUID = living.func_110124_au();
        // setupPet receives the capability already holding the owner and follow mode.
        data.setOwner(player.func_110124_au());
        data.setMode(IPetData.MODE_FOLLOW);
        PetAISetup.setupPet(living, data);

        KuchiyoseWorldData worldData = KuchiyoseWorldData.get(living.field_70170_p);
        // An existing record for this UUID is reused, but its quality, this player's affinity and
        // the stored snapshot are overwritten. Owners already in its map are kept.
        PetData pet = worldData.getPet(entityUUID);
        if (pet == null) {
            pet = new PetData(entityUUID);
            worldData.putPet(pet);
        }
        pet.quality = PetQuality.roll(living.func_70681_au());
        // The tamer's affinity starts at 40.
        pet.affinity.put(player.func_110124_au(), 40f);
        NBTTagCompound entityData = new NBTTagCompound();
        living.func_184198_c(entityData);
        pet.entityData = entityData;
        ResourceLocation rl = EntityList.func_191301_a(living);
        // Falls back to the pig id when the type has no registry name, so the stored id is never
        // null.
        pet.entityId = rl != null ? rl.toString() : "minecraft:pig";
        pet.entityName = living.func_70005_c_();
        pet.storedHealth = health;
        pet.storedMaxHealth = maxHealth;
        // The record marks the pet as out in the world, tied to this entity's UUID, dimension and
        // position.
        pet.storeTime = living.field_70170_p.func_82737_E();
        pet.summoned = true;
        pet.summonedEntityUUID = entityUUID;
        pet.owners.put(player.func_110124_au(), player.func_70005_c_());
        pet.summonedDim = living.field_70170_p.field_73011_w.getDimension();
        pet.summonedX = living.field_70165_t;
        pet.summonedY = living.field_70163_u;
        pet.summonedZ = living.field_70161_v;
        // The save is marked dirty only after every field is set.
        worldData.func_76185_a();

        ItemStack contract = new ItemStack(KuchiyoseModItems.KUCHIYOSE_SCROLL);
        NBTTagCompound tag = new NBTTagCompound();
        tag.func_186854_a(ItemKuchiyoseScroll.KEY_ENTITY_UUID, entityUUID);
        tag.func_74778_a(ItemKuchiyoseScroll.KEY_ENTITY_NAME, living.func_70005_c_());
        tag.func_74778_a(ItemKuchiyoseScroll.KEY_ENTITY_ID, pet.entityId);
        // record the owners' names on the contract scroll
        NBTTagList ownersList = new NBTTagList();
        // Only names are written, one compound per owner, in the map's iteration order.
        for (Map.Entry<UUID, String> e : pet.owners.entrySet()) {
            NBTTagCompound entry = new NBTTagCompound();
            entry.func_74778_a("Name", e.getValue());
            ownersList.func_74742_a(entry);
        }
        tag.func_74782_a("KuchiyoseOwnerNames", ownersList);
        contract.func_77982_d(tag);
        replaceHeldStack(player, held, contract);

        // Clients get the updated record first; then the tamer gets the message and the success
        // sound.
        KuchiyoseServerLogic.broadcastSync(worldData, pet);
        sendActionBar(player, "message.kuchiyose.tamed", living.func_70005_c_());
        living.func_184185_a(SoundEvents.field_187802_ec, 0.5f, 1.5f);
    }

    /**
     * Sends an action-bar message (the true flag) only to server-side players, with args passed as
     * translation arguments.
     */
    private void sendActionBar(EntityPlayer player, String key, Object... args) {
        if (player instanceof EntityPlayerMP) {
            player.func_146105_b(new TextComponentTranslation(key, args), true);
        }
    }

    /**
     * A single-item stack is replaced in place by the contract. Otherwise one scroll is removed
     * and the contract goes into the inventory, or is dropped at the player when the inventory is
     * full. The container is then pushed to the client so the swap shows at once.
     */
    private void replaceHeldStack(EntityPlayer player, ItemStack held, ItemStack contract) {
        if (held.func_190916_E() <= 1) {
            player.func_184611_a(EnumHand.MAIN_HAND, contract);
        } else {
            held.func_190918_g(1);
            if (!player.field_71071_by.func_70441_a(contract)) {
                player.func_71019_a(contract, false);
            }
        }
        player.field_71071_by.func_70296_d();
        if (player instanceof EntityPlayerMP) {
            ((EntityPlayerMP) player).func_71120_a(player.field_71069_bz);
        }
    }

    /**
     * Takes over a mob the player already owns through vanilla ownership. It builds the same
     * record as tryTame, but makes no PetAISetup call and sets FREE mode, leaving the vanilla AI
     * in control. Health is read live here, and the current attack and speed are recorded; attack
     * is 0 when the mob has no attack attribute.
     */
    private void tameWithoutAI(EntityLiving living, IPetData data, EntityPlayer player, ItemStack held) {
        UUID entityUUID = living.func_110124_au();
        data.setOwner(player.func_110124_au());
        data.setMode(IPetData.MODE_FREE);

        KuchiyoseWorldData worldData = KuchiyoseWorldData.get(living.field_70170_p);
        PetData pet = worldData.getPet(entityUUID);
        if (pet == null) {
            pet = new PetData(entityUUID);
            worldData.putPet(pet);
        }
        pet.quality = PetQuality.roll(living.func_70681_au());
        pet.affinity.put(player.func_110124_au(), 40f);
        ResourceLocation rl = EntityList.func_191301_a(living);
        pet.entityId = rl != null ? rl.toString() : "minecraft:pig";
        pet.entityName = living.func_70005_c_();
        pet.storedHealth = living.func_110143_aJ();
        pet.storedMaxHealth = living.func_110138_aP();
        pet.storeTime = living.field_70170_p.func_82737_E();
        pet.summoned = true;
        pet.summonedEntityUUID = entityUUID;
        pet.owners.put(player.func_110124_au(), player.func_70005_c_());
        pet.summonedDim = living.field_70170_p.field_73011_w.getDimension();
        pet.summonedX = living.field_70165_t;
        pet.summonedY = living.field_70163_u;
        pet.summonedZ = living.field_70161_v;
        IAttributeInstance atk = living
                .func_110148_a(SharedMonsterAttributes.field_111264_e);
        IAttributeInstance spd = living
                .func_110148_a(SharedMonsterAttributes.field_111263_d);
        pet.currentAttack = atk != null ? (float) atk.func_111126_e() : 0f;
        pet.currentSpeed = (float) spd.func_111126_e();
        NBTTagCompound entityData = new NBTTagCompound();
        living.func_184198_c(entityData);
        pet.entityData = entityData;
        worldData.func_76185_a();

        ItemStack contract = new ItemStack(KuchiyoseModItems.KUCHIYOSE_SCROLL);
        NBTTagCompound tag = new NBTTagCompound();
        tag.func_186854_a(ItemKuchiyoseScroll.KEY_ENTITY_UUID, entityUUID);
        tag.func_74778_a(ItemKuchiyoseScroll.KEY_ENTITY_NAME, living.func_70005_c_());
        tag.func_74778_a(ItemKuchiyoseScroll.KEY_ENTITY_ID, pet.entityId);
        NBTTagList ownersList = new NBTTagList();
        for (Map.Entry<UUID, String> e : pet.owners.entrySet()) {
            NBTTagCompound entry = new NBTTagCompound();
            entry.func_74778_a("Name", e.getValue());
            ownersList.func_74742_a(entry);
        }
        tag.func_74782_a("KuchiyoseOwnerNames", ownersList);
        contract.func_77982_d(tag);
        replaceHeldStack(player, held, contract);

        KuchiyoseServerLogic.broadcastSync(worldData, pet);
        sendActionBar(player, "message.kuchiyose.tamed", living.func_70005_c_());
        living.func_184185_a(SoundEvents.field_187802_ec, 0.5f, 1.5f);
    }
}
