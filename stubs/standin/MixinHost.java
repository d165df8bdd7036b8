// Stand-in for the host's Mixin launch (LaunchWrapper and Forge 1.12.2 are not available here): a small mixin service of the
// stand-in's own, for the real Mixin library. It applies the mixin configs that the class path's manifests name (MixinConfigs),
// as Forge 1.12.2 with Mixin does, transforming each target class before it is first loaded.
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.lang.invoke.MethodHandles;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.jar.Manifest;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.ContainerHandleVirtual;
import org.spongepowered.asm.launch.platform.container.IContainerHandle;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.Config;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.service.IClassBytecodeProvider;
import org.spongepowered.asm.service.IClassProvider;
import org.spongepowered.asm.service.IClassTracker;
import org.spongepowered.asm.service.IMixinAuditTrail;
import org.spongepowered.asm.service.IMixinInternal;
import org.spongepowered.asm.service.ITransformerProvider;
import org.spongepowered.asm.service.MixinServiceAbstract;
import org.spongepowered.asm.util.IConsumer;

public class MixinHost extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider {
    private static final ClassLoader LOADER = MixinHost.class.getClassLoader();
    private static IMixinTransformerFactory transformerFactory;
    private static IConsumer<MixinEnvironment.Phase> phaseConsumer;
    private static boolean applied;

    /**
     * Unlike LaunchWrapper, which runs the mixin transformer as each class loads, this transforms
     * every target the configs name at once and defines it through a private lookup in its
     * superclass, so each target must share its superclass's package.
     */
    public static synchronized void applyMixins() {
        if (applied) return;
        applied = true;
        MixinBootstrap.init();
        try {
            for (URL url : Collections.list(LOADER.getResources("META-INF/MANIFEST.MF"))) {
                try (InputStream in = url.openStream()) {
                    String configs = new Manifest(in).getMainAttributes().getValue("MixinConfigs");
                    if (configs != null) for (String c : configs.split(",")) Mixins.addConfiguration(c.trim());
                }
            }
            List<Config> added = new ArrayList<>(Mixins.getConfigs());
            phaseConsumer.accept(MixinEnvironment.Phase.DEFAULT);
            IMixinTransformer transformer = transformerFactory.createTransformer();
            // The first transformation selects and prepares the configs, which then know their targets.
            transformer.transformClassBytes(MixinHost.class.getName(), MixinHost.class.getName(), bytes(MixinHost.class.getName()));
            for (Config config : added) {
                for (String target : config.getConfig().getTargets()) {
                    String name = target.replace('/', '.');
                    byte[] transformed = transformer.transformClassBytes(name, name, bytes(name));
                    String superName = new ClassReader(transformed).getSuperName().replace('/', '.');
                    Class<?> neighbour = Class.forName(superName, false, LOADER);
                    if (!neighbour.getPackageName().equals(name.substring(0, name.lastIndexOf('.'))))
                        throw new IllegalStateException("Mixin target " + name + " must extend a class of its own package");
                    MethodHandles.privateLookupIn(neighbour, MethodHandles.lookup()).defineClass(transformed);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] bytes(String className) throws IOException, ClassNotFoundException {
        try (InputStream in = LOADER.getResourceAsStream(className.replace('.', '/') + ".class")) {
            if (in == null) throw new ClassNotFoundException(className);
            return in.readAllBytes();
        }
    }

    @Override public String getName() { return "Kuchiyose stand-in"; }
    /**
     * Always true, where Mixin's LaunchWrapper service is valid only if LaunchWrapper's Launch
     * class can be found.
     */
    @Override public boolean isValid() { return true; }
    @Override public MixinEnvironment.CompatibilityLevel getMaxCompatibilityLevel() { return MixinEnvironment.CompatibilityLevel.JAVA_17; }
    @Override public IClassProvider getClassProvider() { return this; }
    @Override public IClassBytecodeProvider getBytecodeProvider() { return this; }
    /**
     * Null, where Mixin's LaunchWrapper service returns itself as the transformer provider.
     */
    @Override public ITransformerProvider getTransformerProvider() { return null; }
    @Override public IClassTracker getClassTracker() { return null; }
    @Override public IMixinAuditTrail getAuditTrail() { return null; }
    @Override public Collection<String> getPlatformAgents() { return List.of(); }
    @Override public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }
    @Override public InputStream getResourceAsStream(String name) { return LOADER.getResourceAsStream(name); }

    @Override
    public void offer(IMixinInternal internal) {
        if (internal instanceof IMixinTransformerFactory factory) transformerFactory = factory;
        super.offer(internal);
    }

    @Override
    public void wire(MixinEnvironment.Phase phase, IConsumer<MixinEnvironment.Phase> consumer) {
        super.wire(phase, consumer);
        phaseConsumer = consumer;
    }

    /**
     * No URLs, where Mixin's LaunchWrapper service returns the launch class loader's sources.
     */
    @Override public URL[] getClassPath() { return new URL[0]; }
    @Override public Class<?> findClass(String name) throws ClassNotFoundException { return Class.forName(name, true, LOADER); }
    @Override public Class<?> findClass(String name, boolean initialize) throws ClassNotFoundException { return Class.forName(name, initialize, LOADER); }
    @Override public Class<?> findAgentClass(String name, boolean initialize) throws ClassNotFoundException { return Class.forName(name, initialize, LOADER); }

    @Override public ClassNode getClassNode(String name) throws ClassNotFoundException, IOException { return getClassNode(name, true); }
    @Override public ClassNode getClassNode(String name, boolean runTransformers) throws ClassNotFoundException, IOException { return getClassNode(name, runTransformers, 0); }

    @Override
    public ClassNode getClassNode(String name, boolean runTransformers, int readerFlags) throws ClassNotFoundException, IOException {
        ClassNode node = new ClassNode();
        new ClassReader(bytes(name.replace('/', '.'))).accept(node, readerFlags);
        return node;
    }
}
