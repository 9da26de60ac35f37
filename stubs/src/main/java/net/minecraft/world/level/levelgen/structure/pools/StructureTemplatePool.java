// Stand-in for Minecraft's StructureTemplatePool: weighted elements, and the same flattened by weight.
package net.minecraft.world.level.levelgen.structure.pools;

import com.mojang.datafixers.util.Pair;

import it.unimi.dsi.fastutil.objects.ObjectArrayList;

import java.util.List;

import net.minecraft.util.RandomSource;

public class StructureTemplatePool {
    private static final int SIZE_UNSET = Integer.MIN_VALUE;

    private final List<Pair<StructurePoolElement, Integer>> rawTemplates;
    /**
     * Each element repeats once per unit of its weight, so a uniform pick is a weighted one.
     */
    private final ObjectArrayList<StructurePoolElement> templates = new ObjectArrayList<>();
    private int maxSize = SIZE_UNSET;

    public StructureTemplatePool(List<Pair<StructurePoolElement, Integer>> rawTemplates) {
        this.rawTemplates = rawTemplates;
        for (Pair<StructurePoolElement, Integer> entry : rawTemplates) {
            for (int count = 0; count < entry.getSecond(); count++) {
                templates.add(entry.getFirst());
            }
        }
    }

    /**
     * The flat list in a random order.
     */
    public List<StructurePoolElement> getShuffledTemplates(RandomSource random) {
        ObjectArrayList<StructurePoolElement> shuffled = new ObjectArrayList<>(templates);
        for (int index = shuffled.size() - 1; index > 0; index--) {
            shuffled.set(index, shuffled.set(random.nextInt(index + 1), shuffled.get(index)));
        }
        return shuffled;
    }

    public enum Projection {
        TERRAIN_MATCHING,
        RIGID
    }
}
