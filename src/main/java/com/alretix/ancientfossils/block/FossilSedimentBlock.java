package com.alretix.ancientfossils.block;

import com.alretix.ancientfossils.block.entity.FossilSedimentBlockEntity;
import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

/**
 * Fossiliferous sediment: each brush stroke goes to the block entity, which turns the block into
 * clearedState once the fossil is out.
 */
public class FossilSedimentBlock extends BaseEntityBlock {
    private final MapCodec<FossilSedimentBlock> codec;
    private final BlockState clearedState;

    public FossilSedimentBlock(BlockBehaviour.Properties properties, BlockState clearedState) {
        super(properties);
        this.clearedState = clearedState;
        // The cleared state is not part of the block properties, so the codec closes over it.
        this.codec = simpleCodec(settings -> new FossilSedimentBlock(settings, clearedState));
    }

    @Override
    protected MapCodec<? extends BaseEntityBlock> codec() {
        return codec;
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        return new FossilSedimentBlockEntity(pos, state);
    }

    @Override
    protected InteractionResult useItemOn(ItemStack stack, BlockState state, Level level, BlockPos pos, Player player, InteractionHand hand, BlockHitResult hit) {
        if (!stack.is(Items.BRUSH)) {
            return super.useItemOn(stack, state, level, pos, player, hand, hit);
        }

        // One use is one stroke. The server counts it; the client still returns SUCCESS so the
        // hand swings.
        if (!level.isClientSide() && level.getBlockEntity(pos) instanceof FossilSedimentBlockEntity sediment) {
            sediment.brush(level, pos, clearedState, player, stack, hand);
        }
        return InteractionResult.SUCCESS;
    }
}
