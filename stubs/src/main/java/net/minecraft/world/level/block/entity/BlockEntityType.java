// Stand-in for Minecraft's BlockEntityType: the blocks a kind of block entity may sit in.
package net.minecraft.world.level.block.entity;

import java.util.Set;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

public final class BlockEntityType<T extends BlockEntity> {
    public static final BlockEntityType<ChestBlockEntity> CHEST = Registry.register(
            BuiltInRegistries.BLOCK_ENTITY_TYPE, Identifier.withDefaultNamespace("chest"), new BlockEntityType<>(Set.of(Blocks.CHEST)));

    private final Set<Block> validBlocks;

    /**
     * Takes no factory, so the type cannot build block entities, unlike Minecraft's.
     */
    public BlockEntityType(Set<Block> validBlocks) {
        this.validBlocks = Set.copyOf(validBlocks);
    }

    public boolean isValid(BlockState state) {
        return validBlocks.contains(state.getBlock());
    }
}
