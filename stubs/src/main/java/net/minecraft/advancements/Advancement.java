// Stand-in for Minecraft's Advancement: the names of its criteria, all of which must be done.
package net.minecraft.advancements;

import java.util.List;

public record Advancement(List<String> criteria) {
}
