// Stand-in for Minecraft's ServerAdvancementManager: advancements read from every mod's data files.
package net.minecraft.server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.fabricmc.loader.standin.StandInLoader;
import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.resources.Identifier;

/**
 * Reads data/<mod>/advancement/**.json from the class path folders; each file's criteria are
 * taken by name.
 */
public class ServerAdvancementManager {
    private final Map<Identifier, AdvancementHolder> advancements = new HashMap<>();

    public ServerAdvancementManager() {
        for (String modId : StandInLoader.modIds()) {
            try {
                // Scans class path folders directly rather than loading data packs, so no reload
                // changes the set.
                for (URL url : Collections.list(ClassLoader.getSystemResources("data/" + modId + "/advancement"))) {
                    Path root = Path.of(url.toURI());
                    try (Stream<Path> files = Files.walk(root)) {
                        for (Path file : files.filter(path -> path.toString().endsWith(".json")).toList()) {
                            String name = root.relativize(file).toString().replace('\\', '/');
                            Identifier id = Identifier.fromNamespaceAndPath(modId, name.substring(0, name.length() - ".json".length()));
                            advancements.put(id, new AdvancementHolder(id, read(file)));
                        }
                    }
                }
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            } catch (URISyntaxException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static Advancement read(Path file) throws IOException {
        try (Reader reader = Files.newBufferedReader(file)) {
            JsonObject json = JsonParser.parseReader(reader).getAsJsonObject();
            // Keeps only the criterion names; Minecraft also decodes each criterion's trigger and
            // conditions, the requirements, parent, display and rewards.
            return new Advancement(List.copyOf(json.getAsJsonObject("criteria").keySet()));
        }
    }

    /**
     * Null when no advancement with this id is loaded.
     */
    public AdvancementHolder get(Identifier id) {
        return advancements.get(id);
    }
}
