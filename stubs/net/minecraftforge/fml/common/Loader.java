// Stand-in for Forge 1.12.2's mod loader (Forge is not available here). Loading a @Mod class constructs it, fills its
// @SidedProxy fields for the side, registers the @Mod.EventBusSubscriber classes of its package, then calls its
// @Mod.EventHandler methods with pre-initialization, fires the item and sound registry events (and, on the client,
// ModelRegistryEvent), and calls them with initialization and post-initialization.
package net.minecraftforge.fml.common;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.net.URISyntaxException;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.client.resources.I18n;
import net.minecraftforge.client.event.ModelRegistryEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.RegistryEvent;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPostInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.registry.ForgeRegistries;
import net.minecraftforge.fml.relauncher.Side;

public class Loader {
    private static final Loader INSTANCE = new Loader();

    private String activeModId = "minecraft";
    private final List<Class<?>> modClasses = new ArrayList<>();

    public static Loader instance() { return INSTANCE; }

    /** Registry names without a namespace take this mod's id. */
    public String activeModId() { return activeModId; }

    /** The classes of the loaded mod's package, as FML's class scan finds them. */
    public List<Class<?>> modClasses() { return modClasses; }

    public Object loadMod(Class<?> modClass, Side side) {
        Mod mod = modClass.getAnnotation(Mod.class);
        if (mod == null) throw new IllegalArgumentException(modClass + " is not a @Mod class");
        activeModId = mod.modid();
        modClasses.clear();
        modClasses.addAll(scan(modClass));
        I18n.loadLanguage(mod.modid());
        try {
            Object instance = modClass.getDeclaredConstructor().newInstance();
            for (Class<?> c : modClasses) {
                if (c.isAnnotationPresent(Mod.EventBusSubscriber.class)
                        && Arrays.asList(c.getAnnotation(Mod.EventBusSubscriber.class).value()).contains(side))
                    MinecraftForge.EVENT_BUS.register(c);
                for (Field f : c.getDeclaredFields()) {
                    SidedProxy proxy = f.getAnnotation(SidedProxy.class);
                    if (proxy == null || !Modifier.isStatic(f.getModifiers())) continue;
                    f.set(null, Class.forName(side.isClient() ? proxy.clientSide() : proxy.serverSide()).getDeclaredConstructor().newInstance());
                }
            }
            ForgeRegistries.reset();
            callHandlers(instance, new FMLPreInitializationEvent());
            // Posts Register only for the item and sound registries, whereas Forge fires it for
            // every registry, starting with blocks.
            MinecraftForge.EVENT_BUS.post(new RegistryEvent.Register<>(ForgeRegistries.ITEMS));
            MinecraftForge.EVENT_BUS.post(new RegistryEvent.Register<>(ForgeRegistries.SOUND_EVENTS));
            if (side.isClient()) MinecraftForge.EVENT_BUS.post(new ModelRegistryEvent());
            callHandlers(instance, new FMLInitializationEvent());
            callHandlers(instance, new FMLPostInitializationEvent());
            return instance;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Failed to load " + modClass, e);
        }
    }

    private static void callHandlers(Object mod, Object event) throws ReflectiveOperationException {
        for (Method m : mod.getClass().getMethods())
            if (m.isAnnotationPresent(Mod.EventHandler.class) && m.getParameterTypes()[0] == event.getClass()) m.invoke(mod, event);
    }

    /**
     * Walks only the mod class's own package folder, in a directory or a jar. Subscribers and
     * proxies in other packages are therefore never seen, unlike FML's scan of the whole mod
     * source.
     */
    private static List<Class<?>> scan(Class<?> modClass) {
        String pkg = modClass.getPackageName().replace('.', '/');
        List<Class<?>> found = new ArrayList<>();
        try {
            Path root = Path.of(modClass.getProtectionDomain().getCodeSource().getLocation().toURI());
            try (FileSystem jar = Files.isDirectory(root) ? null : FileSystems.newFileSystem(root);
                 Stream<Path> files = Files.walk((jar == null ? root : jar.getPath("/")).resolve(pkg))) {
                Path base = jar == null ? root : jar.getPath("/");
                for (Path p : (Iterable<Path>) files::iterator) {
                    String name = base.relativize(p).toString().replace('\\', '/');
                    if (name.endsWith(".class")) found.add(Class.forName(name.substring(0, name.length() - 6).replace('/', '.'), false, modClass.getClassLoader()));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException | ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
        return found;
    }
}
