// Stand-in for Minecraft's SinglePoolElement: a pool element made of one structure template.
package net.minecraft.world.level.levelgen.structure.pools;

import net.minecraft.resources.Identifier;

public class SinglePoolElement extends StructurePoolElement {
    private final Identifier template;

    public SinglePoolElement(Identifier template, StructureTemplatePool.Projection projection) {
        super(projection);
        this.template = template;
    }

    public Identifier getTemplateLocation() {
        return template;
    }
}
