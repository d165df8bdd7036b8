/*
 * Holds one PetData per entity and exposes it through the pet capability, saving and loading it
 * with the entity's NBT. Forge looks the data up with hasCapability and getCapability, and calls
 * serializeNBT and deserializeNBT on save and load. Both methods use the same five keys, so
 * renaming a key on one side drops that value on reload.
 */
package com.melbelia.kuchiyose_mod.capability;

import javax.annotation.Nullable;

import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.util.EnumFacing;
import net.minecraftforge.common.capabilities.Capability;
import net.minecraftforge.common.capabilities.CapabilityInject;
import net.minecraftforge.common.capabilities.ICapabilitySerializable;

public class PetCapProvider implements ICapabilitySerializable<NBTTagCompound> {

    /**
     * Forge fills this in once CapabilityHandler.register has run; before that it is null.
     */
    @CapabilityInject(IPetData.class)
    public static Capability<IPetData> PET_CAP = null;

    private final IPetData instance = new PetData();

    @Override
    public boolean hasCapability(Capability<?> capability, @Nullable EnumFacing facing) {
        return capability == PET_CAP;
    }

    @Nullable
    @Override
    public <T> T getCapability(Capability<T> capability, @Nullable EnumFacing facing) {
        return capability == PET_CAP ? PET_CAP.cast(instance) : null;
    }

    @Override
    public NBTTagCompound serializeNBT() {
        NBTTagCompound tag = new NBTTagCompound();
        // The nullable UUIDs are written only when set, so an entity with no owner or target saves
        // no key for them.
        if (instance.getOwner() != null)
            tag.func_186854_a("Owner", instance.getOwner());
        tag.func_74768_a("Mode", instance.getMode());
        if (instance.getCommandedTarget() != null)
            tag.func_186854_a("CmdTarget", instance.getCommandedTarget());
        tag.func_74768_a("FollowStart", instance.getFollowStartDist());
        tag.func_74768_a("FollowStop",  instance.getFollowStopDist());
        return tag;
    }

    @Override
    public void deserializeNBT(NBTTagCompound tag) {
        // Each value is read only if its key is present; a missing key leaves that field as the
        // fresh PetData had it.
        if (tag.func_186855_b("Owner"))
            instance.setOwner(tag.func_186857_a("Owner"));
        if (tag.func_74764_b("Mode"))
            instance.setMode(tag.func_74762_e("Mode"));
        if (tag.func_186855_b("CmdTarget"))
            instance.setCommandedTarget(tag.func_186857_a("CmdTarget"));
        if (tag.func_74764_b("FollowStart"))
            instance.setFollowStartDist(tag.func_74762_e("FollowStart"));
        if (tag.func_74764_b("FollowStop"))
            instance.setFollowStopDist(tag.func_74762_e("FollowStop"));
    }
}
