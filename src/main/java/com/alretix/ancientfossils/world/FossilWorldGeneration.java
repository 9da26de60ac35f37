/*
 * Registers the dig-site feature when the class is first loaded and, through initialize, adds two
 * placed features to the biomes named by two biome tags. The excavation goes in the underground
 * ore step and the dig site in the surface structure step. Only keys are declared for the placed
 * features, so their entries must exist under those ids in the placed-feature registry.
 */
package com.alretix.ancientfossils.world;

import com.alretix.ancientfossils.AncientFossils;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.fabricmc.fabric.api.biome.v1.BiomeSelectors;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.tags.TagKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.levelgen.GenerationStep;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraft.world.level.levelgen.placement.PlacedFeature;

public final class FossilWorldGeneration {
    /**
     * Static registration runs once, the first time this class is initialized.
     */
    public static final Feature<NoneFeatureConfiguration> DIG_SITE_FEATURE = Registry.register(
            BuiltInRegistries.FEATURE,
            AncientFossils.id("dig_site"),
            new DigSiteFeature(NoneFeatureConfiguration.CODEC)
    );
    public static final ResourceKey<PlacedFeature> FOSSIL_EXCAVATION =
            ResourceKey.create(Registries.PLACED_FEATURE, AncientFossils.id("fossil_excavation"));
    public static final ResourceKey<PlacedFeature> DIG_SITE =
            ResourceKey.create(Registries.PLACED_FEATURE, AncientFossils.id("dig_site"));

    /**
     * Biome tags decide which biomes receive each feature, so which biomes are chosen depends on
     * the tag contents.
     */
    private static final TagKey<Biome> HAS_FOSSIL_EXCAVATION =
            TagKey.create(Registries.BIOME, AncientFossils.id("has_fossil_excavation"));
    private static final TagKey<Biome> HAS_DIG_SITE =
            TagKey.create(Registries.BIOME, AncientFossils.id("has_dig_site"));

    private FossilWorldGeneration() {
    }

    public static void initialize() {
        BiomeModifications.addFeature(
                BiomeSelectors.tag(HAS_FOSSIL_EXCAVATION),
                GenerationStep.Decoration.UNDERGROUND_ORES,
                FOSSIL_EXCAVATION
        );
        BiomeModifications.addFeature(
                BiomeSelectors.tag(HAS_DIG_SITE),
                GenerationStep.Decoration.SURFACE_STRUCTURES,
                DIG_SITE
        );
    }
}
