// Stand-in for Minecraft 1.12.2 (the game is not available here): WorldSavedData in <save folder>/data/<name>.dat,
// written when the server saves, read back by a server started on the same folder.
package net.minecraft.world.storage;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.nbt.CompressedStreamTools;
import net.minecraft.nbt.NBTTagCompound;

public class MapStorage {
    private final File dataDir;
    private final Map<String, WorldSavedData> loadedDataMap = new LinkedHashMap<>();

    public MapStorage(File saveDir) { this.dataDir = new File(saveDir, "data"); }

    @Nullable
    public WorldSavedData func_75742_a(Class<? extends WorldSavedData> clazz, String dataIdentifier) {
        WorldSavedData data = loadedDataMap.get(dataIdentifier);
        if (data != null) return data;
        File file = new File(dataDir, dataIdentifier + ".dat");
        if (!file.exists()) return null;
        try (InputStream in = new FileInputStream(file)) {
            data = clazz.getConstructor(String.class).newInstance(dataIdentifier);
            data.func_76184_a(CompressedStreamTools.func_74796_a(in).func_74775_l("data"));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Failed to instantiate " + clazz, e);
        }
        loadedDataMap.put(dataIdentifier, data);
        return data;
    }

    public void func_75745_a(String dataIdentifier, WorldSavedData data) { loadedDataMap.put(dataIdentifier, data); }

    public void func_75744_a() {
        for (WorldSavedData data : loadedDataMap.values()) {
            if (!data.func_76188_b()) continue;
            NBTTagCompound root = new NBTTagCompound();
            root.func_74782_a("data", data.func_189551_b(new NBTTagCompound()));
            dataDir.mkdirs();
            try (OutputStream out = new FileOutputStream(new File(dataDir, data.field_76190_i + ".dat"))) {
                CompressedStreamTools.func_74799_a(root, out);
            } catch (IOException e) {
                // A failed write throws; the game only prints it.
                throw new UncheckedIOException(e);
            }
            data.func_76186_a(false);
        }
    }
}
