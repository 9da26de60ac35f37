// Stand-in for Minecraft's WorldGenLevel: what a feature reads and writes while it is placed.
package net.minecraft.world.level;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.material.FluidState;

public interface WorldGenLevel {
    BlockState getBlockState(BlockPos pos);

    FluidState getFluidState(BlockPos pos);

    BlockEntity getBlockEntity(BlockPos pos);

    boolean setBlock(BlockPos pos, BlockState state, int flags);

    int getHeight(Heightmap.Types type, int x, int z);

    BlockPos getHeightmapPos(Heightmap.Types type, BlockPos pos);

    boolean isInsideBuildHeight(int y);

    /**
     * Abstract here, unlike the game's WorldGenLevel, which defaults this to true, so every
     * implementer must supply it.
     */
    boolean ensureCanWrite(BlockPos pos);

    ServerLevel getLevel();

    void addFreshEntityWithPassengers(Entity entity);
}
