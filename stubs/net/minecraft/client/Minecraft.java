// Stand-in for Minecraft 1.12.2 (the game is not available here): the client, with its player, world, screens, key bindings,
// particles and sounds. A tick hands input to the open screen, or else presses key bindings and posts KeyInputEvent,
// then ticks the particles.
package net.minecraft.client;

import java.io.IOException;
import java.io.UncheckedIOException;

import javax.annotation.Nullable;

import net.minecraft.client.audio.SoundHandler;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.particle.ParticleManager;
import net.minecraft.client.renderer.entity.RenderManager;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.client.settings.KeyBinding;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.gameevent.InputEvent;

import org.lwjgl.input.Keyboard;

public class Minecraft {
    private static Minecraft instance;

    public final EntityPlayerSP field_71439_g;
    public final WorldClient field_71441_e;
    public final ParticleManager field_71452_i;
    public final GameSettings field_71474_y = new GameSettings();
    public final FontRenderer field_71466_p = new FontRenderer();
    public GuiScreen field_71462_r;
    public int field_71443_c = 854;
    public int field_71440_d = 480;
    private final TextureManager textureManager = new TextureManager();
    private final SoundHandler soundHandler = new SoundHandler();
    private final RenderManager renderManager = new RenderManager();

    /** The client of the stand-in game; null while no client runs. */
    public static void start(@Nullable Minecraft client) { instance = client; }

    public Minecraft(WorldClient world, String playerName) {
        this.field_71441_e = world;
        this.field_71439_g = new EntityPlayerSP(world, playerName);
        this.field_71452_i = new ParticleManager(world);
    }

    public static Minecraft func_71410_x() { return instance; }

    public TextureManager func_110434_K() { return textureManager; }
    public SoundHandler func_147118_V() { return soundHandler; }
    public RenderManager func_175598_ae() { return renderManager; }

    /** Scheduled tasks run at once. */
    public void func_152344_a(Runnable runnableToSchedule) { runnableToSchedule.run(); }

    /**
     * Unlike the game, this posts no GuiOpenEvent and keeps a null screen null, where the game may
     * open the main menu or game-over screen. The screen size passed is always half the display
     * size.
     */
    public void func_147108_a(@Nullable GuiScreen guiScreenIn) {
        if (field_71462_r != null) field_71462_r.func_146281_b();
        field_71462_r = guiScreenIn;
        if (guiScreenIn != null) {
            KeyBinding.func_74506_a();
            guiScreenIn.func_146280_a(this, field_71443_c / 2, field_71440_d / 2);
        }
    }

    /**
     * The game's tick also updates the world, the player, timers and the mouse; this one handles
     * only screen input, key bindings and particles.
     */
    public void func_71407_l() {
        try {
            if (field_71462_r != null) {
                field_71462_r.func_146269_k();
                if (field_71462_r != null) field_71462_r.func_73876_c();
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        while (field_71462_r == null && Keyboard.next()) {
            if (!Keyboard.getEventKeyState()) continue;
            KeyBinding.func_74507_a(Keyboard.getEventKey());
            MinecraftForge.EVENT_BUS.post(new InputEvent.KeyInputEvent());
        }
        field_71452_i.func_78868_a();
    }
}
