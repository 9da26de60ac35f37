/*
 * Mixin accessor that exposes StructureTemplatePool's rawTemplates, templates and maxSize fields
 * so they can be read and replaced from outside the class.
 */
package com.alretix.ancientfossils.mixin;

import com.mojang.datafixers.util.Pair;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;

import net.minecraft.world.level.levelgen.structure.pools.StructurePoolElement;
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Mutable;
import org.spongepowered.asm.mixin.gen.Accessor;

@Mixin(StructureTemplatePool.class)
public interface StructureTemplatePoolAccessor {

    /**
     * Pairs each pool element with an integer, unlike the flat element list exposed through
     * templates.
     */
    @Accessor("rawTemplates")
    List<Pair<StructurePoolElement, Integer>> ancient_fossils$rawTemplates();

    @Accessor("rawTemplates")
    @Mutable
    void ancient_fossils$setRawTemplates(List<Pair<StructurePoolElement, Integer>> templates);

    @Accessor("templates")
    ObjectArrayList<StructurePoolElement> ancient_fossils$templates();

    @Accessor("templates")
    @Mutable
    void ancient_fossils$setTemplates(ObjectArrayList<StructurePoolElement> templates);

    @Accessor("maxSize")
    void ancient_fossils$setMaxSize(int maxSize);
}
