// Stand-in for Minecraft 1.12.2 (no sound device here): keeps what it played.
package net.minecraft.client.audio;

import java.util.ArrayList;
import java.util.List;

public class SoundHandler {
    public final List<ISound> played = new ArrayList<>();

    public void func_147682_a(ISound sound) { played.add(sound); }
}
