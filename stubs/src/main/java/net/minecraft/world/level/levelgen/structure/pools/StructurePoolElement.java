// Stand-in for Minecraft's StructurePoolElement: an entry of a template pool.
package net.minecraft.world.level.levelgen.structure.pools;

import java.util.function.Function;

import net.minecraft.resources.Identifier;

public abstract class StructurePoolElement {
    private final StructureTemplatePool.Projection projection;

    protected StructurePoolElement(StructureTemplatePool.Projection projection) {
        this.projection = projection;
    }

    /**
     * This stub builds a plain SinglePoolElement, where Minecraft builds its legacy subclass.
     */
    public static Function<StructureTemplatePool.Projection, SinglePoolElement> legacy(String id) {
        return projection -> new SinglePoolElement(Identifier.parse(id), projection);
    }

    public StructureTemplatePool.Projection getProjection() {
        return projection;
    }
}
