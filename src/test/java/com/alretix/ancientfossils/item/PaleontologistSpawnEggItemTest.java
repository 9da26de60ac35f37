/*
 * Uses the paleontologist spawn egg on sand and inspects the villager it makes. `spawn` restarts
 * the game, sets the overworld biome, lays one sand block and uses the egg on the top face. It
 * asserts the use succeeded and that exactly one entity exists before returning that entity. The
 * test then checks the villager's type, profession, level, persistence and height, and how many
 * eggs are left.
 */
package com.alretix.ancientfossils.item;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alretix.ancientfossils.TestGame;
import com.alretix.ancientfossils.registry.ModItems;
import com.alretix.ancientfossils.registry.ModVillagers;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.entity.npc.villager.VillagerData;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.biome.Biome;
import net.minecraft.world.level.biome.Biomes;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class PaleontologistSpawnEggItemTest {
    @Test
    void eggSpawnsAPersistentPaleontologistTypedByTheBiome() {
        // The stack starts at 2 so the test can see that one use takes exactly one egg.
        ItemStack eggs = new ItemStack(ModItems.PALEONTOLOGIST_SPAWN_EGG, 2);
        Villager villager = spawn(Biomes.DESERT, eggs);

        VillagerData data = villager.getVillagerData();
        // In a desert biome the villager takes the mod's own desert type rather than the vanilla
        // one.
        assertEquals("ancient_fossils:desert", data.type().unwrapKey().orElseThrow().identifier().toString());
        assertTrue(data.profession().is(ModVillagers.PALEONTOLOGIST));
        assertEquals(2, data.level());
        assertTrue(villager.isPersistenceRequired());
        // Sand sits at y 63, so 64.0 means the villager stands on top of the clicked block.
        assertEquals(64.0, villager.getY());
        assertEquals(1, eggs.getCount());

        // A biome without a paleontologist type keeps the vanilla villager type.
        Villager taiga = spawn(Biomes.TAIGA, new ItemStack(ModItems.PALEONTOLOGIST_SPAWN_EGG));
        assertEquals("minecraft:taiga", taiga.getVillagerData().type().unwrapKey().orElseThrow().identifier().toString());
    }

    private static Villager spawn(ResourceKey<Biome> biome, ItemStack eggs) {
        // Each call starts the game again, which is why the entity count can be checked as exactly
        // 1.
        MinecraftServer server = TestGame.start();
        server.overworld().setBiome(biome);
        BlockPos ground = new BlockPos(0, 63, 0);
        server.overworld().setBlock(ground, Blocks.SAND.defaultBlockState(), Block.UPDATE_ALL);

        assertEquals(InteractionResult.SUCCESS, TestGame.useOn(server, eggs, ground, Direction.UP));
        assertEquals(1, server.overworld().getAllEntities().size());
        return (Villager) server.overworld().getAllEntities().get(0);
    }
}
