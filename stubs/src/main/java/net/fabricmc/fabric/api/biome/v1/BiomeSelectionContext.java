// Stand-in for Fabric API's BiomeSelectionContext: a biome being asked whether it is selected.
package net.fabricmc.fabric.api.biome.v1;

import net.minecraft.tags.TagKey;
import net.minecraft.world.level.biome.Biome;

public interface BiomeSelectionContext {
    boolean hasTag(TagKey<Biome> tag);
}
