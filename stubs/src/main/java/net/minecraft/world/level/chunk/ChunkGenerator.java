// Stand-in for Minecraft's ChunkGenerator: no terrain, only village starts on a fixed grid.
package net.minecraft.world.level.chunk;

import com.mojang.datafixers.util.Pair;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.PoolElementStructurePiece;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.StructureStart;
import net.minecraft.world.level.levelgen.structure.pools.StructurePoolElement;
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;

/**
 * A village starts in the chunk at offset (4, 4) of every 32 x 32 chunk cell; the styles take
 * turns along x, and shift by two along z. A start holds one piece for each element of its
 * style's houses pool as the pool stands when the chunk is first generated.
 */
public class ChunkGenerator {
    public static final List<String> VILLAGE_STYLES = List.of("plains", "desert", "savanna", "snowy", "taiga");
    private static final int VILLAGE_SPACING = 32;
    private static final int VILLAGE_OFFSET = 4;
    private static final int SURFACE_Y = 64;

    /**
     * The start of the wanted structures nearest to the position, within searchRadius chunks, or
     * null when there is none.
     */
    public Pair<BlockPos, Holder<Structure>> findNearestMapStructure(
            ServerLevel level, HolderSet<Structure> structures, BlockPos pos, int searchRadius, boolean skipKnownStructures) {
        // Unlike Minecraft, which uses skipKnownStructures to pass over starts already found, this
        // stub ignores it; it tests one candidate chunk per 32-chunk cell and compares squared
        // block distance to that chunk's centre at y 64.
        ChunkPos center = ChunkPos.containing(pos);
        Pair<BlockPos, Holder<Structure>> nearest = null;
        long nearestDistance = Long.MAX_VALUE;
        for (int cellX = Math.floorDiv(center.x() - searchRadius, VILLAGE_SPACING); cellX <= Math.floorDiv(center.x() + searchRadius, VILLAGE_SPACING); cellX++) {
            for (int cellZ = Math.floorDiv(center.z() - searchRadius, VILLAGE_SPACING); cellZ <= Math.floorDiv(center.z() + searchRadius, VILLAGE_SPACING); cellZ++) {
                ChunkPos start = new ChunkPos(cellX * VILLAGE_SPACING + VILLAGE_OFFSET, cellZ * VILLAGE_SPACING + VILLAGE_OFFSET);
                Optional<? extends Holder<Structure>> village = villageAt(level, cellX, cellZ);
                if (Math.abs(start.x() - center.x()) > searchRadius || Math.abs(start.z() - center.z()) > searchRadius
                        || village.isEmpty() || !structures.contains(village.get())) {
                    continue;
                }
                BlockPos startPos = new BlockPos((start.x() << 4) + 8, SURFACE_Y, (start.z() << 4) + 8);
                long dx = startPos.getX() - pos.getX();
                long dz = startPos.getZ() - pos.getZ();
                if (dx * dx + dz * dz < nearestDistance) {
                    nearestDistance = dx * dx + dz * dz;
                    nearest = Pair.of(startPos, village.get());
                }
            }
        }
        return nearest;
    }

    /**
     * The structure starts of a newly generated chunk.
     */
    public Map<Structure, StructureStart> createStructures(ServerLevel level, ChunkPos chunk) {
        Map<Structure, StructureStart> starts = new HashMap<>();
        if (Math.floorMod(chunk.x() - VILLAGE_OFFSET, VILLAGE_SPACING) != 0 || Math.floorMod(chunk.z() - VILLAGE_OFFSET, VILLAGE_SPACING) != 0) {
            return starts;
        }
        villageAt(level, Math.floorDiv(chunk.x(), VILLAGE_SPACING), Math.floorDiv(chunk.z(), VILLAGE_SPACING)).ifPresent(village -> {
            StructureTemplatePool pool = level.registryAccess().lookupOrThrow(Registries.TEMPLATE_POOL).getValue(village.value().startPool());
            List<StructurePiece> pieces = new ArrayList<>();
            if (pool != null) {
                RandomSource random = RandomSource.create(chunk.pack());
                // This stub lays one piece per distinct element in a row 16 blocks apart along x,
                // seeded only by the packed chunk position, instead of assembling connected jigsaw
                // pieces as Minecraft does.
                for (StructurePoolElement element : pool.getShuffledTemplates(random).stream().distinct().toList()) {
                    int minX = (chunk.x() << 4) + pieces.size() * 16;
                    BoundingBox box = new BoundingBox(minX, SURFACE_Y, chunk.z() << 4, minX + 8, SURFACE_Y + 6, (chunk.z() << 4) + 8);
                    pieces.add(new PoolElementStructurePiece(element, box));
                }
            }
            starts.put(village.value(), new StructureStart(pieces));
        });
        return starts;
    }

    private Optional<? extends Holder<Structure>> villageAt(ServerLevel level, int cellX, int cellZ) {
        String style = VILLAGE_STYLES.get(Math.floorMod(cellX + 2 * cellZ, VILLAGE_STYLES.size()));
        return level.registryAccess().lookupOrThrow(Registries.STRUCTURE)
                .get(ResourceKey.create(Registries.STRUCTURE, Identifier.withDefaultNamespace("village_" + style)));
    }
}
