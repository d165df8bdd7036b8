// Stand-in for Minecraft 1.12.2 (the game is not available here).
package net.minecraft.entity;

import java.util.UUID;

import javax.annotation.Nullable;

public interface IEntityOwnable {
    @Nullable UUID func_184753_b();
}
