// Stand-in for Minecraft's ValueOutput: the named values a block entity saves.
package net.minecraft.world.level.storage;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ValueOutput {
    private final Map<String, Object> values = new LinkedHashMap<>();

    public void putInt(String key, int value) {
        values.put(key, value);
    }

    public void putString(String key, String value) {
        values.put(key, value);
    }

    /**
     * What was saved, to be read back through a ValueInput.
     */
    public Map<String, Object> values() {
        return Map.copyOf(values);
    }
}
