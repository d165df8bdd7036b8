/*
 * Checks sharing a contract scroll. Another player using it joins the pet's owners, and using it
 * again is refused. Sneaking while using it leaves the contract, and leaving again is refused. A
 * scroll whose pet record is gone reports that. The owner-name list on the scroll grows and
 * shrinks with each join and leave.
 */
package com.melbelia.kuchiyose_mod;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.melbelia.kuchiyose_mod.data.KuchiyoseWorldData;
import com.melbelia.kuchiyose_mod.data.PetData;

import net.minecraft.entity.monster.EntityZombie;
import net.minecraft.entity.player.EntityPlayerMP;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.util.EnumHand;

import org.junit.jupiter.api.Test;

class ScrollShareTest extends GameTest {

    private void use(EntityPlayerMP who, ItemStack stack) {
        who.func_184611_a(EnumHand.MAIN_HAND, stack);
        // The stack is put in the main hand and used through the player's own handling, so this
        // stack is the one that gets changed.
        who.field_71134_c.func_187250_a(who, who.field_70170_p, stack, EnumHand.MAIN_HAND);
    }

    private static int ownerNames(ItemStack scroll) {
        // Tag type 10 is NBT compound, so this counts the compound entries in the owner-name list;
        // a scroll with no tag would throw here.
        NBTTagList names = scroll.func_77978_p().func_150295_c("KuchiyoseOwnerNames", 10);
        return names.func_74745_c();
    }

    @Test
    void rightClickingAContractJoinsItAndSneakingLeavesItWithTheNamesOnTheScroll() {
        EntityZombie zombie = tamed("minecraft:zombie");
        PetData pet = record(zombie);
        ItemStack scroll = player.field_71071_by.func_70301_a(8).func_77946_l();
        EntityPlayerMP friend = game.connect("Friend");

        use(friend, scroll);
        assertTrue(pet.owners.containsKey(friend.func_110124_au()));
        // Two names: the original owner and Friend.
        assertEquals(2, ownerNames(scroll));
        assertEquals("You signed the contract for Zombie.", lastText(friend));
        use(friend, scroll);
        assertEquals("message.kuchiyose.already_contractor", lastKey(friend));

        // Sneaking turns the same use from joining into leaving.
        friend.func_70095_a(true);
        use(friend, scroll);
        assertFalse(pet.owners.containsKey(friend.func_110124_au()));
        assertEquals(1, ownerNames(scroll));
        assertEquals("message.kuchiyose.contract_broken", lastKey(friend));
        use(friend, scroll);
        assertEquals("message.kuchiyose.not_contracted", lastKey(friend));

        // With the record removed, even the original owner's use reports data_gone.
        KuchiyoseWorldData.get(game.world).removePet(zombie.func_110124_au());
        use(player, scroll);
        assertEquals("message.kuchiyose.data_gone", lastKey(player));
    }
}
