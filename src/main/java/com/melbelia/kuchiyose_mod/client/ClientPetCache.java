package com.melbelia.kuchiyose_mod.client;

import com.melbelia.kuchiyose_mod.data.PetData;
import com.melbelia.kuchiyose_mod.network.PacketHandler;
import com.melbelia.kuchiyose_mod.network.PacketRequestPets;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Client-side cache of pets, keyed by entity UUID.
 * A full refresh is requested from the server with PacketRequestPets.
 */
public class ClientPetCache {

    /**
     * LinkedHashMap keeps first insertion order; a merge that replaces an existing UUID keeps its
     * old position.
     */
    public static final Map<UUID, PetData> PETS = new LinkedHashMap<>();
    /** Optional listener invoked after each update of the cache. */
    public static Runnable onChange = null;
    public static UUID lastSummonedUUID = null;

    /**
     * @param replace true → clear the map first;
     *                false → merge the given pets into the map
     */
    public static void update(List<PetData> list, boolean replace) {
        // With replace and an empty list the cache ends up empty.
        if (replace) PETS.clear();
        // If two pets share a UUID, the later one wins.
        for (PetData p : list) PETS.put(p.entityUUID, p);
        // Runs after every update, replace or merge, even when the list is empty.
        if (onChange != null) onChange.run();
    }

    /** Lookup by entity UUID. Returns null if not in cache. */
    public static PetData get(UUID uuid) {
        return PETS.get(uuid);
    }

    public static List<PetData> getAll() {
        // A separate list, so callers can change it without changing the cache.
        return new ArrayList<>(PETS.values());
    }

    /** Ask the server for a full, fresh pet list. */
    public static void requestRefresh() {
        PacketHandler.getInstance().sendToServer(new PacketRequestPets());
    }
}
