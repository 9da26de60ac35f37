/*
 * Adds a paleontologist house to five vanilla village house pools when the server starts, once the
 * registries are available. For each style it finds the pool minecraft:village/<style>/houses and
 * skips it with a warning if missing. It then appends the house through a mixin accessor to both
 * the weighted raw list and the flattened template list. The pool's cached maximum size is reset
 * afterward so that it accounts for the new element.
 */
package com.alretix.ancientfossils.world;

import com.alretix.ancientfossils.AncientFossils;
import com.alretix.ancientfossils.mixin.StructureTemplatePoolAccessor;
import com.mojang.datafixers.util.Pair;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.levelgen.structure.pools.StructurePoolElement;
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;

public final class VillagePaleontologistHouses {
    /**
     * Used both as the weight in the raw list and as the number of copies in the flattened list;
     * the two must agree.
     */
    private static final int HOUSE_WEIGHT = 2;
    /**
     * The pool treats this value as not yet computed, so its largest-element size is recomputed
     * with the house included.
     */
    private static final int SIZE_UNSET = Integer.MIN_VALUE;
    /**
     * Each style name sets both the vanilla pool path and the house template path.
     */
    private static final List<HouseVariant> HOUSE_VARIANTS = List.of(
            new HouseVariant("plains"),
            new HouseVariant("taiga"),
            new HouseVariant("savanna"),
            new HouseVariant("desert"),
            new HouseVariant("snowy")
    );

    private VillagePaleontologistHouses() {
    }

    public static void initialize() {
        ServerLifecycleEvents.SERVER_STARTING.register(server ->
                addPaleontologistHouses(server.registryAccess()));
    }

    private static void addPaleontologistHouses(RegistryAccess registries) {
        Registry<StructureTemplatePool> pools = registries.lookupOrThrow(Registries.TEMPLATE_POOL);

        for (HouseVariant variant : HOUSE_VARIANTS) {
            addHouseToPool(pools, variant);
        }
    }

    /**
     * For "desert" the pool is minecraft:village/desert/houses and the template is
     * ancient_fossils:village/desert/houses/paleontologist_house.
     */
    private static void addHouseToPool(Registry<StructureTemplatePool> pools, HouseVariant variant) {
        ResourceKey<StructureTemplatePool> poolKey = ResourceKey.create(
                Registries.TEMPLATE_POOL,
                Identifier.parse("minecraft:village/" + variant.poolStyle() + "/houses")
        );
        StructureTemplatePool pool = pools.getValue(poolKey);
        if (pool == null) {
            AncientFossils.LOGGER.warn("Could not find village house pool {} for paleontologist house injection.", poolKey.identifier());
            return;
        }

        StructurePoolElement house = StructurePoolElement.legacy(
                "ancient_fossils:village/" + variant.poolStyle() + "/houses/paleontologist_house").apply(StructureTemplatePool.Projection.RIGID);
        StructureTemplatePoolAccessor accessor = (StructureTemplatePoolAccessor) pool;
        Pair<StructurePoolElement, Integer> weightedHouse = Pair.of(house, HOUSE_WEIGHT);
        // Builds new mutable copies of both lists, appends to them, and writes them back through
        // the accessor setters.
        List<Pair<StructurePoolElement, Integer>> rawTemplates = new ArrayList<>(accessor.ancient_fossils$rawTemplates());
        ObjectArrayList<StructurePoolElement> templates = new ObjectArrayList<>(accessor.ancient_fossils$templates());
        rawTemplates.add(weightedHouse);
        accessor.ancient_fossils$setRawTemplates(rawTemplates);

        // The flattened list holds each element once per unit of weight. Random picks are drawn
        // from this list, so two copies give the house weight 2.
        for (int count = 0; count < HOUSE_WEIGHT; count++) {
            templates.add(house);
        }

        accessor.ancient_fossils$setTemplates(templates);
        accessor.ancient_fossils$setMaxSize(SIZE_UNSET);
    }

    private record HouseVariant(String poolStyle) {
    }
}
