// Stand-in for Forge's loader: starts Mixin and weaves the game's classes.
package net.minecraftforge.fml.loading;

import java.io.InputStream;
import java.util.*;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.mixin.MixinEnvironment.Phase;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.*;
import org.spongepowered.asm.service.*;

public class FMLLoader extends MixinServiceAbstract implements IGlobalPropertyService, IClassBytecodeProvider {
    record Key(String name) implements IPropertyKey {}

    static final Map<IPropertyKey, Object> PROPERTIES = new HashMap<>();
    static final IMixinTransformer TRANSFORMER;

    public static final ClassLoader GAME = new ClassLoader(FMLLoader.class.getClassLoader()) {
        protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
            if (!name.matches("(net\\.minecraft|de|dlovin|io)\\..*")) return super.loadClass(name, resolve);
            Class<?> loaded = findLoadedClass(name);
            if (loaded != null) return loaded;
            byte[] bytes = TRANSFORMER.transformClassBytes(name, name, bytes(name));
            return defineClass(name, bytes, 0, bytes.length);
        }
    };

    static {
        System.setProperty("mixin.service", FMLLoader.class.getName());
        MixinBootstrap.init();
        Mixins.addConfiguration("rpgdurability.mixins.json");
        Mixins.addConfiguration("rpgdurability.compat.mixins.json");
        TRANSFORMER = ((FMLLoader) MixinService.getService()).getInternal(IMixinTransformerFactory.class).createTransformer();
    }

    public static void main(String[] args) throws Exception {
        System.out.println("Loaded " + GAME.loadClass("io.github.midarix.rpgdurability.MainEntrypoint").getConstructor().newInstance());
    }

    static byte[] bytes(String name) throws ClassNotFoundException {
        try {
            return GAME.getResourceAsStream(name.replace('.', '/') + ".class").readAllBytes();
        } catch (Exception e) {
            throw new ClassNotFoundException(name);
        }
    }

    public String getName() { return "FMLLoader"; }

    public boolean isValid() { return true; }

    public Phase getInitialPhase() { return Phase.DEFAULT; }

    public IClassProvider getClassProvider() { return null; }

    public IClassBytecodeProvider getBytecodeProvider() { return this; }

    public ITransformerProvider getTransformerProvider() { return null; }

    public IClassTracker getClassTracker() { return null; }

    public IMixinAuditTrail getAuditTrail() { return null; }

    public Collection<String> getPlatformAgents() { return List.of(); }

    public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }

    public InputStream getResourceAsStream(String name) { return GAME.getResourceAsStream(name); }

    public ClassNode getClassNode(String name) throws ClassNotFoundException { return getClassNode(name, true); }

    public ClassNode getClassNode(String name, boolean runTransformers) throws ClassNotFoundException { return getClassNode(name, runTransformers, 0); }

    /**
     * runTransformers is ignored here: the node is always read from the raw class file bytes,
     * whereas Mixin's interface uses that flag to ask for the class as the transformers leave it.
     */
    public ClassNode getClassNode(String name, boolean runTransformers, int readerFlags) throws ClassNotFoundException {
        ClassNode node = new ClassNode();
        new ClassReader(bytes(name)).accept(node, readerFlags);
        return node;
    }

    public IPropertyKey resolveKey(String name) { return new Key(name); }

    public <T> T getProperty(IPropertyKey key) { return (T) PROPERTIES.get(key); }

    public void setProperty(IPropertyKey key, Object value) { PROPERTIES.put(key, value); }

    public <T> T getProperty(IPropertyKey key, T defaultValue) { return (T) PROPERTIES.getOrDefault(key, defaultValue); }

    public String getPropertyString(IPropertyKey key, String defaultValue) { return getProperty(key, defaultValue); }
}
