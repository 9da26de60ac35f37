// Stand-in for Minecraft's Language: en_us translations read from every mod's lang file.
package net.minecraft.locale;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import net.fabricmc.loader.standin.StandInLoader;

public final class Language {
    private static Language instance;
    private final Map<String, String> translations = new HashMap<>();

    private Language() {
        for (String modId : StandInLoader.modIds()) {
            // Only en_us; the client uses the chosen locale with en_us behind it.
            try (InputStream in = ClassLoader.getSystemResourceAsStream("assets/" + modId + "/lang/en_us.json")) {
                if (in != null) {
                    Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8);
                    translations.putAll(new Gson().fromJson(reader, new TypeToken<Map<String, String>>() { }.getType()));
                }
            } catch (IOException e) {
                // The game logs an unreadable file and carries on.
                throw new IllegalStateException("Could not read the " + modId + " language file", e);
            }
        }
    }

    public static synchronized Language getInstance() {
        if (instance == null) {
            instance = new Language();
        }
        return instance;
    }

    /**
     * A missing key shows the key itself, as in the game.
     */
    public String getOrDefault(String key) {
        return translations.getOrDefault(key, key);
    }
}
