/*
 * Checks quality upgrades with the enchanted diamond apple on one's own pet. Each roll uses the
 * configured chance for the current grade. A success raises the quality by one step, and a failure
 * names the chance in its message. An attempt at SSS, or on a pet that is not one's own or not a
 * pet at all, gives its own message.
 */
package com.melbelia.kuchiyose_mod;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.melbelia.kuchiyose_mod.data.PetData;
import com.melbelia.kuchiyose_mod.data.PetQuality;
import com.melbelia.kuchiyose_mod.item.KuchiyoseModItems;

import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.util.EnumHand;

import org.junit.jupiter.api.Test;

class UpgradeTest extends GameTest {

    @Test
    void anEnchantedDiamondAppleRaisesQualityByChanceUpToSss() {
        EntityZombie zombie = tamed("minecraft:zombie");
        PetData pet = record(zombie);
        // Quality is forced to E so that the first attempt goes from E to D.
        pet.quality = PetQuality.E;
        ItemStack apples = new ItemStack(KuchiyoseModItems.ENCHANTED_DIAMOND_APPLE, 5);
        player.func_184611_a(EnumHand.MAIN_HAND, apples);

        // A chance of 1.0 at E guarantees the step to D.
        config(KuchiyoseConfig.UPGRADE_CHANCE_E, 1.0D);
        rightClick(player, zombie);
        assertEquals(PetQuality.D, pet.quality);
        assertEquals("Quality upgraded: E -> D", lastText(player));

        // A chance of 0.0 at D makes the roll fail, and the message shows it as 0%.
        config(KuchiyoseConfig.UPGRADE_CHANCE_D, 0.0D);
        rightClick(player, zombie);
        assertEquals(PetQuality.D, pet.quality);
        assertEquals("Upgrade from D to C failed (0% chance).", lastText(player));
        // The stack of 5 is down to 3: the successful and the failed attempt each used one apple.
        assertEquals(3, apples.func_190916_E());

        pet.quality = PetQuality.SSS;
        rightClick(player, zombie);
        // At SSS no roll is made and the count stays at 3, so no apple is spent.
        assertEquals("message.kuchiyose.quality_max", lastKey(player));
        assertEquals(3, apples.func_190916_E());
    }

    @Test
    void theAppleWorksOnlyOnOnesOwnPet() {
        EntityZombie zombie = tamed("minecraft:zombie");
        EntityPlayerMP other = game.connect("Other");
        other.func_184611_a(EnumHand.MAIN_HAND, new ItemStack(KuchiyoseModItems.ENCHANTED_DIAMOND_APPLE));
        rightClick(other, zombie);
        // Another player's apple on this player's pet is refused with not_your_pet. A plain pig,
        // which has no owner, gets not_pet instead.
        assertEquals("message.kuchiyose.not_your_pet", lastKey(other));
        rightClick(other, game.spawn("minecraft:pig", 3, 64, 3));
        assertEquals("message.kuchiyose.not_pet", lastKey(other));
    }
}
