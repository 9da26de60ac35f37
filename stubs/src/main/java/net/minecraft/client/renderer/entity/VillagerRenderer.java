// Stand-in for Minecraft's VillagerRenderer.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.VillagerModel;
import net.minecraft.client.renderer.entity.state.VillagerRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.npc.villager.Villager;

public class VillagerRenderer extends LivingEntityRenderer<Villager, VillagerRenderState, VillagerModel> {
    private static final Identifier VILLAGER_BASE_SKIN = Identifier.withDefaultNamespace("textures/entity/villager/villager.png");

    public VillagerRenderer() {
        // No layers added; the game adds a profession layer here.
        super(new VillagerModel());
    }

    @Override
    public Identifier getTextureLocation(VillagerRenderState renderState) {
        return VILLAGER_BASE_SKIN;
    }
}
