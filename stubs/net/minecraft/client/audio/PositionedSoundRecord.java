// Stand-in for Minecraft 1.12.2 (no sound device here).
package net.minecraft.client.audio;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.SoundEvent;

public class PositionedSoundRecord implements ISound {
    private final ResourceLocation location;

    private PositionedSoundRecord(ResourceLocation location) { this.location = location; }

    /**
     * The pitch is ignored here; the game's record keeps it.
     */
    public static PositionedSoundRecord func_184371_a(SoundEvent soundIn, float pitchIn) { return new PositionedSoundRecord(soundIn.func_187503_a()); }

    @Override public ResourceLocation func_147650_b() { return location; }
}
