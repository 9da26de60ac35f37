// Stand-in for Minecraft's VillagerRenderState.
package net.minecraft.client.renderer.entity.state;

import net.minecraft.world.entity.npc.villager.VillagerData;

public class VillagerRenderState extends LivingEntityRenderState implements VillagerDataHolderRenderState {
    public VillagerData villagerData;

    @Override
    public VillagerData getVillagerData() {
        return villagerData;
    }
}
