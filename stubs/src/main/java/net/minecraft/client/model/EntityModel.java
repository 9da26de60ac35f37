// Stand-in for Minecraft's EntityModel: a model posed from a render state; the stand-in has no geometry.
package net.minecraft.client.model;

import net.minecraft.client.renderer.entity.state.EntityRenderState;

public class EntityModel<T extends EntityRenderState> {
}
