// Stand-in for Minecraft's StructurePiece: a part of a structure and the box it fills.
package net.minecraft.world.level.levelgen.structure;

public abstract class StructurePiece {
    private final BoundingBox boundingBox;

    protected StructurePiece(BoundingBox boundingBox) {
        this.boundingBox = boundingBox;
    }

    public BoundingBox getBoundingBox() {
        return boundingBox;
    }
}
