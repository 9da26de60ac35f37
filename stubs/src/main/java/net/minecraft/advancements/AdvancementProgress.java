// Stand-in for Minecraft's AdvancementProgress: which criteria of one advancement are done.
package net.minecraft.advancements;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class AdvancementProgress {
    private final Map<String, CriterionProgress> criteria = new LinkedHashMap<>();

    public AdvancementProgress(List<String> criteria) {
        for (String criterion : criteria) {
            this.criteria.put(criterion, new CriterionProgress());
        }
    }

    /**
     * Null for a name that is not one of the advancement's criteria.
     */
    public CriterionProgress getCriterion(String criterion) {
        return criteria.get(criterion);
    }

    public boolean isDone() {
        return !criteria.isEmpty() && criteria.values().stream().allMatch(CriterionProgress::isDone);
    }
}
