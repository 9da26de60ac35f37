// Stand-in for Minecraft's ZombieVillagerRenderer.
package net.minecraft.client.renderer.entity;

import net.minecraft.client.model.ZombieVillagerModel;
import net.minecraft.client.renderer.entity.state.ZombieVillagerRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.monster.ZombieVillager;

public class ZombieVillagerRenderer extends LivingEntityRenderer<ZombieVillager, ZombieVillagerRenderState, ZombieVillagerModel> {
    private static final Identifier ZOMBIE_VILLAGER_LOCATION = Identifier.withDefaultNamespace("textures/entity/zombie_villager/zombie_villager.png");

    public ZombieVillagerRenderer() {
        // No layers added; the game adds armour and profession layers here.
        super(new ZombieVillagerModel());
    }

    @Override
    public Identifier getTextureLocation(ZombieVillagerRenderState renderState) {
        return ZOMBIE_VILLAGER_LOCATION;
    }
}
