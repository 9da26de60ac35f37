/*
 * Defines the paleontologist villager: a point of interest on the workbench block, a profession
 * that claims it, and villager types registered per biome. configurePaleontologist turns an
 * existing villager into a paleontologist and picks its type from the biome at its spawn position.
 * The class also prices fossil bones in emeralds from the relative fossil weights of bones and
 * dinosaurs, and labels each price with a rarity tier. Registrations run during static
 * initialization in field order, which the empty initialize() triggers.
 */
package com.alretix.ancientfossils.registry;

import com.alretix.ancientfossils.AncientFossils;
import com.alretix.ancientfossils.data.DinosaurBone;
import com.alretix.ancientfossils.data.DinosaurCatalog;
import com.alretix.ancientfossils.data.DinosaurType;
import com.alretix.ancientfossils.screen.PaleontologistTradeMenu;
import com.google.common.collect.ImmutableSet;

import it.unimi.dsi.fastutil.ints.Int2ObjectMaps;

import java.util.Map;

import net.fabricmc.fabric.api.object.builder.v1.world.poi.PoiHelper;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.ai.village.poi.PoiType;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.entity.npc.villager.VillagerProfession;
import net.minecraft.world.entity.npc.villager.VillagerType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;

public final class ModVillagers {
	private ModVillagers() {
	}

	/**
	 * This is the base price before bonuses. Each weight step below the commonest bone adds two
	 * emeralds, and each two steps below the commonest dinosaur add one.
	 */
	private static final int COMMON_BONE_EMERALDS = 3;
	private static final int BONE_RARITY_EMERALD_STEP = 2;
	private static final int DINOSAUR_RARITY_WEIGHT_DIVISOR = 2;

	/**
	 * The two 1 arguments are PoiHelper's ticket count and search distance for the workbench
	 * block.
	 */
	public static final PoiType PALEONTOLOGY_WORKBENCH_POI = PoiHelper.register(
			AncientFossils.id("paleontology_workbench"),
			1,
			1,
			ModBlocks.PALEONTOLOGY_WORKBENCH);

	public static final ResourceKey<VillagerProfession> PALEONTOLOGIST = ResourceKey.create(
			Registries.VILLAGER_PROFESSION,
			AncientFossils.id("paleontologist"));
	/**
	 * Building each entry registers a new villager type as a side effect. Map.ofEntries throws if
	 * a biome key repeats.
	 */
	private static final Map<ResourceKey<Biome>, ResourceKey<VillagerType>> PALEONTOLOGIST_TYPES_BY_BIOME = Map.ofEntries(
			paleontologistType(Biomes.DESERT, "desert"),
			paleontologistType(Biomes.BADLANDS, "badlands"),
			paleontologistType(Biomes.ERODED_BADLANDS, "eroded_badlands"),
			paleontologistType(Biomes.WOODED_BADLANDS, "wooded_badlands"),
			paleontologistType(Biomes.BEACH, "beach"),
			paleontologistType(Biomes.SNOWY_BEACH, "snowy_beach"),
			paleontologistType(Biomes.STONY_SHORE, "stony_shore"),
			paleontologistType(Biomes.PLAINS, "plains"),
			paleontologistType(Biomes.SUNFLOWER_PLAINS, "sunflower_plains"),
			paleontologistType(Biomes.MEADOW, "meadow"),
			paleontologistType(Biomes.SAVANNA, "savanna"),
			paleontologistType(Biomes.SAVANNA_PLATEAU, "savanna_plateau"),
			paleontologistType(Biomes.WINDSWEPT_SAVANNA, "windswept_savanna"),
			paleontologistType(Biomes.WINDSWEPT_HILLS, "windswept_hills"),
			paleontologistType(Biomes.WINDSWEPT_GRAVELLY_HILLS, "windswept_gravelly_hills"),
			paleontologistType(Biomes.STONY_PEAKS, "stony_peaks"));

	public static final VillagerProfession PALEONTOLOGIST_PROFESSION = Registry.register(
			BuiltInRegistries.VILLAGER_PROFESSION,
			PALEONTOLOGIST,
			new VillagerProfession(
					Component.translatable("entity.minecraft.villager.ancient_fossils.paleontologist"),
					holder -> holder.value() == PALEONTOLOGY_WORKBENCH_POI,
					holder -> holder.value() == PALEONTOLOGY_WORKBENCH_POI,
					ImmutableSet.of(),
					ImmutableSet.of(ModBlocks.PALEONTOLOGY_WORKBENCH),
					SoundEvents.VILLAGER_WORK_MASON,
					Int2ObjectMaps.emptyMap()));

	public static void initialize() {
	}

	public static void configurePaleontologist(ServerLevel level, Villager villager, BlockPos spawnPos) {
		// Type, profession and level 2 are applied in one VillagerData update. Requiring
		// persistence keeps the villager from despawning.
		villager.setVillagerData(villager.getVillagerData()
				.withType(level.registryAccess(), paleontologistTypeForBiome(level, spawnPos))
				.withProfession(level.registryAccess(), PALEONTOLOGIST)
				.withLevel(2));
		villager.setPersistenceRequired();
	}

	private static Map.Entry<ResourceKey<Biome>, ResourceKey<VillagerType>> paleontologistType(
			ResourceKey<Biome> biome,
			String variant
	) {
		return Map.entry(biome, registerPaleontologistType(variant));
	}

	private static ResourceKey<VillagerType> registerPaleontologistType(String variant) {
		ResourceKey<VillagerType> key = ResourceKey.create(Registries.VILLAGER_TYPE, AncientFossils.id(variant));
		Registry.register(BuiltInRegistries.VILLAGER_TYPE, key, new VillagerType());
		return key;
	}

	private static ResourceKey<VillagerType> paleontologistTypeForBiome(ServerLevel level, BlockPos spawnPos) {
		Holder<Biome> biome = level.getBiome(spawnPos);
		// Biomes without a paleontologist variant fall back to the vanilla villager type
		return biome.unwrapKey()
				.map(PALEONTOLOGIST_TYPES_BY_BIOME::get)
				.orElseGet(() -> VillagerType.byBiome(biome));
	}

	public static boolean openPaleontologistTradeMenu(Player player, Villager villager) {
		if (!isPaleontologist(villager)) {
			return false;
		}

		// The menu opens only on the server. Even so, true is returned on both sides whenever the
		// villager is a paleontologist.
		if (!player.level().isClientSide()) {
			player.openMenu(new SimpleMenuProvider(
					(syncId, inventory, owner) -> new PaleontologistTradeMenu(syncId, inventory),
					Component.translatable("container.ancient_fossils.paleontologist_trade")));
		}
		return true;
	}

	public static boolean isPaleontologist(Villager villager) {
		return villager.getVillagerData().profession().is(PALEONTOLOGIST);
	}

	/**
	 * Example: with a commonest bone weight of 10 and this bone's 8, and a commonest dinosaur
	 * weight of 6 and this type's 3, the value is 3 + 4 + 1 = 8. The 3 / 2 integer division drops
	 * the half, and 8 is labeled Rare.
	 */
	public static int emeraldValue(DinosaurType type, DinosaurBone bone) {
		return COMMON_BONE_EMERALDS + boneRarityBonus(bone) + dinosaurRarityBonus(type);
	}

	public static String tradeRarityLabel(DinosaurType type, DinosaurBone bone) {
		int value = emeraldValue(type, bone);
		// A commonest bone from the commonest dinosaur prices at 3, which falls to Common.
		if (value >= 10) {
			return "Very Rare";
		}
		if (value >= 6) {
			return "Rare";
		}
		return "Common";
	}

	private static int boneRarityBonus(DinosaurBone bone) {
		return (commonestBoneWeight() - bone.fossilWeight()) * BONE_RARITY_EMERALD_STEP;
	}

	private static int dinosaurRarityBonus(DinosaurType type) {
		return (commonestDinosaurWeight() - type.fossilWeight()) / DINOSAUR_RARITY_WEIGHT_DIVISOR;
	}

	/**
	 * Starts at 1, so the result is never below 1. Because it is the maximum over all bones,
	 * boneRarityBonus is never negative.
	 */
	private static int commonestBoneWeight() {
		int weight = 1;
		for (DinosaurBone bone : DinosaurBone.values()) {
			weight = Math.max(weight, bone.fossilWeight());
		}
		return weight;
	}

	/**
	 * Rescanned on every price lookup. For catalog types, the bonus it feeds is never negative.
	 */
	private static int commonestDinosaurWeight() {
		int weight = 1;
		for (DinosaurType type : DinosaurCatalog.all()) {
			weight = Math.max(weight, type.fossilWeight());
		}
		return weight;
	}
}
