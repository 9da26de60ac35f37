// Stand-in for Minecraft's ChunkAccess: a chunk's structure starts.
package net.minecraft.world.level.chunk;

import java.util.Map;

import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructureStart;

public class ChunkAccess {
    private final Map<Structure, StructureStart> structureStarts;

    public ChunkAccess(Map<Structure, StructureStart> structureStarts) {
        this.structureStarts = Map.copyOf(structureStarts);
    }

    /**
     * Null when no start of the structure lies in this chunk.
     */
    public StructureStart getStartForStructure(Structure structure) {
        return structureStarts.get(structure);
    }
}
