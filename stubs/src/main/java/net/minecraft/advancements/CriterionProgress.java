// Stand-in for Minecraft's CriterionProgress: when a criterion was obtained, if it was.
package net.minecraft.advancements;

import java.time.Instant;

public class CriterionProgress {
    private Instant obtained;

    public boolean isDone() {
        return obtained != null;
    }

    public void grant() {
        obtained = Instant.now();
    }
}
