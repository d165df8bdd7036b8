// Stand-in for the game that loads this mod (Minecraft 1.12.2 with Forge is not available here): starts an integrated server
// with the overworld and the client, loads a mod class into them and connects the client's player.
// The example and the tests start from here.
package standin;

import java.io.File;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityList;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.common.eventhandler.EventBus;
import net.minecraftforge.fml.relauncher.Side;

public class Game {
    public final MinecraftServer server;
    public final WorldServer world;
    public final Minecraft client;
    public final Object mod;
    public final EntityPlayerMP player;

    private Game(Class<?> modClass, File saveDir, long seed, String playerName) {
        MixinHost.applyMixins();
        MinecraftForge.EVENT_BUS = new EventBus();
        this.server = new MinecraftServer(saveDir, seed);
        FMLCommonHandler.instance().setMinecraftServer(server);
        this.world = server.func_71218_a(0);
        this.client = new Minecraft(new WorldClient(0, seed), playerName);
        Minecraft.start(client);
        this.mod = Loader.instance().loadMod(modClass, Side.CLIENT);
        this.player = connect(playerName);
    }

    /** A client game playing as the given player, in a world saved to saveDir, with randoms from the seed. */
    public static Game start(Class<?> modClass, File saveDir, long seed, String playerName) {
        return new Game(modClass, saveDir, seed, playerName);
    }

    /** Another player logs in, standing on the ground at the spawn point. */
    public EntityPlayerMP connect(String name) {
        EntityPlayerMP p = new EntityPlayerMP(world, name);
        p.func_70107_b(0.5D, World.GROUND_LEVEL, 0.5D);
        server.func_184103_al().func_72377_c(p);
        return p;
    }

    /** Makes and spawns a vanilla entity by id, e.g. "minecraft:zombie". */
    @SuppressWarnings("unchecked")
    public <T extends Entity> T spawn(String id, double x, double y, double z) {
        Entity e = EntityList.func_188429_b(new ResourceLocation(id), world);
        e.func_70107_b(x, y, z);
        world.func_72838_d(e);
        return (T) e;
    }

    /** Runs server ticks, each followed by a client tick. */
    public void tick(int ticks) {
        // The real game runs the integrated server on its own thread; here server and client ticks
        // alternate in lockstep on the caller's thread.
        for (int i = 0; i < ticks; i++) {
            server.func_71217_p();
            client.func_71407_l();
        }
    }

    /** The server saves its worlds and stops; the client goes with it. */
    public void stop() {
        server.func_71260_j();
        FMLCommonHandler.instance().setMinecraftServer(null);
        Minecraft.start(null);
    }
}
