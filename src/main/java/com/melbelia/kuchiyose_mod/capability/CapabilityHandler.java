/*
 * Registers the pet-data capability with Forge and attaches a fresh PetCapProvider to every
 * EntityLiving when its capabilities are gathered. register() must run before entities are built,
 * so that PetCapProvider.PET_CAP is filled in. onAttachCapabilities only fires once an instance of
 * this class is subscribed to the event bus.
 */
package com.melbelia.kuchiyose_mod.capability;

import javax.annotation.Nullable;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLiving;
import net.minecraft.nbt.NBTBase;
import net.minecraft.util.EnumFacing;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityManager;
import net.minecraftforge.event.AttachCapabilitiesEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

public class CapabilityHandler {

    /**
     * This key is what the provider is attached under on each entity, so it must stay stable for
     * saved data to be found again.
     */
    public static final ResourceLocation PET_CAP_ID = new ResourceLocation("kuchiyose_mod", "pet_data");

    public static void register() {
        // The storage does nothing; the data is saved through PetCapProvider's NBT methods.
        CapabilityManager.INSTANCE.register(IPetData.class, new Capability.IStorage<IPetData>() {
            @Nullable @Override public NBTBase writeNBT(Capability<IPetData> cap, IPetData inst, EnumFacing side) { return null; }
            @Override public void readNBT(Capability<IPetData> cap, IPetData inst, EnumFacing side, NBTBase nbt) { }
        }, PetData::new);
    }

    @SubscribeEvent
    public void onAttachCapabilities(AttachCapabilitiesEvent<Entity> event) {
        // Only EntityLiving instances get pet data, so other entities, such as dropped items,
        // carry none.
        if (event.getObject() instanceof EntityLiving) {
            event.addCapability(PET_CAP_ID, new PetCapProvider());
        }
    }
}
