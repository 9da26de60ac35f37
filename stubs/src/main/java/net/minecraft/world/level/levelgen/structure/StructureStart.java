// Stand-in for Minecraft's StructureStart: the pieces of one generated structure.
package net.minecraft.world.level.levelgen.structure;

import java.util.List;

public class StructureStart {
    private final List<StructurePiece> pieces;

    public StructureStart(List<StructurePiece> pieces) {
        this.pieces = List.copyOf(pieces);
    }

    /**
     * A start without pieces, such as one whose pool is missing, is no structure.
     */
    public boolean isValid() {
        return !pieces.isEmpty();
    }

    public List<StructurePiece> getPieces() {
        return pieces;
    }
}
