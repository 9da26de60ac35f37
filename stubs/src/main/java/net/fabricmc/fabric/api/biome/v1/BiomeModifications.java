// Stand-in for Fabric API's BiomeModifications: records the features it is asked to add; the stand-in generates no terrain.
package net.fabricmc.fabric.api.biome.v1;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public final class BiomeModifications {
    private static final List<AddedFeature> ADDED_FEATURES = new ArrayList<>();

    private BiomeModifications() {
    }

    public static void addFeature(Predicate<BiomeSelectionContext> selector, GenerationStep.Decoration step, ResourceKey<PlacedFeature> placedFeature) {
        ADDED_FEATURES.add(new AddedFeature(selector, step, placedFeature));
    }

    /**
     * Not in Fabric API; returns an unmodifiable snapshot of the recorded requests in call order.
     */
    public static List<AddedFeature> addedFeatures() {
        return List.copyOf(ADDED_FEATURES);
    }

    public record AddedFeature(Predicate<BiomeSelectionContext> selector, GenerationStep.Decoration step, ResourceKey<PlacedFeature> placedFeature) {
    }
}
