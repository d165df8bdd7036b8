/*
 * Creates one shared instance of each mod item and hooks them into Forge registry events: items go
 * into the item registry, and on the client each gets its inventory model. Both handlers use the
 * same static instances, so registration and model binding refer to the same objects.
 */
package com.melbelia.kuchiyose_mod.item;

import java.util.Objects;

import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.item.Item;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.client.model.ModelLoader;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@Mod.EventBusSubscriber(modid = "kuchiyose_mod")
public class KuchiyoseModItems {

    public static final Item KUCHIYOSE_SCROLL = new ItemKuchiyoseScroll();
    public static final Item ENCHANTED_DIAMOND_APPLE = new ItemEnchantedDiamondApple();

    @SubscribeEvent
    public static void registerItems(RegistryEvent.Register<Item> event) {
        event.getRegistry().register(KUCHIYOSE_SCROLL);
        event.getRegistry().register(ENCHANTED_DIAMOND_APPLE);
    }

    @SideOnly(Side.CLIENT)
    @SubscribeEvent
    public static void registerModels(ModelRegistryEvent event) {
        // Binds metadata 0 to the normal variant of a model named after the registry name;
        // requireNonNull throws if the constructor had not set that name.
        ModelLoader.setCustomModelResourceLocation(
                KUCHIYOSE_SCROLL, 0,
                new ModelResourceLocation(Objects.requireNonNull(KUCHIYOSE_SCROLL.getRegistryName()), "normal")
        );
        ModelLoader.setCustomModelResourceLocation(
                ENCHANTED_DIAMOND_APPLE, 0,
                new ModelResourceLocation(Objects.requireNonNull(ENCHANTED_DIAMOND_APPLE.getRegistryName()), "normal")
        );
    }
}
