/*
 * Fabric entry point for the mod. On load it runs each registry and setup class's initialize
 * method in the fixed sequence below, then logs that it finished. The static id helper builds
 * identifiers in the mod's namespace.
 */
package com.alretix.ancientfossils;

import com.alretix.ancientfossils.command.ModCommands;
import com.alretix.ancientfossils.data.DinosaurCatalog;
import com.alretix.ancientfossils.network.ModNetworking;
import com.alretix.ancientfossils.registry.ModBlockEntities;
import com.alretix.ancientfossils.registry.ModBlocks;
import com.alretix.ancientfossils.registry.ModItemGroups;
import com.alretix.ancientfossils.registry.ModItems;
import com.alretix.ancientfossils.registry.ModMenuTypes;
import com.alretix.ancientfossils.registry.ModVillagers;
import com.alretix.ancientfossils.world.FossilWorldGeneration;
import com.alretix.ancientfossils.world.VillagePaleontologistHouses;

import net.fabricmc.api.ModInitializer;
import net.minecraft.resources.Identifier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class AncientFossils implements ModInitializer {
	public static final String MOD_ID = "ancient_fossils";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	/**
	 * Builds an identifier under MOD_ID, so id("museum_plaque") gives
	 * ancient_fossils:museum_plaque, the advancement that SkeletonDisplayBlock looks up.
	 */
	public static Identifier id(String path) {
		return Identifier.fromNamespaceAndPath(MOD_ID, path);
	}

	@Override
	public void onInitialize() {
		// The dinosaur catalog is set up before items and blocks, and commands come last; keep
		// that position when adding a step.
		DinosaurCatalog.initialize();
		ModItems.initialize();
		ModBlocks.initialize();
		ModBlockEntities.initialize();
		ModMenuTypes.initialize();
		ModVillagers.initialize();
		ModItemGroups.initialize();
		ModNetworking.initialize();
		FossilWorldGeneration.initialize();
		VillagePaleontologistHouses.initialize();
		ModCommands.initialize();
		LOGGER.info("Ancient Fossils initialized.");
	}
}
