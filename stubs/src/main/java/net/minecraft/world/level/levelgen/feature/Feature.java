// Stand-in for Minecraft's Feature: something placed into the world during generation.
package net.minecraft.world.level.levelgen.feature;

import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public abstract class Feature<FC> {
    public Feature(Codec<FC> codec) {
    }

    /**
     * Returns whether anything was placed.
     */
    public abstract boolean place(FeaturePlaceContext<FC> context);

    protected void setBlock(WorldGenLevel level, BlockPos pos, BlockState state) {
        level.setBlock(pos, state, Block.UPDATE_ALL);
    }
}
