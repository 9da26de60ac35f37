// Stand-in for Minecraft's RenderLayer: something drawn over an entity's model, such as an outfit.
package net.minecraft.client.renderer.entity.layers;

import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.state.EntityRenderState;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.resources.Identifier;

public abstract class RenderLayer<S extends EntityRenderState, M extends EntityModel<? super S>> {
    private final RenderLayerParent<S, M> renderer;

    public RenderLayer(RenderLayerParent<S, M> renderer) {
        this.renderer = renderer;
    }

    public M getParentModel() {
        return renderer.getModel();
    }

    protected static <S extends LivingEntityRenderState> void renderColoredCutoutModel(
            EntityModel<S> model, Identifier texture, PoseStack poseStack, SubmitNodeCollector collector, int lightCoords, S renderState, int color, int order) {
        // Ignores order and uses no cutout render type or overlay; the game submits with both, at
        // the given order.
        collector.submitModel(model, renderState, poseStack, texture, lightCoords, color);
    }

    public abstract void submit(PoseStack poseStack, SubmitNodeCollector collector, int lightCoords, S renderState, float yRot, float xRot);
}
