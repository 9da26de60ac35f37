/*
 * Builds a surface dig site. `place` first searches near the feature origin for a flat, dry,
 * writable patch. It then levels a round pad, cuts an access path and a fossil pit, and sets out
 * two tents, a workbench camp, loot chests and sometimes a villager. Every layout offset goes
 * through `local`, which turns local (x, z) by a randomly chosen facing, so the one fixed layout
 * can appear in four orientations. The sandy flag found while profiling the site is passed to each
 * step and switches the pad, filler and sediment blocks between sand-based and dirt-based
 * palettes. The pad must be prepared before the other steps, because they place their blocks on
 * its surface.
 */
package com.alretix.ancientfossils.world;

import com.alretix.ancientfossils.AncientFossils;
import com.alretix.ancientfossils.block.PaleontologyWorkbenchBlock;
import com.alretix.ancientfossils.registry.ModBlocks;
import com.alretix.ancientfossils.registry.ModVillagers;
import com.mojang.serialization.Codec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.level.WorldGenLevel;
import net.minecraft.world.level.block.BarrelBlock;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.CampfireBlock;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.SlabBlock;
import net.minecraft.world.level.block.entity.RandomizableContainerBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.properties.SlabType;
import net.minecraft.world.level.levelgen.Heightmap;
import net.minecraft.world.level.levelgen.feature.Feature;
import net.minecraft.world.level.levelgen.feature.FeaturePlaceContext;
import net.minecraft.world.level.levelgen.feature.configurations.NoneFeatureConfiguration;
import net.minecraft.world.level.storage.loot.LootTable;

public class DigSiteFeature extends Feature<NoneFeatureConfiguration> {
    /**
     * Radius in blocks of both the sampled footprint that judges a site and the round pad that is
     * levelled.
     */
    private static final int RADIUS = 9;
    /**
     * Headroom in blocks that must be writable and inside the build height above each sample, and
     * that is cleared above the pad.
     */
    private static final int CLEAR_HEIGHT = 5;
    /**
     * Largest allowed gap between the highest and lowest sampled ground; also how many layers
     * under the pad level get holes filled.
     */
    private static final int MAX_TERRAIN_CHANGE = 3;
    /**
     * Search rings around the origin are tried at distances 4 and 8, stepping by SITE_SEARCH_STEP.
     */
    private static final int SITE_SEARCH_RADIUS = 8;
    private static final int SITE_SEARCH_STEP = 4;
    /**
     * Every chest placed here gets this table plus its own seed, so its contents are rolled from
     * it later.
     */
    private static final ResourceKey<LootTable> DIG_SITE_LOOT = ResourceKey.create(
            Registries.LOOT_TABLE,
            AncientFossils.id("chests/dig_site")
    );

    public DigSiteFeature(Codec<NoneFeatureConfiguration> codec) {
        super(codec);
    }

    @Override
    public boolean place(FeaturePlaceContext<NoneFeatureConfiguration> context) {
        WorldGenLevel level = context.level();
        RandomSource random = context.random();
        SitePlacement sitePlacement = findSitePlacement(level, context.origin());
        if (sitePlacement == null) {
            return false;
        }

        // Picks one of the four horizontal directions. All later offsets are relative to it.
        Direction facing = Direction.from2DDataValue(random.nextInt(4));
        BlockPos center = sitePlacement.center();

        preparePad(level, center, random, sitePlacement.sandy());
        placeAccessPath(level, center, facing, sitePlacement.sandy());
        placeExcavation(level, center, facing, random, sitePlacement.sandy());
        // First tent sits at local x -8 and spans z -7..-3 with its entrance at z -3. The second
        // sits at x 8 and spans z 3..7 with its entrance at z 3, so both doorways open toward the
        // middle of the site.
        placeTent(level, center, facing, -8, -7, -3, -3, Blocks.ORANGE_WOOL.defaultBlockState(), Blocks.WHITE_WOOL.defaultBlockState());
        placeTent(level, center, facing, 8, 3, 7, 3, Blocks.LIGHT_GRAY_WOOL.defaultBlockState(), Blocks.WHITE_WOOL.defaultBlockState());
        placeWorkbenchCamp(level, center, facing, random);
        // The local x axis points to facing's clockwise side, so a chest at x -4 facing clockwise
        // and one at x 4 facing counter-clockwise both face the centre line.
        placeLootChest(level, center, facing, -4, 1, 6, facing.getClockWise(), random);
        placeLootChest(level, center, facing, 4, 1, -6, facing.getCounterClockWise(), random);
        placePaleontologist(level, center, facing, random);

        // Half the time an extra chest is added on the +x side, facing the centre. This draw comes
        // after the villager roll, so reordering steps changes which sites get it for a given
        // seed.
        if (random.nextBoolean()) {
            placeLootChest(level, center, facing, 7, 1, 0, facing.getCounterClockWise(), random);
        }

        return true;
    }

    /**
     * Prefers the exact origin, then tries the ring at distance 4, then the ring at distance 8,
     * and returns the first acceptable placement.
     */
    private SitePlacement findSitePlacement(WorldGenLevel level, BlockPos origin) {
        SitePlacement exact = findSitePlacementAt(level, origin);
        if (exact != null) {
            return exact;
        }

        for (int radius = SITE_SEARCH_STEP; radius <= SITE_SEARCH_RADIUS; radius += SITE_SEARCH_STEP) {
            SitePlacement placement = findSitePlacementRing(level, origin, radius);
            if (placement != null) {
                return placement;
            }
        }

        return null;
    }

    /**
     * Walks a grid with step SITE_SEARCH_STEP over the square of half-width radius and skips
     * interior points, so only the square's border is tested. Radius 4 gives x and z in {-4, 0,
     * 4}, which is 8 border points. Radius 8 gives {-8..8 by 4}, which is 25 points minus the 9
     * inside, so 16.
     */
    private SitePlacement findSitePlacementRing(WorldGenLevel level, BlockPos origin, int radius) {
        for (int x = -radius; x <= radius; x += SITE_SEARCH_STEP) {
            for (int z = -radius; z <= radius; z += SITE_SEARCH_STEP) {
                if (Math.abs(x) != radius && Math.abs(z) != radius) {
                    continue;
                }

                SitePlacement placement = findSitePlacementAt(level, origin.offset(x, 0, z));
                if (placement != null) {
                    return placement;
                }
            }
        }

        return null;
    }

    private SitePlacement findSitePlacementAt(WorldGenLevel level, BlockPos origin) {
        // The heightmap gives the position just above the top solid non-leaf block. Only its x and
        // z are kept; the final Y is the profile's averaged ground level.
        BlockPos surface = level.getHeightmapPos(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, origin);
        SiteProfile profile = findSiteProfile(level, surface);
        return profile == null
                ? null
                : new SitePlacement(new BlockPos(surface.getX(), profile.baseY(), surface.getZ()), profile.sandy());
    }

    /**
     * Samples every second column inside a circle of RADIUS, so x and z run through -9, -7, ... 9,
     * and keeps points with x²+z² ≤ 81. Any single bad sample rejects the whole site at once. A
     * site is also rejected if its ground heights spread by more than MAX_TERRAIN_CHANGE, for
     * example 62 and 66, which are 4 apart.
     */
    private SiteProfile findSiteProfile(WorldGenLevel level, BlockPos center) {
        int minY = Integer.MAX_VALUE;
        int maxY = Integer.MIN_VALUE;
        int totalY = 0;
        int samples = 0;
        int sandySamples = 0;

        for (int x = -RADIUS; x <= RADIUS; x += 2) {
            for (int z = -RADIUS; z <= RADIUS; z += 2) {
                if (x * x + z * z > RADIUS * RADIUS) {
                    continue;
                }

                int groundY = groundY(level, center.getX() + x, center.getZ() + z);
                BlockPos groundPos = new BlockPos(center.getX() + x, groundY, center.getZ() + z);
                BlockState groundState = level.getBlockState(groundPos);
                // Each sample must have CLEAR_HEIGHT of headroom inside the world. Both its ground
                // and headroom top must be in the area this feature may write. Its ground must be
                // a solid non-fluid block with no fluid directly above, which rejects submerged or
                // waterlogged spots.
                if (!level.isInsideBuildHeight(groundY + CLEAR_HEIGHT)
                        || !level.ensureCanWrite(groundPos)
                        || !level.ensureCanWrite(groundPos.above(CLEAR_HEIGHT))
                        || !isStableGround(groundState)
                        || !groundState.getFluidState().isEmpty()
                        || !level.getFluidState(groundPos.above()).isEmpty()) {
                    return null;
                }

                minY = Math.min(minY, groundY);
                maxY = Math.max(maxY, groundY);
                totalY += groundY;
                samples++;

                if (isSandyGround(groundState)) {
                    sandySamples++;
                }
            }
        }

        if (samples == 0 || maxY - minY > MAX_TERRAIN_CHANGE) {
            return null;
        }
        // Base Y is the rounded mean ground height, so heights 64, 64 and 65 give 193/3 = 64.33,
        // which rounds to 64. The site is sandy when strictly more than a third of the samples are
        // sandy; with 30 samples, 30/3 = 10 by integer division, so 11 are needed.
        return new SiteProfile(Math.round((float) totalY / samples), sandySamples > samples / 3);
    }

    /**
     * The heightmap value is one above the top block, so subtracting one returns the top block
     * itself.
     */
    private int groundY(WorldGenLevel level, int x, int z) {
        return level.getHeight(Heightmap.Types.MOTION_BLOCKING_NO_LEAVES, x, z) - 1;
    }

    /**
     * The heightmap's top block can be a fluid, so this also requires an empty fluid state besides
     * blocking motion.
     */
    private boolean isStableGround(BlockState state) {
        return !state.isAir() && state.blocksMotion() && state.getFluidState().isEmpty();
    }

    private boolean isSandyGround(BlockState state) {
        return state.is(Blocks.SAND)
                || state.is(Blocks.RED_SAND)
                || state.is(Blocks.SANDSTONE)
                || state.is(Blocks.RED_SANDSTONE)
                || state.is(Blocks.SMOOTH_SANDSTONE)
                || state.is(Blocks.SMOOTH_RED_SANDSTONE);
    }

    /**
     * Each column inside a ragged circle is handled in three passes. Non-solid blocks in the
     * MAX_TERRAIN_CHANGE layers below pad level are filled. Everything above pad level is cleared.
     * The pad-level block is then set last, so the floor replaces whatever stood there.
     */
    private void preparePad(WorldGenLevel level, BlockPos center, RandomSource random, boolean sandy) {
        for (int x = -RADIUS; x <= RADIUS; x++) {
            for (int z = -RADIUS; z <= RADIUS; z++) {
                double distance = Math.sqrt(x * x + z * z);
                // The edge cut-off is redrawn for every column and falls between 7.5 and 9. A
                // column at distance 8 is kept only when nextFloat() ≤ 0.667, which gives the pad
                // a rough rim.
                if (distance > RADIUS - random.nextFloat() * 1.5F) {
                    continue;
                }

                BlockPos ground = center.offset(x, 0, z);
                int columnGroundY = groundY(level, ground.getX(), ground.getZ());
                // Fill depth matches the allowed height spread, so a sampled column up to 3 below
                // the mean is built up to the pad.
                for (int y = center.getY() - MAX_TERRAIN_CHANGE; y < center.getY(); y++) {
                    BlockPos fillPos = new BlockPos(ground.getX(), y, ground.getZ());
                    if (!level.getBlockState(fillPos).blocksMotion()) {
                        setBlock(level, fillPos, fillerState(random, sandy));
                    }
                }

                // Clearing up to CLEAR_HEIGHT above the higher of pad level and the column's own
                // ground removes raised terrain plus headroom. With a pad at 64 and ground at 67,
                // blocks 65..72 are cleared.
                int clearTop = Math.max(center.getY() + CLEAR_HEIGHT, columnGroundY + CLEAR_HEIGHT);
                for (int y = center.getY() + 1; y <= clearTop; y++) {
                    BlockPos clearPos = new BlockPos(ground.getX(), y, ground.getZ());
                    if (!level.getBlockState(clearPos).isAir()) {
                        setBlock(level, clearPos, Blocks.AIR.defaultBlockState());
                    }
                }

                setBlock(level, ground, floorState(random, sandy));
            }
        }
    }

    /**
     * Sandy floors are 1 in 5 gravel and otherwise sand. Other floors are gravel, rooted dirt or
     * dirt path at 1 in 6 each, and coarse dirt otherwise.
     */
    private BlockState floorState(RandomSource random, boolean sandy) {
        if (sandy) {
            return random.nextInt(5) == 0 ? Blocks.GRAVEL.defaultBlockState() : Blocks.SAND.defaultBlockState();
        }

        return switch (random.nextInt(6)) {
            case 0 -> Blocks.GRAVEL.defaultBlockState();
            case 1 -> Blocks.ROOTED_DIRT.defaultBlockState();
            case 2 -> Blocks.DIRT_PATH.defaultBlockState();
            default -> Blocks.COARSE_DIRT.defaultBlockState();
        };
    }

    /**
     * Sandy filler is sand or gravel at even odds. Other filler is 1 in 4 gravel and otherwise
     * coarse dirt.
     */
    private BlockState fillerState(RandomSource random, boolean sandy) {
        if (sandy) {
            return random.nextBoolean() ? Blocks.SAND.defaultBlockState() : Blocks.GRAVEL.defaultBlockState();
        }

        return random.nextInt(4) == 0 ? Blocks.GRAVEL.defaultBlockState() : Blocks.COARSE_DIRT.defaultBlockState();
    }

    /**
     * Lays a three-wide strip along the facing axis from z -8 to 8 at pad level. It skips the
     * middle band |z| ≤ 3, where the pit is carved.
     */
    private void placeAccessPath(WorldGenLevel level, BlockPos center, Direction facing, boolean sandy) {
        for (int z = -8; z <= 8; z++) {
            for (int x = -1; x <= 1; x++) {
                if (Math.abs(z) < 4 && Math.abs(x) < 2) {
                    continue;
                }

                setBlock(level, local(center, facing, x, 0, z), sandy ? Blocks.SAND.defaultBlockState() : Blocks.DIRT_PATH.defaultBlockState());
            }
        }
    }

    /**
     * Carves an ellipse with half-axes 4 along local x and 3 along z. The 1.15 limit widens it
     * slightly, so (4,1) gives 1.11 and is kept, (3,2) gives 1.007 and is kept, and (2,3) gives
     * 1.25 and is cut. Each kept cell gets two air blocks from pad level up, fossil sediment one
     * below and filler two below, so the pit is one block deep with a diggable floor.
     */
    private void placeExcavation(WorldGenLevel level, BlockPos center, Direction facing, RandomSource random, boolean sandy) {
        for (int x = -4; x <= 4; x++) {
            for (int z = -3; z <= 3; z++) {
                double normalizedDistance = (x * x) / 16.0 + (z * z) / 9.0;
                if (normalizedDistance > 1.15) {
                    continue;
                }

                BlockPos air = local(center, facing, x, 0, z);
                setBlock(level, air, Blocks.AIR.defaultBlockState());
                setBlock(level, air.above(), Blocks.AIR.defaultBlockState());
                setBlock(level, air.below(), fossilSediment(random, sandy));
                setBlock(level, air.below(2), fillerState(random, sandy));
            }
        }

        // A ring of slabs one block up frames the pit at x ±5 and z ±4. The corner loop below runs
        // after the ring and replaces the corner slabs with fence posts topped by lanterns.
        for (int x = -5; x <= 5; x++) {
            placeBoard(level, local(center, facing, x, 1, -4));
            placeBoard(level, local(center, facing, x, 1, 4));
        }

        for (int z = -3; z <= 3; z++) {
            placeBoard(level, local(center, facing, -5, 1, z));
            placeBoard(level, local(center, facing, 5, 1, z));
        }

        for (int x : new int[] {-5, 5}) {
            for (int z : new int[] {-4, 4}) {
                setBlock(level, local(center, facing, x, 1, z), Blocks.OAK_FENCE.defaultBlockState());
                setBlock(level, local(center, facing, x, 2, z), Blocks.LANTERN.defaultBlockState());
            }
        }
    }

    /**
     * Sandy sites give 20% dirt, 30% gravel and 50% sand suspicious blocks. Other sites give 10%
     * sand, 40% gravel and 50% dirt.
     */
    private BlockState fossilSediment(RandomSource random, boolean sandy) {
        if (sandy) {
            return switch (random.nextInt(10)) {
                case 0, 1 -> ModBlocks.FOSSILIFEROUS_SUSPICIOUS_DIRT.defaultBlockState();
                case 2, 3, 4 -> ModBlocks.FOSSILIFEROUS_SUSPICIOUS_GRAVEL.defaultBlockState();
                default -> ModBlocks.FOSSILIFEROUS_SUSPICIOUS_SAND.defaultBlockState();
            };
        }

        return switch (random.nextInt(10)) {
            case 0 -> ModBlocks.FOSSILIFEROUS_SUSPICIOUS_SAND.defaultBlockState();
            case 1, 2, 3, 4 -> ModBlocks.FOSSILIFEROUS_SUSPICIOUS_GRAVEL.defaultBlockState();
            default -> ModBlocks.FOSSILIFEROUS_SUSPICIOUS_DIRT.defaultBlockState();
        };
    }

    private void placeBoard(WorldGenLevel level, BlockPos pos) {
        setBlock(level, pos, Blocks.OAK_SLAB.defaultBlockState().setValue(SlabBlock.TYPE, SlabType.BOTTOM));
    }

    /**
     * Builds an A-frame along local z from minZ to maxZ around column centerX. Its back wall is
     * whichever end is not the entrance; for the first tent, entranceZ -3 makes backZ -7.
     */
    private void placeTent(WorldGenLevel level, BlockPos center, Direction facing, int centerX, int minZ, int maxZ, int entranceZ, BlockState roof, BlockState trim) {
        int backZ = entranceZ == minZ ? maxZ : minZ;
        for (int z = minZ; z <= maxZ; z++) {
            for (int x = -2; x <= 2; x++) {
                int absoluteX = Math.abs(x);
                // Alternates roof and trim in a checkerboard. Java's % returns -1 for odd negative
                // sums, which still differs from 0, so the pattern also holds at negative offsets.
                BlockState tentState = ((z + x) % 2 == 0) ? roof : trim;

                // Outer columns (|x| = 2) sit at height 1, inner columns at 2 and the ridge at 3,
                // which forms the sloped roof.
                if (absoluteX == 2) {
                    setBlock(level, local(center, facing, centerX + x, 1, z), tentState);
                } else if (absoluteX == 1) {
                    setBlock(level, local(center, facing, centerX + x, 2, z), tentState);
                } else {
                    setBlock(level, local(center, facing, centerX + x, 3, z), tentState);
                }
            }
        }

        // Carpet covers only the inner three columns and leaves the end rows free for the back
        // wall and doorway.
        for (int z = minZ + 1; z <= maxZ - 1; z++) {
            for (int x = -1; x <= 1; x++) {
                setBlock(level, local(center, facing, centerX + x, 1, z), Blocks.BROWN_CARPET.defaultBlockState());
            }
        }

        for (int x = -1; x <= 1; x++) {
            setBlock(level, local(center, facing, centerX + x, 1, backZ), trim);
        }
        setBlock(level, local(center, facing, centerX, 2, backZ), trim);

        // Clears a two-high doorway in the middle of the entrance end.
        setBlock(level, local(center, facing, centerX, 1, entranceZ), Blocks.AIR.defaultBlockState());
        setBlock(level, local(center, facing, centerX, 2, entranceZ), Blocks.AIR.defaultBlockState());
    }

    /**
     * The workbench sits at the far end of the axis (z 7) and faces back toward the pit. It is
     * flanked by top slabs carrying a pot and a potted dead bush. The stonecutter and campfire are
     * at z 5, and the campfire is lit at random. Barrels with scaffolding stand at x ±7, and bone
     * blocks sit near the first tent.
     */
    private void placeWorkbenchCamp(WorldGenLevel level, BlockPos center, Direction facing, RandomSource random) {
        setBlock(level, local(center, facing, 0, 1, 7), ModBlocks.PALEONTOLOGY_WORKBENCH.defaultBlockState().setValue(PaleontologyWorkbenchBlock.FACING, facing.getOpposite()));
        setBlock(level, local(center, facing, -2, 1, 7), Blocks.SPRUCE_SLAB.defaultBlockState().setValue(SlabBlock.TYPE, SlabType.TOP));
        setBlock(level, local(center, facing, 2, 1, 7), Blocks.SPRUCE_SLAB.defaultBlockState().setValue(SlabBlock.TYPE, SlabType.TOP));
        setBlock(level, local(center, facing, -2, 2, 7), Blocks.DECORATED_POT.defaultBlockState());
        setBlock(level, local(center, facing, 2, 2, 7), Blocks.POTTED_DEAD_BUSH.defaultBlockState());
        setBlock(level, local(center, facing, -1, 1, 5), Blocks.STONECUTTER.defaultBlockState());
        setBlock(level, local(center, facing, 1, 1, 5), Blocks.CAMPFIRE.defaultBlockState()
                .setValue(CampfireBlock.FACING, facing)
                .setValue(CampfireBlock.LIT, random.nextBoolean()));

        for (int x : new int[] {-7, 7}) {
            setBlock(level, local(center, facing, x, 1, 2), Blocks.BARREL.defaultBlockState().setValue(BarrelBlock.FACING, Direction.UP));
            setBlock(level, local(center, facing, x, 2, 2), Blocks.SCAFFOLDING.defaultBlockState());
        }

        setBlock(level, local(center, facing, -3, 1, -5), Blocks.BONE_BLOCK.defaultBlockState());
        setBlock(level, local(center, facing, -2, 1, -5), Blocks.BONE_BLOCK.defaultBlockState());
    }

    /**
     * The block entity is read back after the chest is set. If it is not a randomizable container,
     * the chest stays without loot. The seed comes from the feature random, so contents follow
     * from the world's generation randomness.
     */
    private void placeLootChest(WorldGenLevel level, BlockPos center, Direction facing, int x, int y, int z, Direction chestFacing, RandomSource random) {
        BlockPos pos = local(center, facing, x, y, z);
        setBlock(level, pos, Blocks.CHEST.defaultBlockState().setValue(ChestBlock.FACING, chestFacing));
        if (level.getBlockEntity(pos) instanceof RandomizableContainerBlockEntity chest) {
            chest.setLootTable(DIG_SITE_LOOT);
            chest.setLootTableSeed(random.nextLong());
        }
    }

    /**
     * Spawns only one time in three. The roll is taken before the villager is created, so the
     * random sequence advances even when no villager appears.
     */
    private void placePaleontologist(WorldGenLevel level, BlockPos center, Direction facing, RandomSource random) {
        if (random.nextInt(3) != 0) {
            return;
        }

        ServerLevel serverLevel = level.getLevel();
        Villager villager = EntityType.VILLAGER.create(serverLevel, EntitySpawnReason.STRUCTURE);
        if (villager == null) {
            return;
        }

        BlockPos pos = local(center, facing, 0, 1, 6);
        // Centres the villager on the block between the camp (z 5) and the workbench (z 7), turned
        // toward facing.
        villager.snapTo(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, facing.toYRot(), 0.0F);
        ModVillagers.configurePaleontologist(serverLevel, villager, pos);
        level.addFreshEntityWithPassengers(villager);
    }

    /**
     * Local x runs to facing's clockwise side, z runs along facing and y runs up. With facing
     * north, right is east, so (2, 1, 3) is 2 east, 3 north and 1 up.
     */
    private BlockPos local(BlockPos origin, Direction facing, int x, int y, int z) {
        Direction right = facing.getClockWise();
        return origin.relative(right, x).relative(facing, z).above(y);
    }

    /**
     * Center has the surface column's x and z with the profiled base Y.
     */
    private record SitePlacement(BlockPos center, boolean sandy) {
    }

    private record SiteProfile(int baseY, boolean sandy) {
    }
}
