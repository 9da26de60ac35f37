/*
 * Registers two block entity types, each tied to the blocks allowed to host it: one for the three
 * fossil sediment blocks and one for every skeleton display block. Both are created while this
 * class is statically initialized, so a call to the empty initialize() is what triggers their
 * registration.
 */
package com.alretix.ancientfossils.registry;

import com.alretix.ancientfossils.AncientFossils;
import com.alretix.ancientfossils.block.entity.FossilSedimentBlockEntity;
import com.alretix.ancientfossils.block.entity.SkeletonDisplayBlockEntity;

import net.fabricmc.fabric.api.object.builder.v1.block.entity.FabricBlockEntityTypeBuilder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntityType;

public final class ModBlockEntities {
	private ModBlockEntities() {
	}

	public static final BlockEntityType<FossilSedimentBlockEntity> FOSSIL_SEDIMENT = Registry.register(
			BuiltInRegistries.BLOCK_ENTITY_TYPE,
			AncientFossils.id("fossil_sediment"),
			FabricBlockEntityTypeBuilder.create(
					FossilSedimentBlockEntity::new,
					ModBlocks.FOSSILIFEROUS_SUSPICIOUS_SAND,
					ModBlocks.FOSSILIFEROUS_SUSPICIOUS_GRAVEL,
					ModBlocks.FOSSILIFEROUS_SUSPICIOUS_DIRT).build());
	public static final BlockEntityType<SkeletonDisplayBlockEntity> SKELETON_DISPLAY = Registry.register(
			BuiltInRegistries.BLOCK_ENTITY_TYPE,
			AncientFossils.id("skeleton_display"),
			FabricBlockEntityTypeBuilder.create(
					SkeletonDisplayBlockEntity::new,
					ModBlocks.skeletonDisplays().values().toArray(Block[]::new)).build());

	public static void initialize() {
	}
}
