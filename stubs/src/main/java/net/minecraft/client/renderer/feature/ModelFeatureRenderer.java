// Stand-in for Minecraft's ModelFeatureRenderer: only its crumbling overlay type is named by the mod.
package net.minecraft.client.renderer.feature;

public final class ModelFeatureRenderer {
    private ModelFeatureRenderer() {
    }

    /**
     * How far a block is broken, drawn as cracks over it.
     */
    public record CrumblingOverlay(int progress) {
    }
}
