// Stand-in for Minecraft 1.12.2 (the game is not available here): one part of a many-part entity.
package net.minecraft.entity;

public class MultiPartEntityPart extends Entity {
    public final IEntityMultiPart field_70259_a;

    public MultiPartEntityPart(IEntityMultiPart parent) {
        super(((Entity) parent).field_70170_p);
        this.field_70259_a = parent;
    }
}
