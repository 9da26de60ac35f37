// Stand-in for Minecraft's PlayerAdvancements: one player's progress in each advancement.
package net.minecraft.server;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.advancements.CriterionProgress;

public class PlayerAdvancements {
    private final Map<AdvancementHolder, AdvancementProgress> progress = new HashMap<>();

    public AdvancementProgress getOrStartProgress(AdvancementHolder holder) {
        return progress.computeIfAbsent(holder, advancement -> new AdvancementProgress(advancement.value().criteria()));
    }

    /**
     * Returns false for a criterion the advancement does not have, or one already done.
     */
    public boolean award(AdvancementHolder holder, String criterion) {
        CriterionProgress criterionProgress = getOrStartProgress(holder).getCriterion(criterion);
        if (criterionProgress == null || criterionProgress.isDone()) {
            return false;
        }
        criterionProgress.grant();
        return true;
    }
}
