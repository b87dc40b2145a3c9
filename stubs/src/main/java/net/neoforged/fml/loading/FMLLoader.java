// Stand-in for NeoForge's loader: reads a mods folder, weaves its mixins, constructs its mods, runs the game.
package net.neoforged.fml.loading;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.io.ParsingException;
import com.electronwill.nightconfig.toml.TomlFormat;
import cpw.mods.jarhandling.JarContents;
import java.io.*;
import java.net.*;
import java.nio.file.*;
import java.util.*;
import java.util.stream.Stream;
import net.neoforged.bus.api.*;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.loading.moddiscovery.*;
import net.neoforged.neoforgespi.locating.*;
import org.objectweb.asm.*;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.mixin.MixinEnvironment.Phase;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.*;
import org.spongepowered.asm.service.*;
import org.spongepowered.asm.util.IConsumer;

public class FMLLoader extends MixinServiceAbstract implements IClassBytecodeProvider, IGlobalPropertyService {
    private static final Map<IPropertyKey, Object> PROPERTIES = new HashMap<>();
    private static URLClassLoader mods;
    private static IMixinTransformer transformer;
    private static IConsumer<Phase> phases;

    public static void main(String[] args) throws Exception {
        List<Path> jars;
        try (Stream<Path> files = Files.list(Path.of(args[0]))) {
            jars = files.filter(p -> p.toString().endsWith(".jar")).sorted().toList();
        }
        List<URL> urls = new ArrayList<>();
        for (Path jar : jars) {
            urls.add(jar.toUri().toURL());
        }
        mods = new URLClassLoader(urls.toArray(URL[]::new), FMLLoader.class.getClassLoader());
        List<IModFileReader> readers = new ArrayList<>();
        ServiceLoader.load(IModFileReader.class, mods).forEach(readers::add);
        readers.sort(Comparator.comparingInt(reader -> -reader.getPriority()));
        MixinBootstrap.init();
        List<String> modClasses = new ArrayList<>();
        for (Path jar : jars) {
            JarContents contents = JarContents.of(jar);
            for (IModFileReader reader : readers) {
                if (reader.read(contents, ModFileDiscoveryAttributes.DEFAULT) instanceof ModFile modFile) {
                    System.out.println(jar.getFileName() + " read by " + reader + ": " + ((ModFileInfo) modFile.getModFileInfo()).config().config().get("dependencies"));
                    break;
                }
            }
            Optional<URI> toml = contents.findFile("META-INF/neoforge.mods.toml");
            if (toml.isEmpty()) {
                continue;
            }
            Config manifest;
            try {
                manifest = TomlFormat.instance().createParser().parse(toml.get().toURL());
            } catch (ParsingException e) {
                // A manifest that fails to parse is only printed and skipped here, while NeoForge
                // reports a broken mod file as a loading error.
                System.out.println(jar.getFileName() + ": malformed manifest");
                continue;
            }
            for (Config mixins : manifest.<List<Config>>getOrElse("mixins", List.of())) {
                Mixins.addConfiguration(mixins.get("config"));
            }
            for (Path file : Files.walk(contents.root()).filter(p -> p.toString().endsWith(".class")).toList()) {
                ClassNode node = new ClassNode();
                new ClassReader(Files.readAllBytes(file)).accept(node, ClassReader.SKIP_CODE);
                // Every class that carries @Mod becomes a mod here, whatever its id, while
                // NeoForge constructs only the classes whose id names a mod declared in the jar's
                // manifest.
                if (node.visibleAnnotations != null && node.visibleAnnotations.stream().anyMatch(a -> a.desc.equals(Type.getDescriptor(Mod.class)))) {
                    modClasses.add(node.name.replace('/', '.'));
                }
            }
        }
        phases.accept(Phase.DEFAULT);
        ClassLoader weaving = new ClassLoader(mods) {
            @Override
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                if (!name.matches("(net\\.minecraft|ca\\.spottedleaf|dev\\.ryanhcode|com\\.cytevia)\\..*")) {
                    return super.loadClass(name, resolve);
                }
                Class<?> loaded = findLoadedClass(name);
                if (loaded != null) {
                    return loaded;
                }
                byte[] bytes = transformer.transformClassBytes(name, name, bytes(name));
                return defineClass(name, bytes, 0, bytes.length);
            }
        };
        for (String modClass : modClasses) {
            // Only a public constructor taking exactly an event bus and a container is found here,
            // while NeoForge also accepts constructors that take a subset of these or the dist.
            System.out.println("mod: " + weaving.loadClass(modClass).getConstructor(IEventBus.class, ModContainer.class).newInstance(BusBuilder.builder().build(), new ModContainer()));
        }
        ((Runnable) weaving.loadClass("net.minecraft.server.Main").getConstructor().newInstance()).run();
    }

    private static byte[] bytes(String name) throws ClassNotFoundException {
        try (InputStream in = mods.getResourceAsStream(name.replace('.', '/') + ".class")) {
            if (in == null) {
                throw new ClassNotFoundException(name);
            }
            return in.readAllBytes();
        } catch (IOException e) {
            throw new ClassNotFoundException(name, e);
        }
    }

    @Override public String getName() { return "FMLLoader"; }
    @Override public boolean isValid() { return true; }
    @Override public IClassProvider getClassProvider() { return null; }
    @Override public IClassBytecodeProvider getBytecodeProvider() { return this; }
    @Override public ITransformerProvider getTransformerProvider() { return null; }
    @Override public IClassTracker getClassTracker() { return null; }
    @Override public IMixinAuditTrail getAuditTrail() { return null; }
    @Override public Collection<String> getPlatformAgents() { return List.of(); }
    @Override public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }
    @Override public InputStream getResourceAsStream(String name) { return mods.getResourceAsStream(name); }
    @Override public void offer(IMixinInternal internal) { if (internal instanceof IMixinTransformerFactory factory) transformer = factory.createTransformer(); }
    @Override public void wire(Phase phase, IConsumer<Phase> phaseConsumer) { phases = phaseConsumer; }
    @Override public ClassNode getClassNode(String name) throws ClassNotFoundException { return getClassNode(name, true); }
    @Override public ClassNode getClassNode(String name, boolean runTransformers) throws ClassNotFoundException { return getClassNode(name, runTransformers, 0); }

    @Override
    public ClassNode getClassNode(String name, boolean runTransformers, int readerFlags) throws ClassNotFoundException {
        ClassNode node = new ClassNode();
        new ClassReader(bytes(name)).accept(node, readerFlags);
        return node;
    }

    @Override public IPropertyKey resolveKey(String name) { return new Key(name); }
    @Override public <T> T getProperty(IPropertyKey key) { return getProperty(key, null); }
    @Override public void setProperty(IPropertyKey key, Object value) { PROPERTIES.put(key, value); }
    @SuppressWarnings("unchecked") @Override public <T> T getProperty(IPropertyKey key, T defaultValue) { return (T) PROPERTIES.getOrDefault(key, defaultValue); }
    @Override public String getPropertyString(IPropertyKey key, String defaultValue) { return getProperty(key, defaultValue); }

    private record Key(String name) implements IPropertyKey {}
}
