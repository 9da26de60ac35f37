/*
 * Places a horizontally facing block that opens the paleontology workbench menu when a player uses
 * it with an empty hand. Placement turns the block toward the placer, and the menu is opened only
 * on the server, with a new menu built for each opening.
 */
package com.alretix.ancientfossils.block;

import com.alretix.ancientfossils.screen.PaleontologyWorkbenchMenu;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.SimpleMenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BlockStateProperties;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.phys.BlockHitResult;

/**
 * The paleontologist's job site, where a skeleton display is assembled from one dinosaur's bones.
 */
public class PaleontologyWorkbenchBlock extends Block {
    /**
     * The vanilla horizontal facing property allows only the four compass directions, and it must
     * be added in createBlockStateDefinition before any state can carry it.
     */
    public static final EnumProperty<Direction> FACING = BlockStateProperties.HORIZONTAL_FACING;

    public PaleontologyWorkbenchBlock(BlockBehaviour.Properties properties) {
        super(properties);
        // NORTH holds only for states made without a placement context, since getStateForPlacement
        // replaces it whenever a player places the block.
        registerDefaultState(stateDefinition.any().setValue(FACING, Direction.NORTH));
    }

    @Override
    public BlockState getStateForPlacement(BlockPlaceContext context) {
        // The workbench faces the player who places it.
        return defaultBlockState().setValue(FACING, context.getHorizontalDirection().getOpposite());
    }

    @Override
    protected InteractionResult useWithoutItem(BlockState state, Level level, BlockPos pos, Player player, BlockHitResult hit) {
        // Only the server opens the menu; the client's screen follows from it.
        if (!level.isClientSide()) {
            // The provider ignores the owner argument and builds a fresh PaleontologyWorkbenchMenu
            // each time, so the block keeps no menu state between openings.
            player.openMenu(new SimpleMenuProvider(
                    (syncId, inventory, owner) -> new PaleontologyWorkbenchMenu(syncId, inventory),
                    Component.translatable("container.ancient_fossils.paleontology_workbench")));
        }
        // SUCCESS is returned on both sides, so the client counts the use as handled even though
        // only the server opened the menu.
        return InteractionResult.SUCCESS;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        // Without FACING here, setValue in the constructor and in getStateForPlacement would
        // throw, because the block's states would have no such property.
        builder.add(FACING);
    }
}
