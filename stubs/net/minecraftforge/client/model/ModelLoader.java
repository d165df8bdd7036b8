// Stand-in for Forge 1.12.2 (Forge is not available here): binds items to their item model files.
package net.minecraftforge.client.model;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.client.renderer.block.model.ModelResourceLocation;
import net.minecraft.item.Item;

public class ModelLoader {
    private static final Map<Item, ModelResourceLocation> CUSTOM_MODELS = new HashMap<>();

    /** Loads assets/<namespace>/models/item/<path>.json, failing where the model is missing. */
    public static void setCustomModelResourceLocation(Item item, int metadata, ModelResourceLocation model) {
        String file = "/assets/" + model.func_110624_b() + "/models/item/" + model.func_110623_a() + ".json";
        try (InputStream in = ModelLoader.class.getResourceAsStream(file)) {
            if (in == null) throw new FileNotFoundException(file);
            in.readAllBytes();
        } catch (IOException e) {
            throw new UncheckedIOException("Exception loading model for variant " + model, e);
        }
        // Metadata is ignored here, unlike Forge, which keys the custom model by item and
        // metadata.
        CUSTOM_MODELS.put(item, model);
    }

    public static ModelResourceLocation getModel(Item item) { return CUSTOM_MODELS.get(item); }
}
