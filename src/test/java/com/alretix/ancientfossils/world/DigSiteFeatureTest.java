/*
 * Tests the dig site world feature on made-up terrain and the biome hooks for the placed features.
 * `flatSand` restarts the game and lays a 49 by 49 sand area, either flat or stepped. `place` runs
 * the feature at `ORIGIN` with a seeded random, so results repeat for a given seed. `find` scans a
 * thin height band for a block, and `snapshot` records a taller box so that a refused placement
 * can be shown to have changed nothing. The checks cover the workbench, pit, sediment, loot
 * chests, a chance of a paleontologist, steep ground and flooded ground.
 */
package com.alretix.ancientfossils.world;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alretix.ancientfossils.AncientFossils;
import com.alretix.ancientfossils.TestGame;
import com.alretix.ancientfossils.block.FossilSedimentBlock;
import com.alretix.ancientfossils.block.PaleontologyWorkbenchBlock;
import com.alretix.ancientfossils.registry.ModBlocks;
import com.alretix.ancientfossils.registry.ModVillagers;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.biome.v1.BiomeModifications;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;

import org.junit.jupiter.api.Test;

class DigSiteFeatureTest {
    /**
     * Half-width of the test area: x and z run from -24 to 24, 49 values each.
     */
    private static final int SIZE = 24;
    /**
     * The feature starts one block above the flat sand at y 63.
     */
    private static final BlockPos ORIGIN = new BlockPos(0, 64, 0);

    @Test
    void buildsASiteOnFlatSand() {
        ServerLevel level = flatSand(0);
        assertTrue(place(level, 1));

        List<BlockPos> workbenches = find(level, ModBlocks.PALEONTOLOGY_WORKBENCH);
        assertEquals(1, workbenches.size());
        BlockPos workbench = workbenches.get(0);
        Direction facing = level.getBlockState(workbench).getValue(PaleontologyWorkbenchBlock.FACING);
        // The workbench stands seven blocks from the pit's middle, facing it; sediment lies under the pit.
        assertTrue(level.getBlockState(workbench.relative(facing, 7).below()).isAir());
        // Two blocks down from that point there is expected to be fossil sediment.
        assertTrue(level.getBlockState(workbench.relative(facing, 7).below(2)).getBlock() instanceof FossilSedimentBlock);

        List<BlockPos> chests = find(level, Blocks.CHEST);
        // At least two chests are expected, and each must use the dig_site loot table.
        assertTrue(chests.size() >= 2);
        for (BlockPos chest : chests) {
            assertEquals(AncientFossils.id("chests/dig_site"), ((ChestBlockEntity) level.getBlockEntity(chest)).getLootTable().identifier());
        }

        boolean paleontologist = false;
        // The paleontologist spawns by chance, so seeds 0 to 11 are tried and the loop stops at
        // the first site that has one. Each try restarts the game through `flatSand`.
        for (long seed = 0; seed < 12 && !paleontologist; seed++) {
            ServerLevel site = flatSand(0);
            place(site, seed);
            paleontologist = site.getAllEntities().stream().anyMatch(entity -> entity instanceof Villager villager && ModVillagers.isPaleontologist(villager));
        }
        assertTrue(paleontologist);
    }

    @Test
    void bothPlacedFeaturesGoToTheBiomesOfTheirTags() {
        TestGame.start();
        List<String> added = BiomeModifications.addedFeatures().stream()
                .filter(feature -> feature.selector().test(tag -> tag.location().getPath().equals("has_" + feature.placedFeature().identifier().getPath())))
                .map(feature -> feature.step() + " " + feature.placedFeature().identifier())
                .toList();
        assertEquals(List.of("UNDERGROUND_ORES ancient_fossils:fossil_excavation", "SURFACE_STRUCTURES ancient_fossils:dig_site"), added);
    }

    @Test
    void refusesSteepOrFloodedGroundAndChangesNothing() {
        // Steps of 5 every 4 blocks put the sand anywhere from y 33 at x -24 to y 93 at x 24,
        // inside the snapshot's y range of 30 to 100.
        ServerLevel steep = flatSand(5);
        List<BlockState> before = snapshot(steep);
        assertFalse(place(steep, 1));
        assertEquals(before, snapshot(steep));

        ServerLevel flooded = flatSand(0);
        for (int x = -SIZE; x <= SIZE; x++) {
            for (int z = -SIZE; z <= SIZE; z++) {
                // Water covers the whole area at y 64, directly on top of the sand.
                flooded.setBlock(new BlockPos(x, 64, z), Blocks.WATER.defaultBlockState(), Block.UPDATE_ALL);
            }
        }
        before = snapshot(flooded);
        assertFalse(place(flooded, 1));
        assertEquals(before, snapshot(flooded));
    }

    /**
     * Sand at y 63, or with a step up every four blocks along x, as on a hillside.
     */
    private static ServerLevel flatSand(int step) {
        ServerLevel level = TestGame.start().overworld();
        for (int x = -SIZE; x <= SIZE; x++) {
            for (int z = -SIZE; z <= SIZE; z++) {
                // `floorDiv` rounds toward negative infinity, so x -1 to -4 sit one step down
                // rather than level with x 0 to 3.
                level.setBlock(new BlockPos(x, 63 + step * Math.floorDiv(x, 4), z), Blocks.SAND.defaultBlockState(), Block.UPDATE_ALL);
            }
        }
        return level;
    }

    private static boolean place(ServerLevel level, long seed) {
        return FossilWorldGeneration.DIG_SITE_FEATURE.place(
                new FeaturePlaceContext<>(level, RandomSource.create(seed), ORIGIN, NoneFeatureConfiguration.INSTANCE));
    }

    private static List<BlockPos> find(ServerLevel level, Block block) {
        List<BlockPos> found = new ArrayList<>();
        for (int x = -SIZE; x <= SIZE; x++) {
            // The height band of y 58 to 72 is enough on flat sand. It is not wide enough for a
            // stepped area.
            for (int y = 58; y <= 72; y++) {
                for (int z = -SIZE; z <= SIZE; z++) {
                    if (level.getBlockState(new BlockPos(x, y, z)).is(block)) {
                        found.add(new BlockPos(x, y, z));
                    }
                }
            }
        }
        return found;
    }

    private static List<BlockState> snapshot(ServerLevel level) {
        List<BlockState> states = new ArrayList<>();
        for (int x = -SIZE; x <= SIZE; x++) {
            for (int y = 30; y <= 100; y++) {
                for (int z = -SIZE; z <= SIZE; z++) {
                    states.add(level.getBlockState(new BlockPos(x, y, z)));
                }
            }
        }
        return states;
    }
}
