// Stand-in for Minecraft 1.12.2 (the game is not available here): the connected players.
package net.minecraft.server.management;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.entity.player.EntityPlayerMP;

public class PlayerList {
    private final List<EntityPlayerMP> players = new ArrayList<>();

    public List<EntityPlayerMP> func_181057_v() { return players; }

    @Nullable
    public EntityPlayerMP func_177451_a(UUID playerUUID) {
        for (EntityPlayerMP p : players) if (p.func_110124_au().equals(playerUUID)) return p;
        return null;
    }

    /** A player logs in: it joins the list and spawns in its world. */
    public void func_72377_c(EntityPlayerMP player) {
        players.add(player);
        player.func_71121_q().func_72838_d(player);
    }
}
