// Stand-in for Minecraft's LivingEntityRenderer: the model with the entity's texture, then its layers.
package net.minecraft.client.renderer.entity;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.LivingEntity;

public abstract class LivingEntityRenderer<T extends LivingEntity, S extends LivingEntityRenderState, M extends EntityModel<? super S>>
        implements RenderLayerParent<S, M> {
    private static final int FULL_BRIGHT_LIGHT = 0xF000F0;

    protected final M model;
    private final List<RenderLayer<S, M>> layers = new ArrayList<>();

    protected LivingEntityRenderer(M model) {
        this.model = model;
    }

    @Override
    public M getModel() {
        return model;
    }

    public final boolean addLayer(RenderLayer<S, M> layer) {
        return layers.add(layer);
    }

    public abstract Identifier getTextureLocation(S renderState);

    public void submit(S renderState, PoseStack poseStack, SubmitNodeCollector collector) {
        // Always full-bright light, no pose setup, no visibility check and zero yaw and pitch for
        // layers; the game derives these from the render state.
        collector.submitModel(model, renderState, poseStack, getTextureLocation(renderState), FULL_BRIGHT_LIGHT, -1);
        for (RenderLayer<S, M> layer : layers) {
            layer.submit(poseStack, collector, FULL_BRIGHT_LIGHT, renderState, 0.0F, 0.0F);
        }
    }
}
