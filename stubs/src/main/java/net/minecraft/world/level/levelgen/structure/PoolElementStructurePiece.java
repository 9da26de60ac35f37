// Stand-in for Minecraft's PoolElementStructurePiece: a piece built from a template pool element.
package net.minecraft.world.level.levelgen.structure;

import net.minecraft.world.level.levelgen.structure.pools.StructurePoolElement;

public class PoolElementStructurePiece extends StructurePiece {
    private final StructurePoolElement element;

    public PoolElementStructurePiece(StructurePoolElement element, BoundingBox boundingBox) {
        super(boundingBox);
        this.element = element;
    }

    public StructurePoolElement getElement() {
        return element;
    }
}
