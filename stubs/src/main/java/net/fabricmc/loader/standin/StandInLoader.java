// Stand-in for Fabric Loader: reads fabric.mod.json, boots Mixin and runs the mod entrypoints.
package net.fabricmc.loader.standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.lang.reflect.Method;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;

import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

/**
 * Mixin is booted on the first game class the loader defines; launch() then creates and calls the
 * "main" and "client" entrypoints of every fabric.mod.json on the class path, once per JVM.
 */
public final class StandInLoader {
    private static final List<JsonObject> MODS = new ArrayList<>();
    private static IMixinTransformer transformer;
    private static boolean booting;
    private static boolean launched;

    private StandInLoader() {
    }

    static byte[] transform(String name, byte[] bytes) {
        if (transformer == null) {
            if (booting) {
                return bytes;
            }
            boot();
        }
        return transformer.transformClassBytes(name, name, bytes);
    }

    private static synchronized void boot() {
        if (transformer != null) {
            return;
        }
        booting = true;
        try {
            MixinBootstrap.init();
            MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
            for (JsonObject mod : mods()) {
                if (mod.has("mixins")) {
                    for (JsonElement config : mod.getAsJsonArray("mixins")) {
                        Mixins.addConfiguration(config.getAsString());
                    }
                }
            }
            Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
            gotoPhase.setAccessible(true);
            gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
            gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
            transformer = StandInMixinService.createTransformer();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Mixin could not be booted", e);
        } finally {
            booting = false;
        }
    }

    /**
     * Runs every mod's "main" entrypoints, then its "client" ones, as the integrated client does.
     */
    public static synchronized void launch() {
        if (launched) {
            return;
        }
        launched = true;
        for (String kind : List.of("main", "client")) {
            for (JsonObject mod : mods()) {
                JsonObject entrypoints = mod.getAsJsonObject("entrypoints");
                if (entrypoints == null || !entrypoints.has(kind)) {
                    continue;
                }
                for (JsonElement entry : entrypoints.getAsJsonArray(kind)) {
                    runEntrypoint(kind, entry.getAsString());
                }
            }
        }
    }

    /**
     * The ids of the mods found on the class path.
     */
    public static List<String> modIds() {
        return mods().stream().map(mod -> mod.get("id").getAsString()).toList();
    }

    private static void runEntrypoint(String kind, String className) {
        try {
            // The entrypoint interfaces are game classes of the other loader, so they are called by
            // name rather than cast to.
            Class<?> type = Class.forName(className, true, ClassLoader.getSystemClassLoader());
            Object entrypoint = type.getDeclaredConstructor().newInstance();
            type.getMethod(kind.equals("main") ? "onInitialize" : "onInitializeClient").invoke(entrypoint);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Could not create entrypoint " + className, e);
        }
    }

    private static synchronized List<JsonObject> mods() {
        if (MODS.isEmpty()) {
            try {
                Enumeration<URL> found = ClassLoader.getSystemClassLoader().getResources("fabric.mod.json");
                for (URL url : Collections.list(found)) {
                    try (Reader reader = new InputStreamReader(url.openStream(), StandardCharsets.UTF_8)) {
                        MODS.add(JsonParser.parseReader(reader).getAsJsonObject());
                    }
                }
            } catch (IOException e) {
                throw new IllegalStateException("Could not read fabric.mod.json", e);
            }
        }
        return MODS;
    }
}
