/*
 * Scroll item that becomes a contract once its tag holds an entity UUID, and that tag decides its
 * stack limit, flag, display name and tooltip. Static helpers read the UUID back and look up the
 * bound entity across the server's loaded worlds, so server logic can tell whether the creature is
 * currently present.
 */
package com.melbelia.kuchiyose_mod.item;

import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.client.resources.I18n;
import net.minecraft.client.util.ITooltipFlag;
import net.minecraft.creativetab.CreativeTabs;
import net.minecraft.entity.Entity;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.nbt.NBTTagCompound;
import net.minecraft.nbt.NBTTagList;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.World;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.util.Constants;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

public class ItemKuchiyoseScroll extends Item {
    /**
     * Tag keys shared with code that writes contract data; renaming one means stacks already
     * holding the old key no longer match.
     */
    public static final String KEY_ENTITY_UUID = "KuchiyoseEntityUUID";
    public static final String KEY_ENTITY_ID = "KuchiyoseEntity";
    public static final String KEY_ENTITY_NAME = "KuchiyoseEntityName";
    public static final String KEY_OWNER = "KuchiyoseOwner";
    public static final String KEY_SUMMONED = "KuchiyoseSummoned";

    public ItemKuchiyoseScroll() {
        setRegistryName("kuchiyose_scroll");
        func_77655_b("kuchiyose_scroll");
        func_77637_a(CreativeTabs.field_78026_f);
        func_77625_d(8);
    }

    @Override
    public int getItemStackLimit(ItemStack stack) {
        // Contracts stack to 1 and blank scrolls to 8, the same limit the constructor sets.
        return isContractScroll(stack) ? 1 : 8;
    }

    public boolean func_77636_d(ItemStack stack) {
        return isContractScroll(stack);
    }

    @Override
    public String func_77653_i(ItemStack stack) {
        // isContractScroll already required a tag, so the name is read from it; an empty stored
        // name shows as ??? inside the contract translation key.
        if (isContractScroll(stack)) {
            String entityName = null;
            if (stack.func_77978_p() != null) {
                entityName = stack.func_77978_p().func_74779_i(KEY_ENTITY_NAME);
                if (entityName.isEmpty()) {
                    entityName = "???";
                }
            }
            return net.minecraft.util.text.translation.I18n.func_74837_a("item.kuchiyose_scroll.contract", entityName);
        }
        return super.func_77653_i(stack);
    }

    @SideOnly(Side.CLIENT)
    @Override
    public void func_77624_a(ItemStack stack, @Nullable World worldIn, List<String> tooltip, ITooltipFlag flagIn) {
        if (isContractScroll(stack)) {
            NBTTagCompound tag = stack.func_77978_p();
            // The tag is non-null here because isContractScroll checked it. Owner names are listed
            // only when a list of compounds is stored under KuchiyoseOwnerNames and it has at
            // least one entry.
            if (tag.func_150297_b("KuchiyoseOwnerNames", Constants.NBT.TAG_LIST)) {
                NBTTagList list = tag.func_150295_c("KuchiyoseOwnerNames", Constants.NBT.TAG_COMPOUND);
                if (list.func_74745_c() > 0) {
                    StringBuilder sb = new StringBuilder(I18n.func_135052_a("item.kuchiyose_scroll.tooltip.owners"));
                    for (int i = 0; i < list.func_74745_c(); i++) {
                        // Names are joined as white text separated by gray commas, so owners A and
                        // B give the prefix followed by §fA§7, §fB.
                        if (i > 0) sb.append("§7, ");
                        sb.append("§f").append(list.func_150305_b(i).func_74779_i("Name"));
                    }
                    tooltip.add(sb.toString());
                }
            }
            // Contracts always end with the dismiss hint, while blank scrolls show only the tame
            // hint.
            tooltip.add(I18n.func_135052_a("item.kuchiyose_scroll.tooltip.dismiss"));
        } else {
            tooltip.add(I18n.func_135052_a("item.kuchiyose_scroll.tooltip.tame"));
        }
    }

    public static boolean isContractScroll(ItemStack stack) {
        // Null and empty stacks are never contracts.
        if (stack == null || stack.func_190926_b()) return false;
        return stack.func_77942_o() && stack.func_77978_p().func_186855_b(KEY_ENTITY_UUID);
    }

    /**
     * Walks the server's worlds in array order and returns the first match, or null when there is
     * no server instance or no world resolves the UUID.
     */
    public static Entity findEntityInAllWorlds(UUID entityUUID) {
        if (entityUUID == null) return null;
        MinecraftServer server = FMLCommonHandler.instance().getMinecraftServerInstance();
        if (server == null) return null;

        for (WorldServer world : server.field_71305_c) {
            Entity e = world.func_175733_a(entityUUID);
            if (e != null) return e;
        }
        return null;
    }

    /**
     * True only when some server world resolves the UUID to an entity.
     */
    public static boolean isEntitySummoned(UUID entityUUID) {
        return findEntityInAllWorlds(entityUUID) != null;
    }

    public static UUID getEntityUUID(ItemStack stack) {
        // Yields null for anything that is not a contract scroll.
        if (!isContractScroll(stack)) return null;
        NBTTagCompound tag = stack.func_77978_p();
        return tag.func_186855_b(KEY_ENTITY_UUID) ? tag.func_186857_a(KEY_ENTITY_UUID) : null;
    }
}
