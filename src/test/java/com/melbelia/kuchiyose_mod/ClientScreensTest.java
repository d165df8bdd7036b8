/*
 * Drives the client screens with simulated keys and mouse clicks, each followed by a game tick so
 * the input is handled before the checks. drawn renders the current screen at a mouse position and
 * returns the strings the font drew in that frame. The tests cover the list screen opened with K,
 * the radial menu held on R, and the radial menu with no pets.
 */
package com.melbelia.kuchiyose_mod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.melbelia.kuchiyose_mod.client.gui.GuiKuchiyoseList;
import com.melbelia.kuchiyose_mod.client.gui.GuiKuchiyoseRadial;
import com.melbelia.kuchiyose_mod.data.PetData;

import java.util.List;

import net.minecraft.entity.monster.EntityZombie;

import org.junit.jupiter.api.Test;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

class ClientScreensTest extends GameTest {

    private void tap(int key) {
        Keyboard.press(key);
        Keyboard.release(key);
        game.tick(1);
    }

    private void click(int x, int y, int button) {
        Mouse.click(x, y, button);
        game.tick(1);
    }

    private List<String> drawn(int mouseX, int mouseY) {
        game.client.field_71466_p.drawn.clear();
        game.client.field_71462_r.func_73863_a(mouseX, mouseY, 0.0F);
        // A copy, so a later clear of the shared list does not change what a test holds.
        return List.copyOf(game.client.field_71466_p.drawn);
    }

    @Test
    void theListShowsThePetsAndItsButtonsChangePointsSummonAndRecall() {
        EntityZombie zombie = tamed("minecraft:zombie");
        PetData pet = record(zombie);
        // Set before the list opens, so its detail panel shows Lv.3.
        pet.level = 3;
        tap(Keyboard.KEY_K);
        assertInstanceOf(GuiKuchiyoseList.class, game.client.field_71462_r);
        // Before any click the list shows the pet count and no selection.
        assertTrue(drawn(0, 0).containsAll(List.of("Summons: 1", "No summon selected")));

        // A left click on the first cell selects the pet and fills the detail panel with its
        // stats.
        click(209, 53, 0);
        List<String> shown = drawn(0, 0);
        assertTrue(shown.containsAll(List.of("Zombie", "\u00a7e" + pet.quality.getDisplay() + " \u00a77| \u00a7fLv.3",
                "\u00a7c\u2764 20.0 \u00a77/ \u00a7f20.0", "\u00a74\u2694 \u00a7f3.00", "\u00a7b\u2726 \u00a7f0.230",
                "Affinity: 40.0", "\u00a7f0 \u00a77/ \u00a7f13", "Available points: 4")), shown.toString());

        // Two clicks on one button add two health points; the next two buttons each take one off,
        // ending at 0.
        click(62, 176, 0);
        click(62, 176, 0);
        assertEquals(2, pet.healthPoints);
        click(146, 176, 0);
        assertEquals(1, pet.healthPoints);
        click(99, 223, 0);
        assertEquals(0, pet.healthPoints);

        // Right clicks on the selected cell alternate: first a recall, then a summon, each checked
        // by the last message key.
        click(209, 53, 1);
        assertEquals("message.kuchiyose.recalled", lastKey(player));
        click(209, 53, 1);
        assertEquals("message.kuchiyose.summoned", lastKey(player));

        // Escape closes the list; reopened with K, it also closes on E.
        tap(Keyboard.KEY_ESCAPE);
        assertNull(game.client.field_71462_r);
        tap(Keyboard.KEY_K);
        tap(Keyboard.KEY_E);
        assertNull(game.client.field_71462_r);
    }

    @Test
    void theRadialMenuActsOnTheHoveredPetOnReleaseOrOnTheLastOneOnATap() throws InterruptedException {
        tamed("minecraft:zombie");
        Keyboard.press(Keyboard.KEY_R);
        game.tick(1);
        assertInstanceOf(GuiKuchiyoseRadial.class, game.client.field_71462_r);
        int cx = game.client.field_71462_r.field_146294_l / 2, cy = game.client.field_71462_r.field_146295_m / 2;
        // Hovering 60 pixels above the centre shows the pet's name, its affinity and a Recall
        // action.
        assertTrue(drawn(cx, cy - 60).containsAll(List.of("Recall", "Zombie", "Affinity: 40.0")));
        // Holding R for 300 ms makes the release act on the hovered pet; the quick tap below acts
        // on the last pet instead.
        Thread.sleep(300);
        Keyboard.release(Keyboard.KEY_R);
        game.tick(1);
        assertNull(game.client.field_71462_r);
        assertEquals("message.kuchiyose.recalled", lastKey(player));

        tap(Keyboard.KEY_R);
        game.tick(1);
        assertEquals("message.kuchiyose.summoned", lastKey(player));
    }

    @Test
    void theRadialMenuSaysWhenThereAreNoPets() {
        Keyboard.press(Keyboard.KEY_R);
        game.tick(1);
        assertEquals(List.of("No summons"), drawn(0, 0));
        Keyboard.release(Keyboard.KEY_R);
        game.tick(1);
        // Releasing R with no pets leaves no radial menu open.
        assertFalse(game.client.field_71462_r instanceof GuiKuchiyoseRadial);
    }
}
