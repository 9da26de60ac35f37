// Stand-in for Minecraft's PlacedFeature: named by key only, its placement comes from data.
package net.minecraft.world.level.levelgen.placement;

public final class PlacedFeature {
    private PlacedFeature() {
    }
}
