// Stand-in for Minecraft's ServerChunkCache: chunks generated on first request and kept.
package net.minecraft.server.level;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.chunk.status.ChunkStatus;

public class ServerChunkCache {
    private final ServerLevel level;
    private final ChunkGenerator generator = new ChunkGenerator();
    private final Map<ChunkPos, ChunkAccess> chunks = new HashMap<>();

    ServerChunkCache(ServerLevel level) {
        this.level = level;
    }

    public ChunkGenerator getGenerator() {
        return generator;
    }

    /**
     * Null for a chunk not yet generated when create is false.
     */
    public ChunkAccess getChunk(int x, int z, ChunkStatus status, boolean create) {
        ChunkPos pos = new ChunkPos(x, z);
        if (!create) {
            return chunks.get(pos);
        }
        return chunks.computeIfAbsent(pos, chunk -> new ChunkAccess(generator.createStructures(level, chunk)));
    }
}
