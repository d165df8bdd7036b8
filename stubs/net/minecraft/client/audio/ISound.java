// Stand-in for Minecraft 1.12.2 (no sound device here).
package net.minecraft.client.audio;

import net.minecraft.util.ResourceLocation;

/**
 * Only the location is kept.
 */
public interface ISound {
    ResourceLocation func_147650_b();
}
