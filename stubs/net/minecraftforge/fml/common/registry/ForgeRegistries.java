// Stand-in for Forge 1.12.2 (Forge is not available here): the registries the mod fills.
package net.minecraftforge.fml.common.registry;

import net.minecraft.item.Item;
import net.minecraft.util.SoundEvent;
import net.minecraftforge.registries.IForgeRegistry;

public class ForgeRegistries {
    /** Made anew for each game the stand-in starts. */
    public static IForgeRegistry<Item> ITEMS;
    public static IForgeRegistry<SoundEvent> SOUND_EVENTS;

    public static void reset() {
        ITEMS = new IForgeRegistry.Simple<>(Item.class);
        SOUND_EVENTS = new IForgeRegistry.Simple<>(SoundEvent.class);
    }
}
