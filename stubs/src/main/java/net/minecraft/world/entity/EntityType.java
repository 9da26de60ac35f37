// Stand-in for Minecraft's EntityType: creates entities of one kind.
package net.minecraft.world.entity;

import java.util.function.Function;

import net.minecraft.world.entity.monster.ZombieVillager;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.level.Level;

public final class EntityType<T extends Entity> {
    public static final EntityType<Villager> VILLAGER = new EntityType<>(Villager::new);
    public static final EntityType<ZombieVillager> ZOMBIE_VILLAGER = new EntityType<>(ZombieVillager::new);

    private final Function<Level, T> factory;

    private EntityType(Function<Level, T> factory) {
        this.factory = factory;
    }

    public T create(Level level, EntitySpawnReason reason) {
        // Never null here, unlike the game, which returns null for disabled types.
        return factory.apply(level);
    }
}
