/*
 * Builds the mod's single creative tab when the class initializes, and registers it only when
 * initialize() is called. The displayItems callback lists contents lazily: first the fixed tools
 * and blocks, then each catalog dinosaur's display block, then every bone item grouped by
 * dinosaur.
 */
package com.alretix.ancientfossils.registry;

import com.alretix.ancientfossils.AncientFossils;
import com.alretix.ancientfossils.data.DinosaurBone;
import com.alretix.ancientfossils.data.DinosaurCatalog;
import com.alretix.ancientfossils.data.DinosaurType;

import net.fabricmc.fabric.api.creativetab.v1.FabricCreativeModeTab;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;

public final class ModItemGroups {
	private static final ResourceKey<CreativeModeTab> GROUP_KEY = ResourceKey.create(
			BuiltInRegistries.CREATIVE_MODE_TAB.key(),
			AncientFossils.id("ancient_fossils"));
	private static final CreativeModeTab GROUP = FabricCreativeModeTab.builder()
			.icon(() -> new ItemStack(ModBlocks.PALEONTOLOGY_WORKBENCH))
			.title(Component.translatable("itemGroup.ancient_fossils"))
			.displayItems((params, output) -> {
				output.accept(ModItems.FOSSIL_JOURNAL);
				output.accept(ModBlocks.PALEONTOLOGY_WORKBENCH.asItem());
				output.accept(ModBlocks.FOSSILIFEROUS_SUSPICIOUS_SAND.asItem());
				output.accept(ModBlocks.FOSSILIFEROUS_SUSPICIOUS_GRAVEL.asItem());
				output.accept(ModBlocks.FOSSILIFEROUS_SUSPICIOUS_DIRT.asItem());
				output.accept(ModItems.PALEONTOLOGIST_SPAWN_EGG);

				for (DinosaurType type : DinosaurCatalog.all()) {
					// Relies on ModBlocks having registered a display for this type, because
					// getSkeletonDisplay returns null otherwise.
					output.accept(ModBlocks.getSkeletonDisplay(type).asItem());
				}

				for (DinosaurType type : DinosaurCatalog.all()) {
					for (DinosaurBone bone : type.requiredBones()) {
						// Walks the same catalog and requiredBones order that ModItems used to
						// register the bones, so each type and bone lookup finds its item.
						output.accept(ModItems.getBoneItem(type, bone));
					}
				}
			})
			.build();

	private ModItemGroups() {
	}

	public static void initialize() {
		// GROUP already exists at this point; this call only places it in the registry under
		// GROUP_KEY.
		Registry.register(BuiltInRegistries.CREATIVE_MODE_TAB, GROUP_KEY, GROUP);
	}
}
