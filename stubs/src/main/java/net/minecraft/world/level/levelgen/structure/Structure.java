// Stand-in for Minecraft's Structure: a village, built from the pool named as its start pool.
package net.minecraft.world.level.levelgen.structure;

import net.minecraft.resources.ResourceKey;
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;

public class Structure {
    private final ResourceKey<StructureTemplatePool> startPool;

    public Structure(ResourceKey<StructureTemplatePool> startPool) {
        this.startPool = startPool;
    }

    public ResourceKey<StructureTemplatePool> startPool() {
        return startPool;
    }
}
