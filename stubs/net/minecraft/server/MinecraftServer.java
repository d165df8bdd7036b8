// Stand-in for Minecraft 1.12.2 (the game is not available here): an integrated server with the overworld (dimension 0).
// A tick fires ServerTickEvent START, ticks the worlds and updates their entities, then fires END.
package net.minecraft.server;

import java.io.File;

import net.minecraft.server.management.PlayerList;
import net.minecraft.world.WorldServer;
import net.minecraft.world.storage.MapStorage;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.gameevent.TickEvent;

public class MinecraftServer {
    public final WorldServer[] field_71305_c;
    private final PlayerList playerList = new PlayerList();
    private final MapStorage mapStorage;
    private int tickCounter;

    public MinecraftServer(File saveDir, long seed) {
        this.mapStorage = new MapStorage(saveDir);
        this.field_71305_c = new WorldServer[] { new WorldServer(this, mapStorage, 0, seed) };
    }

    public WorldServer func_71218_a(int dimension) {
        for (WorldServer w : field_71305_c) if (w.field_73011_w.getDimension() == dimension) return w;
        return field_71305_c[0];
    }

    public PlayerList func_184103_al() { return playerList; }
    public int func_71259_af() { return tickCounter; }

    public void func_71217_p() {
        ++tickCounter;
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
        for (WorldServer world : field_71305_c) {
            world.func_72835_b();
            world.func_72939_s();
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
    }

    /**
     * isSilent is ignored and only saved data is written, unlike Minecraft, whose save also writes
     * each world's chunks and level data and logs its progress unless silent.
     */
    public void func_71267_a(boolean isSilent) { mapStorage.func_75744_a(); }

    public void func_71260_j() { func_71267_a(false); }
}
