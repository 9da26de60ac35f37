// Stand-in for Minecraft's VillagerModel.
package net.minecraft.client.model;

import net.minecraft.client.renderer.entity.state.VillagerRenderState;

/**
 * Declares no body parts.
 */
public class VillagerModel extends EntityModel<VillagerRenderState> {
}
