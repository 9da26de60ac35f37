// Stand-in for Minecraft's PoiType: a kind of point of interest, such as a job site.
package net.minecraft.world.entity.ai.village.poi;

import java.util.Set;

import net.minecraft.world.level.block.Block;

public record PoiType(Set<Block> matchingBlocks, int maxTickets, int validRange) {
}
