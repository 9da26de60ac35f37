// Stand-in for Minecraft's ZombieVillagerModel.
package net.minecraft.client.model;

import net.minecraft.client.renderer.entity.state.ZombieVillagerRenderState;

/**
 * Declares no body parts either.
 */
public class ZombieVillagerModel extends EntityModel<ZombieVillagerRenderState> {
}
