// Stand-in for Minecraft 1.12.2 (the game is not available here): the vanilla sounds the mod plays.
package net.minecraft.init;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;

public class SoundEvents {
    public static final SoundEvent field_187635_cQ = new SoundEvent(new ResourceLocation("entity.item.break"));
    public static final SoundEvent field_187802_ec = new SoundEvent(new ResourceLocation("entity.player.levelup"));
    public static final SoundEvent field_187909_gi = new SoundEvent(new ResourceLocation("ui.button.click"));
}
