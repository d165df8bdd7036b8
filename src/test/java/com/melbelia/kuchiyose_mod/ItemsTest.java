/*
 * Checks how the mod's items present themselves and what the scroll helper reads from a contract.
 * It covers stack limits, glint, tooltips and creative tabs for the blank scroll, a contract
 * scroll and the enchanted diamond apple. It then checks the helper's reading of a contract and
 * the entity it builds for display, and ends with the arithmetic of restored health.
 */
package com.melbelia.kuchiyose_mod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.melbelia.kuchiyose_mod.item.KuchiyoseModItems;
import com.melbelia.kuchiyose_mod.util.KuchiyoseScrollHelper;

import java.util.List;

import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.EntityLiving;
import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.item.ItemStack;

import org.junit.jupiter.api.Test;

class ItemsTest extends GameTest {

    @Test
    void blankAndContractScrollsAndTheAppleShowAsTheyShould() {
        ItemStack blank = scrolls(1);
        // The blank scroll expects 8 and false on these two calls, while the contract further down
        // expects 1 and true.
        assertEquals(8, blank.func_77976_d());
        assertFalse(blank.func_77962_s());
        assertEquals(List.of("Kuchiyose Scroll", "Use on a weakened creature to tame it."), blank.func_82840_a(player, ITooltipFlag.TooltipFlags.NORMAL));

        tamed("minecraft:zombie");
        ItemStack contract = player.field_71071_by.func_70301_a(8);
        assertEquals(1, contract.func_77976_d());
        assertTrue(contract.func_77962_s());
        // The § code f before the name is Minecraft's formatting code for white text.
        assertEquals(List.of("Contract Scroll: Zombie", "Contractors: \u00a7f" + player.func_70005_c_(), "Break the contract to release this summon."),
                contract.func_82840_a(player, ITooltipFlag.TooltipFlags.NORMAL));

        ItemStack apple = new ItemStack(KuchiyoseModItems.ENCHANTED_DIAMOND_APPLE);
        assertTrue(apple.func_77962_s());
        assertEquals(64, apple.func_77976_d());
        assertEquals("Enchanted Diamond Apple", apple.func_82833_r());
        assertSame(CreativeTabs.field_78026_f, KuchiyoseModItems.KUCHIYOSE_SCROLL.func_77640_w());
        assertSame(CreativeTabs.field_78039_h, KuchiyoseModItems.ENCHANTED_DIAMOND_APPLE.func_77640_w());
    }

    @Test
    void theScrollHelperReadsAContractAndBuildsItsDisplayEntity() {
        EntityZombie zombie = tamed("minecraft:zombie");
        ItemStack contract = player.field_71071_by.func_70301_a(8);
        assertTrue(KuchiyoseScrollHelper.isContractScroll(contract));
        assertFalse(KuchiyoseScrollHelper.isContractScroll(scrolls(1)));
        assertEquals(zombie.func_110124_au(), KuchiyoseScrollHelper.getEntityUUID(contract));
        assertEquals("Zombie", KuchiyoseScrollHelper.getEntityName(contract));
        assertEquals("minecraft:zombie", KuchiyoseScrollHelper.getEntityId(contract));

        // The display entity comes from the contract alone: an EntityZombie at x 0 that must not
        // be added to the world's entity list.
        EntityLiving display = KuchiyoseScrollHelper.createDisplayEntity(contract, game.world);
        assertInstanceOf(EntityZombie.class, display);
        assertEquals(0.0D, display.field_70165_t);
        assertFalse(game.world.field_72996_f.contains(display));
    }

    @Test
    void restoredHealthRegainsOnePercentASecondWithinFivePercentAndTheMaximum() {
        // Going from tick 0 to tick 200 is 10 seconds at 20 ticks a second, and 1% of 20 per
        // second adds 2, so 10 becomes 12.
        assertEquals(12.0F, KuchiyoseScrollHelper.computeRestoredHealth(10.0F, 20.0F, 0L, 200L));
        assertEquals(20.0F, KuchiyoseScrollHelper.computeRestoredHealth(0.0F, 20.0F, 0L, 0L));
        // 1 of 100 is below 5%, so it is raised to the floor of 5.
        assertEquals(5.0F, KuchiyoseScrollHelper.computeRestoredHealth(1.0F, 100.0F, 50L, 0L));
        // 10000 ticks would add far more than the missing 1, but the result stops at the maximum
        // of 20.
        assertEquals(20.0F, KuchiyoseScrollHelper.computeRestoredHealth(19.0F, 20.0F, 0L, 10000L));
    }
}
