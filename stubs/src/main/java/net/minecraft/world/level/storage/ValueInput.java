// Stand-in for Minecraft's ValueInput: saved values read back, with a fallback for missing keys.
package net.minecraft.world.level.storage;

import java.util.Map;

public final class ValueInput {
    private final Map<String, Object> values;

    public ValueInput(Map<String, Object> values) {
        this.values = Map.copyOf(values);
    }

    public int getIntOr(String key, int fallback) {
        return values.get(key) instanceof Integer value ? value : fallback;
    }

    public String getStringOr(String key, String fallback) {
        return values.get(key) instanceof String value ? value : fallback;
    }
}
