// Stand-in for Minecraft 1.12.2 (no renderer here): binding a texture loads its PNG from the resources once.
package net.minecraft.client.renderer.texture;

import java.awt.image.BufferedImage;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import net.minecraft.util.ResourceLocation;

public class TextureManager {
    private final Map<ResourceLocation, BufferedImage> textures = new HashMap<>();

    public void func_110577_a(ResourceLocation resource) {
        textures.computeIfAbsent(resource, r -> {
            String file = "/assets/" + r.func_110624_b() + "/" + r.func_110623_a();
            try (InputStream in = TextureManager.class.getResourceAsStream(file)) {
                // A missing texture throws here, where the game logs it and binds its
                // missing-texture placeholder instead.
                if (in == null) throw new FileNotFoundException(file);
                return ImageIO.read(in);
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        });
    }
}
