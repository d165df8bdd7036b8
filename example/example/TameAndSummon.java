/*
 * Runs a scripted session in a game started with the mod: the player damages a zombie, uses
 * scrolls on it until it has an owner, opens the list screen with K, and right clicks the list's
 * first cell twice. Each step is followed by game ticks, then the new action-bar messages and the
 * current screen's drawn text are printed. Both helpers read the static game, so main must set it
 * before either runs.
 */
package example;

import com.melbelia.kuchiyose_mod.KuchiyoseMod;
import com.melbelia.kuchiyose_mod.capability.IPetData;
import com.melbelia.kuchiyose_mod.capability.PetCapProvider;
import com.melbelia.kuchiyose_mod.item.KuchiyoseModItems;

import java.io.File;
import java.nio.file.Files;

import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.util.DamageSource;
import net.minecraft.util.EnumHand;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

import standin.Game;

/** Plays the host's part: a player tames a zombie, opens the list with K, recalls the pet and summons it again. */
public class TameAndSummon {
    private static Game game;
    /**
     * Count of player messages already printed, so each message is printed once across calls.
     */
    private static int shown;

    public static void main(String[] args) throws Exception {
        File save = Files.createTempDirectory("kuchiyose-example").toFile();
        game = Game.start(KuchiyoseMod.class, save, 42L, "Steve");
        EntityPlayerMP steve = game.player;

        EntityZombie zombie = game.spawn("minecraft:zombie", 2.5D, 64.0D, 0.5D);
        // 15 damage takes a 20-health zombie down to 5, under the threshold of 10 that ConfigTest
        // expects for a zombie.
        zombie.func_70097_a(DamageSource.func_76358_a(steve), 15.0F);
        System.out.println("Steve weakens the zombie to " + zombie.func_110143_aJ() + " health.");

        steve.field_71071_by.func_70299_a(0, new ItemStack(KuchiyoseModItems.KUCHIYOSE_SCROLL, 8));
        IPetData pet = zombie.getCapability(PetCapProvider.PET_CAP, null);
        // The loop ends only when the zombie has an owner or the main-hand stack is empty, so
        // repeated failed attempts cannot go on forever.
        while (pet.getOwner() == null && !steve.func_184614_ca().func_190926_b()) {
            steve.func_190775_a(zombie, EnumHand.MAIN_HAND);
            game.tick(5);
            printMessages();
        }

        Keyboard.press(Keyboard.KEY_K);
        Keyboard.release(Keyboard.KEY_K);
        // One tick lets the key press be handled, so the screen is open before showScreen renders
        // it.
        game.tick(1);
        showScreen();

        // a right click on the first cell of the list's grid
        Mouse.click(209, 53, 1);
        game.tick(5);
        printMessages();
        showScreen();

        // The same click again acts on the now recalled pet and summons it back.
        Mouse.click(209, 53, 1);
        game.tick(5);
        printMessages();
        showScreen();

        game.stop();
    }

    private static void printMessages() {
        while (shown < game.player.messages.size()) System.out.println("[action bar] " + game.player.messages.get(shown++).func_150260_c());
    }

    private static void showScreen() {
        // Clearing first leaves only this frame's strings in the list.
        game.client.field_71466_p.drawn.clear();
        game.client.field_71462_r.func_73863_a(0, 0, 0.0F);
        System.out.println("[list screen] " + String.join(" | ", game.client.field_71466_p.drawn));
    }
}
