// Stand-in for Minecraft's Biome: told apart by its registry key only.
package net.minecraft.world.level.biome;

public final class Biome {
}
