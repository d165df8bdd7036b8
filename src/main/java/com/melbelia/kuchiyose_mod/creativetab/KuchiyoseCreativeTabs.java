/*
 * Declares the mod's single creative inventory tab through a deferred register. The tab is built
 * lazily and only comes into being once register hands the register to an event bus. It uses the
 * summoning scroll as its icon and lists two items.
 */
package com.melbelia.kuchiyose_mod.creativetab;

import com.melbelia.kuchiyose_mod.item.KuchiyoseModItems;

import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.RegistryObject;

public class KuchiyoseCreativeTabs {

    public static final DeferredRegister<CreativeModeTab> TABS =
            DeferredRegister.create(Registries.f_279569_, "kuchiyose_mod");

    /**
     * The builder runs when the registry fires, not when the class loads. The icon supplier is
     * also deferred, so the scroll item is looked up only when the icon is needed.
     */
    public static final RegistryObject<CreativeModeTab> MAIN =
            TABS.register("main",
                    () -> CreativeModeTab.builder()
                            .m_257941_(Component.m_237115_("itemGroup.kuchiyose_mod"))
                            .m_257737_(() -> new ItemStack((ItemLike) KuchiyoseModItems.KUCHIYOSE_SCROLL.get()))
                            .m_257501_((params, output) -> {
                                // Items appear in the tab in the order they are accepted here,
                                // with the apple before the scroll.
                                output.m_246326_((ItemLike) KuchiyoseModItems.ENCHANTED_DIAMOND_APPLE.get());
                                output.m_246326_((ItemLike) KuchiyoseModItems.KUCHIYOSE_SCROLL.get());
                            })
                            .m_257652_()
            );

    /**
     * Must be called with the mod event bus; without it the tab is never created and MAIN has
     * nothing to return.
     */
    public static void register(IEventBus bus) {
        TABS.register(bus);
    }
}
