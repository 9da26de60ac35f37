/*
 * A block entity with no fields or behavior of its own; it only binds a position and block state
 * to the SKELETON_DISPLAY type.
 */
package com.alretix.ancientfossils.block.entity;

import com.alretix.ancientfossils.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;

public class SkeletonDisplayBlockEntity extends BlockEntity {
    public SkeletonDisplayBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.SKELETON_DISPLAY, pos, state);
    }
}
