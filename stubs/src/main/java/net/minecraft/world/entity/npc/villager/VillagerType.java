// Stand-in for Minecraft's VillagerType: the vanilla types and the type a biome gives.
package net.minecraft.world.entity.npc.villager;

import java.util.Map;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;

public final class VillagerType {
    public static final ResourceKey<VillagerType> PLAINS = register("plains");
    public static final ResourceKey<VillagerType> SNOW = register("snow");
    public static final ResourceKey<VillagerType> TAIGA = register("taiga");
    /**
     * Only two biomes map here; the game maps many more, such as desert, jungle and swamp biomes,
     * to their own types.
     */
    private static final Map<ResourceKey<Biome>, ResourceKey<VillagerType>> BY_BIOME = Map.of(
            Biomes.SNOWY_PLAINS, SNOW,
            Biomes.TAIGA, TAIGA);

    /**
     * Any biome not listed gives plains.
     */
    public static ResourceKey<VillagerType> byBiome(Holder<Biome> biome) {
        return biome.unwrapKey().map(BY_BIOME::get).orElse(PLAINS);
    }

    private static ResourceKey<VillagerType> register(String name) {
        ResourceKey<VillagerType> key = ResourceKey.create(Registries.VILLAGER_TYPE, Identifier.withDefaultNamespace(name));
        Registry.register(BuiltInRegistries.VILLAGER_TYPE, key, new VillagerType());
        return key;
    }
}
