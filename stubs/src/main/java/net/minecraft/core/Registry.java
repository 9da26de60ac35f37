// Stand-in for Minecraft's registries: values by id, in registration order, with holders.
package net.minecraft.core;

import java.util.IdentityHashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public class Registry<T> implements Iterable<T> {
    private final ResourceKey<? extends Registry<T>> key;
    private final Map<Identifier, Holder.Reference<T>> byId = new LinkedHashMap<>();
    private final Map<T, Holder.Reference<T>> byValue = new IdentityHashMap<>();

    public Registry(ResourceKey<? extends Registry<T>> key) {
        this.key = key;
    }

    public static <V, T extends V> T register(Registry<V> registry, Identifier id, T value) {
        return register(registry, ResourceKey.create(registry.key, id), value);
    }

    public static <V, T extends V> T register(Registry<V> registry, ResourceKey<V> key, T value) {
        // Only ids are checked; the game also rejects a repeated value and any registration after
        // freezing.
        if (registry.byId.containsKey(key.identifier())) {
            throw new IllegalStateException("Duplicate registration of " + key.identifier() + " in " + registry.key.identifier());
        }
        Holder.Reference<V> holder = new Holder.Reference<>(key, value);
        registry.byId.put(key.identifier(), holder);
        registry.byValue.put(value, holder);
        return value;
    }

    public ResourceKey<? extends Registry<T>> key() {
        return key;
    }

    public T getValue(Identifier id) {
        Holder.Reference<T> holder = byId.get(id);
        // Null for an unknown id even for items and blocks, where the game returns the air
        // default.
        return holder == null ? null : holder.value();
    }

    public T getValue(ResourceKey<T> key) {
        return getValue(key.identifier());
    }

    public Identifier getKey(T value) {
        Holder.Reference<T> holder = byValue.get(value);
        return holder == null ? null : holder.key().identifier();
    }

    public Optional<Holder.Reference<T>> get(ResourceKey<T> key) {
        return Optional.ofNullable(byId.get(key.identifier()));
    }

    public Holder.Reference<T> getOrThrow(ResourceKey<T> key) {
        return get(key).orElseThrow(() -> new IllegalStateException("Missing " + key.identifier() + " in " + this.key.identifier()));
    }

    /**
     * Host side: lets a test take an entry out of a server's data-driven registry before the start.
     */
    public void remove(ResourceKey<T> key) {
        Holder.Reference<T> holder = byId.remove(key.identifier());
        if (holder != null) {
            byValue.remove(holder.value());
        }
    }

    @Override
    public Iterator<T> iterator() {
        return byId.values().stream().map(Holder.Reference::value).iterator();
    }
}
