/*
 * Creates and registers the mod's blocks, each paired with a block item, through one shared
 * register helper. Field initializers build the fixed sediment and workbench blocks. A static
 * block then adds one skeleton display per catalog dinosaur and records each in an
 * insertion-ordered map that other registries read back. All of this runs once, at first class
 * initialization, which the empty initialize() forces.
 */
package com.alretix.ancientfossils.registry;

import com.alretix.ancientfossils.AncientFossils;
import com.alretix.ancientfossils.block.FossilSedimentBlock;
import com.alretix.ancientfossils.block.PaleontologyWorkbenchBlock;
import com.alretix.ancientfossils.block.SkeletonDisplayBlock;
import com.alretix.ancientfossils.data.DinosaurCatalog;
import com.alretix.ancientfossils.data.DinosaurType;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.state.BlockBehaviour;

public final class ModBlocks {
	public static final Block FOSSILIFEROUS_SUSPICIOUS_SAND = register(
			"fossiliferous_suspicious_sand",
			properties -> new FossilSedimentBlock(properties, Blocks.SAND.defaultBlockState()),
			BlockBehaviour.Properties.ofFullCopy(Blocks.SAND)
					.strength(0.25F)
					.sound(SoundType.SAND),
			true);
	public static final Block FOSSILIFEROUS_SUSPICIOUS_GRAVEL = register(
			"fossiliferous_suspicious_gravel",
			properties -> new FossilSedimentBlock(properties, Blocks.GRAVEL.defaultBlockState()),
			BlockBehaviour.Properties.ofFullCopy(Blocks.GRAVEL)
					.strength(0.25F)
					.sound(SoundType.GRAVEL),
			true);
	public static final Block FOSSILIFEROUS_SUSPICIOUS_DIRT = register(
			"fossiliferous_suspicious_dirt",
			properties -> new FossilSedimentBlock(properties, Blocks.DIRT.defaultBlockState()),
			BlockBehaviour.Properties.ofFullCopy(Blocks.DIRT)
					.strength(0.25F)
					.sound(SoundType.GRASS),
			true);
	public static final Block PALEONTOLOGY_WORKBENCH = register(
			"paleontology_workbench",
			PaleontologyWorkbenchBlock::new,
			BlockBehaviour.Properties.ofFullCopy(Blocks.CRAFTING_TABLE)
					.strength(2.5F)
					.sound(SoundType.WOOD)
					.noOcclusion(),
			true);
	/**
	 * Declared after the four block fields and before the static block, so it exists when the loop
	 * fills it. LinkedHashMap keeps catalog order for anyone iterating it.
	 */
	private static final Map<DinosaurType, SkeletonDisplayBlock> SKELETON_DISPLAYS = new LinkedHashMap<>();

	private ModBlocks() {
	}

	static {
		for (DinosaurType type : DinosaurCatalog.all()) {
			// Display blocks have no occlusion and no collision, and their items stack to one
			// instead of using the default item properties.
			SkeletonDisplayBlock block = register(
					type.displayBlockPath(),
					properties -> new SkeletonDisplayBlock(properties, type),
					BlockBehaviour.Properties.ofFullCopy(Blocks.BONE_BLOCK)
							.strength(0.8F)
							.sound(SoundType.BONE_BLOCK)
							.noOcclusion()
							.noCollision(),
					true,
					new Item.Properties().stacksTo(1));
			SKELETON_DISPLAYS.put(type, block);
		}
	}

	public static void initialize() {
	}

	/**
	 * Returns the live map rather than a copy.
	 */
	public static Map<DinosaurType, SkeletonDisplayBlock> skeletonDisplays() {
		return SKELETON_DISPLAYS;
	}

	/**
	 * Yields null for a type that was not in the catalog when this class initialized.
	 */
	public static SkeletonDisplayBlock getSkeletonDisplay(DinosaurType type) {
		return SKELETON_DISPLAYS.get(type);
	}

	private static <T extends Block> T register(
			String name,
			Function<BlockBehaviour.Properties, T> factory,
			BlockBehaviour.Properties settings,
			boolean shouldRegisterItem) {
		return register(name, factory, settings, shouldRegisterItem, new Item.Properties());
	}

	private static <T extends Block> T register(
			String name,
			Function<BlockBehaviour.Properties, T> factory,
			BlockBehaviour.Properties settings,
			boolean shouldRegisterItem,
			Item.Properties itemSettings) {
		// The same id names both the block key and the item key. Each key is set on its properties
		// before construction.
		ResourceKey<Block> blockKey = ResourceKey.create(Registries.BLOCK, AncientFossils.id(name));
		T block = factory.apply(settings.setId(blockKey));

		// When shouldRegisterItem is false the block gets no item form. useBlockDescriptionPrefix
		// makes the item use the block's translation key.
		if (shouldRegisterItem) {
			ResourceKey<Item> itemKey = ResourceKey.create(Registries.ITEM, AncientFossils.id(name));
			BlockItem blockItem = new BlockItem(block, itemSettings.setId(itemKey)
					.useBlockDescriptionPrefix());
			Registry.register(BuiltInRegistries.ITEM, itemKey, blockItem);
		}

		// Returns the block with its concrete type, which is why the display loop can keep it as a
		// SkeletonDisplayBlock.
		return Registry.register(BuiltInRegistries.BLOCK, blockKey, block);
	}
}
