// Stand-in for Minecraft's RegistryAccess: a server's data-driven registries over the built-in ones.
package net.minecraft.core;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;

/**
 * Minecraft's RegistryAccess is an interface. This stub is a class filled through add.
 */
public class RegistryAccess {
    private final Map<ResourceKey<?>, Registry<?>> registries = new HashMap<>();

    @SuppressWarnings("unchecked")
    public <E> Registry<E> lookupOrThrow(ResourceKey<? extends Registry<? extends E>> key) {
        Registry<?> registry = registries.containsKey(key) ? registries.get(key) : BuiltInRegistries.get(key);
        if (registry == null) {
            throw new IllegalStateException("Missing registry: " + key.identifier());
        }
        return (Registry<E>) registry;
    }

    public <E> Registry<E> add(Registry<E> registry) {
        registries.put(registry.key(), registry);
        return registry;
    }
}
