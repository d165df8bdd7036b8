/*
 * Keeps summoned pets from dying. A hit that would bring a summoned pet to zero health is
 * canceled, and a pet below Y -10 is also caught. Both paths play a recall effect and call
 * recallPet, which lowers the summoner's affinity, saves the entity into its PetData with low
 * health, clears the summoned state, force-removes the entity and broadcasts the record. If
 * removal fails, the summoned state is restored. A pet is recognised only by matching its UUID
 * against the summoned records in the world save.
 */
package com.melbelia.kuchiyose_mod.event;

import com.melbelia.kuchiyose_mod.capability.IPetData;
import com.melbelia.kuchiyose_mod.capability.PetCapProvider;
import com.melbelia.kuchiyose_mod.data.KuchiyoseWorldData;
import com.melbelia.kuchiyose_mod.data.PetData;
import com.melbelia.kuchiyose_mod.util.KuchiyoseEffects;
import com.melbelia.kuchiyose_mod.util.KuchiyoseServerLogic;

import java.util.Objects;
import java.util.UUID;

import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.text.TextComponentTranslation;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.event.entity.living.LivingHurtEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

public class KuchiyoseDeathProtection {

    @SubscribeEvent
    public void onLivingHurt(LivingHurtEvent event) {
        if (event.getEntityLiving().field_70170_p.field_72995_K) return;
        if (!(event.getEntityLiving() instanceof EntityLiving)) return;

        // skip entities that are currently being force-removed
        if (KuchiyoseServerLogic.isForceRemoving(event.getEntityLiving().func_110124_au())) return;

        EntityLiving living = (EntityLiving) event.getEntityLiving();
        float healthAfter = living.func_110143_aJ() - event.getAmount();
        // Only lethal hits are intercepted. With 6 health, a 6-damage hit leaves 0 and is caught,
        // but a 5-damage hit is not.
        if (healthAfter > 0f) return;

        PetData pet = findPetDataForSummoned(living);
        if (pet == null) return;

        event.setCanceled(true);
        KuchiyoseEffects.playRecallEffect(living.field_70170_p, living.field_70165_t, living.field_70163_u,
                living.field_70161_v);
        // Stored health after recall is 5% of max health and at least 1: max 20 gives 1, max 100
        // gives 5.
        float recallHealth = Math.max(1.0f, living.func_110138_aP() * 0.05f);
        recallPet(living, pet, recallHealth);
    }

    @SubscribeEvent
    public void onLivingUpdate(LivingEvent.LivingUpdateEvent event) {
        if (!(event.getEntityLiving() instanceof EntityLiving)) return;
        EntityLiving living = (EntityLiving) event.getEntityLiving();
        if (living.field_70170_p.field_72995_K) return;
        // The void check runs only below Y -10, and then only on every 10th tick of the entity's
        // life, which limits how often the records are scanned.
        if (living.field_70163_u > -10) return;
        if (living.field_70173_aa % 10 != 0) return;

        PetData pet = findPetDataForSummoned(living);
        if (pet == null) return;

        KuchiyoseEffects.playRecallEffect(living.field_70170_p, living.field_70165_t, living.field_70163_u,
                living.field_70161_v);
        float recallHealth = Math.max(1.0f, living.func_110138_aP() * 0.05f);
        recallPet(living, pet, recallHealth);
    }

    /**
     * Scans every record in turn; pets that are not currently summoned never match.
     */
    private PetData findPetDataForSummoned(EntityLiving living) {
        KuchiyoseWorldData data = KuchiyoseWorldData.get(living.field_70170_p);
        for (PetData pet : data.getAll()) {
            if (pet.summoned && pet.summonedEntityUUID != null
                    && pet.summonedEntityUUID.equals(living.func_110124_au())) {
                return pet;
            }
        }
        return null;
    }

    private void recallPet(EntityLiving living, PetData pet, float recallHealth) {
        IPetData cap = living.getCapability(PetCapProvider.PET_CAP, null);
        // The summoner is the capability's owner; if there is none, both the affinity penalty and
        // the message are skipped.
        UUID summonerUUID = cap != null ? cap.getOwner() : null;
        // affinity penalty for the summoner
        if (summonerUUID != null) {
            float cur = pet.getAffinity(summonerUUID);
            // Affinity drops by 0.5, with a floor of 0.
            pet.affinity.put(summonerUUID, Math.max(0f, cur - 0.5f));
        }

        // refresh entityData before force-remove
        NBTTagCompound entityData = new NBTTagCompound();
        living.func_184198_c(entityData);
        pet.entityData = entityData;
        pet.storedHealth = recallHealth;
        pet.storedMaxHealth = living.func_110138_aP();
        pet.storeTime = living.field_70170_p.func_82737_E();

        // These fields are cleared and saved before forceRemove. If removal fails they are
        // restored in memory, with the dimension taken from the live world. The new snapshot and
        // the lower affinity remain in both cases.
        pet.summoned = false;
        pet.summonedEntityUUID = null;
        pet.summonedDim = -1;

        KuchiyoseWorldData data = KuchiyoseWorldData.get(living.field_70170_p);
        data.func_76185_a();
        boolean removed = KuchiyoseServerLogic.forceRemove(living);
        if (!removed) {
            pet.summoned = true;
            pet.summonedEntityUUID = living.func_110124_au();
            pet.summonedDim = living.field_70170_p.field_73011_w.getDimension();
        }

        KuchiyoseServerLogic.broadcastSync(data, pet);

        if (summonerUUID != null) {
            // The message reaches the summoner only when they are online. requireNonNull fails at
            // once if the entity has no server.
            EntityPlayerMP p = Objects.requireNonNull(living.func_184102_h())
                .func_184103_al().func_177451_a(summonerUUID);
            if (removed) {
                if (p != null) {
                    p.func_146105_b(new TextComponentTranslation(
                        "message.kuchiyose.knocked_out", pet.entityName), true);
                }
            } else {
                if (p != null) {
                    p.func_146105_b(new TextComponentTranslation(
                        "message.kuchiyose.recall_failed"), true);
                }
            }
        }
    }
}
