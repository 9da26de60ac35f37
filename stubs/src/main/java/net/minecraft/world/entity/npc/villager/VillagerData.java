// Stand-in for Minecraft's VillagerData: a villager's type, profession and level.
package net.minecraft.world.entity.npc.villager;

import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;

public record VillagerData(Holder<VillagerType> type, Holder<VillagerProfession> profession, int level) {
    public VillagerData withType(RegistryAccess registries, ResourceKey<VillagerType> type) {
        return new VillagerData(registries.lookupOrThrow(Registries.VILLAGER_TYPE).getOrThrow(type), profession, level);
    }

    public VillagerData withProfession(RegistryAccess registries, ResourceKey<VillagerProfession> profession) {
        return new VillagerData(type, registries.lookupOrThrow(Registries.VILLAGER_PROFESSION).getOrThrow(profession), level);
    }

    /**
     * Takes the level as given; the game raises any level below 1 to 1.
     */
    public VillagerData withLevel(int level) {
        return new VillagerData(type, profession, level);
    }
}
