// Stand-in for Minecraft's integrated server: one overworld, one player, data-driven registries and ticks.
package net.minecraft.server;

import com.mojang.datafixers.util.Pair;

import java.util.List;

import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.commands.CommandBuildContext;
import net.minecraft.commands.Commands;
import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.chunk.ChunkGenerator;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.pools.StructurePoolElement;
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;

public class MinecraftServer {
    private final RegistryAccess registryAccess = new RegistryAccess();
    private final ServerAdvancementManager advancements = new ServerAdvancementManager();
    private final ServerLevel overworld;
    private Commands commands;
    private ServerPlayer player;

    /**
     * Builds the data-driven registries: every biome, and for each village style a houses pool
     * of two vanilla houses and the village structure built from it.
     */
    public MinecraftServer() {
        Registry<Biome> biomes = registryAccess.add(new Registry<>(Registries.BIOME));
        for (ResourceKey<Biome> biome : Biomes.all()) {
            Registry.register(biomes, biome, new Biome());
        }
        Registry<StructureTemplatePool> pools = registryAccess.add(new Registry<>(Registries.TEMPLATE_POOL));
        Registry<Structure> structures = registryAccess.add(new Registry<>(Registries.STRUCTURE));
        for (String style : ChunkGenerator.VILLAGE_STYLES) {
            ResourceKey<StructureTemplatePool> houses = ResourceKey.create(
                    Registries.TEMPLATE_POOL, Identifier.withDefaultNamespace("village/" + style + "/houses"));
            // Each houses pool gets only these two houses, weighted 3 to 1; Minecraft's village
            // house pools hold many more.
            Registry.register(pools, houses, new StructureTemplatePool(List.of(
                    Pair.of(vanillaHouse(style, "small_house_1"), 3),
                    Pair.of(vanillaHouse(style, "medium_house_1"), 1))));
            Registry.register(structures, Identifier.withDefaultNamespace("village_" + style), new Structure(houses));
        }
        this.overworld = new ServerLevel(this);
    }

    private static StructurePoolElement vanillaHouse(String style, String name) {
        return StructurePoolElement.legacy("minecraft:village/" + style + "/houses/" + style + "_" + name)
                .apply(StructureTemplatePool.Projection.RIGID);
    }

    /**
     * Registers the commands, fires SERVER_STARTING and SERVER_STARTED, then lets the one player
     * join, standing in the overworld.
     */
    public void start() {
        commands = new Commands(Commands.CommandSelection.INTEGRATED, new CommandBuildContext());
        ServerLifecycleEvents.SERVER_STARTING.invoker().onServerStarting(this);
        ServerLifecycleEvents.SERVER_STARTED.invoker().onServerStarted(this);
        // One player joins at a fixed spot on start, where a real server adds players as clients
        // connect.
        player = new ServerPlayer(overworld);
        player.teleportTo(0.5, 64, 0.5);
    }

    /**
     * Players first, which sends their inventory and open menu to the client, then the end-of-tick
     * event.
     */
    public void tick() {
        // Ticks only the one player, no level, and fires no START_SERVER_TICK, unlike Minecraft
        // with Fabric.
        player.tick();
        ServerTickEvents.END_SERVER_TICK.invoker().onEndTick(this);
    }

    public void stop() {
        // Fires only SERVER_STOPPED; Fabric on Minecraft fires SERVER_STOPPING first.
        ServerLifecycleEvents.SERVER_STOPPED.invoker().onServerStopped(this);
    }

    public RegistryAccess registryAccess() {
        return registryAccess;
    }

    public ServerAdvancementManager getAdvancements() {
        return advancements;
    }

    public ServerLevel overworld() {
        return overworld;
    }

    public Commands getCommands() {
        return commands;
    }

    public ServerPlayer getPlayer() {
        return player;
    }
}
