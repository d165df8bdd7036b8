/*
 * Declares the per-entity pet state: an owner UUID, a movement mode, a commanded target UUID and
 * two follow distances.
 */
package com.melbelia.kuchiyose_mod.capability;

import java.util.UUID;

public interface IPetData {

    /**
     * The mode is a plain int, so setMode takes any number; only these three are named.
     */
    int MODE_FOLLOW = 0;
    int MODE_STAY   = 1;
    int MODE_FREE   = 2;

    UUID getOwner();
    void setOwner(UUID owner);

    int getMode();
    void setMode(int mode);

    UUID getCommandedTarget();
    void setCommandedTarget(UUID target);

    int getFollowStartDist();
    void setFollowStartDist(int dist);

    int getFollowStopDist();
    void setFollowStopDist(int dist);
}
