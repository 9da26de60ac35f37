// Stand-in for Fabric Loader's class loader: defines game and mod classes itself, through Mixin.
package net.fabricmc.loader.standin;

import java.io.IOException;
import java.io.InputStream;

/**
 * Installed as the JVM's system class loader with -Djava.system.class.loader. Game and mod classes
 * are read from the parent's class path and passed through the Mixin transformer before they are
 * defined; everything else (the JDK, Mixin, libraries, test tools, this loader) goes to the parent.
 */
public final class StandInClassLoader extends ClassLoader {
    private static final String[] GAME_PACKAGES = {"net.minecraft.", "com.mojang.", "net.fabricmc.", "com.alretix."};

    static {
        registerAsParallelCapable();
    }

    public StandInClassLoader(ClassLoader parent) {
        super(parent);
    }

    @Override
    protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
        if (!isGameClass(name)) {
            return super.loadClass(name, resolve);
        }
        synchronized (getClassLoadingLock(name)) {
            Class<?> loaded = findLoadedClass(name);
            if (loaded == null) {
                byte[] bytes = StandInLoader.transform(name, readClass(name));
                loaded = defineClass(name, bytes, 0, bytes.length);
            }
            if (resolve) {
                resolveClass(loaded);
            }
            return loaded;
        }
    }

    boolean isLoaded(String name) {
        return findLoadedClass(name) != null;
    }

    byte[] readClass(String name) throws ClassNotFoundException {
        try (InputStream in = getParent().getResourceAsStream(name.replace('.', '/') + ".class")) {
            if (in == null) {
                throw new ClassNotFoundException(name);
            }
            return in.readAllBytes();
        } catch (IOException e) {
            throw new ClassNotFoundException(name, e);
        }
    }

    private static boolean isGameClass(String name) {
        if (name.startsWith("net.fabricmc.loader.standin.")) {
            return false;
        }
        for (String prefix : GAME_PACKAGES) {
            if (name.startsWith(prefix)) {
                return true;
            }
        }
        return false;
    }
}
