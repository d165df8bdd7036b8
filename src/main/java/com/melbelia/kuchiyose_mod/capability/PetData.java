package com.melbelia.kuchiyose_mod.capability;

import java.util.UUID;

/** The pet state of one living entity; saved through PetCapProvider's NBT methods. */
public class PetData implements IPetData {

    /**
     * A null owner means not tamed.
     */
    private UUID owner;
    /**
     * New data starts in follow mode.
     */
    private int mode = MODE_FOLLOW;
    /**
     * A null target means no command, and PetCommandedTargetGoal then finds nothing.
     */
    private UUID commandedTarget;
    // 0 = not set: the follow goal uses its own distances
    private int followStartDist;
    private int followStopDist;

    @Override public UUID getOwner() { return owner; }
    @Override public void setOwner(UUID owner) { this.owner = owner; }

    @Override public int getMode() { return mode; }
    @Override public void setMode(int mode) { this.mode = mode; }

    @Override public UUID getCommandedTarget() { return commandedTarget; }
    @Override public void setCommandedTarget(UUID target) { this.commandedTarget = target; }

    @Override public int getFollowStartDist() { return followStartDist; }
    @Override public void setFollowStartDist(int dist) { this.followStartDist = dist; }

    @Override public int getFollowStopDist() { return followStopDist; }
    @Override public void setFollowStopDist(int dist) { this.followStopDist = dist; }
}
