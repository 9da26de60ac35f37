// Stand-in for Minecraft's ZombieVillagerRenderState.
package net.minecraft.client.renderer.entity.state;

import net.minecraft.world.entity.npc.villager.VillagerData;

public class ZombieVillagerRenderState extends LivingEntityRenderState implements VillagerDataHolderRenderState {
    public VillagerData villagerData;

    @Override
    public VillagerData getVillagerData() {
        return villagerData;
    }
}
