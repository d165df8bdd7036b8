// Stand-in for Minecraft 1.12.2 (the game is not available here): a mob a player can tame the vanilla way.
package net.minecraft.entity.passive;

import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.entity.EntityCreature;
import net.minecraft.entity.IEntityOwnable;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.world.World;

public abstract class EntityTameable extends EntityCreature implements IEntityOwnable {
    private UUID ownerId;

    public EntityTameable(World worldIn) { super(worldIn); }

    @Override @Nullable public UUID func_184753_b() { return ownerId; }
    public void func_184754_b(@Nullable UUID ownerUuid) { this.ownerId = ownerUuid; }

    @Override
    protected void func_70014_b(NBTTagCompound compound) {
        super.func_70014_b(compound);
        if (ownerId != null) compound.func_74778_a("OwnerUUID", ownerId.toString());
    }

    @Override
    protected void func_70037_a(NBTTagCompound compound) {
        super.func_70037_a(compound);
        String owner = compound.func_74779_i("OwnerUUID");
        // A malformed OwnerUUID throws IllegalArgumentException here; the game catches it and
        // leaves the mob untamed.
        ownerId = owner.isEmpty() ? null : UUID.fromString(owner);
    }
}
