/*
 * Checks which textures the villager and zombie villager renderers submit, and which texture they
 * report, for paleontologists compared with other professions. Each test starts a game with
 * `TestGame.start`, takes the renderer registered for the entity type and reuses one render state
 * while changing its fields. `data` builds villager data on the live server. `submit` and
 * `withData` feed that data to a renderer and collect what it returns. `shipped` both names a mod
 * texture and asserts the file is on the classpath, so a missing asset fails the test rather than
 * only failing a comparison.
 */
package com.alretix.ancientfossils.client.render;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

import com.alretix.ancientfossils.AncientFossils;
import com.alretix.ancientfossils.TestGame;
import com.alretix.ancientfossils.registry.ModVillagers;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.VillagerRenderer;
import net.minecraft.client.renderer.entity.ZombieVillagerRenderer;
import net.minecraft.client.renderer.entity.state.VillagerRenderState;
import net.minecraft.client.renderer.entity.state.ZombieVillagerRenderState;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.npc.villager.VillagerData;
import net.minecraft.world.entity.npc.villager.VillagerProfession;
import net.minecraft.world.entity.npc.villager.VillagerType;

import org.junit.jupiter.api.Test;

class PaleontologistLooksTest {
    /**
     * Vanilla base villager skin, expected first in every list the villager renderer submits.
     */
    private static final Identifier VILLAGER_SKIN = Identifier.withDefaultNamespace("textures/entity/villager/villager.png");
    /**
     * Vanilla zombie villager skin that a non-paleontologist zombie is expected to report.
     */
    private static final Identifier ZOMBIE_VILLAGER_SKIN = Identifier.withDefaultNamespace("textures/entity/zombie_villager/zombie_villager.png");

    @Test
    void paleontologistVillagersWearTheOutfitOfTheirType() {
        MinecraftServer server = TestGame.start();
        VillagerRenderer renderer = (VillagerRenderer) Minecraft.getInstance().getEntityRenderer(EntityType.VILLAGER);
        VillagerRenderState state = new VillagerRenderState();

        // A paleontologist of the mod's snowy_beach type gets the base skin and then a
        // type-specific profession overlay, in that order.
        state.villagerData = data(server, ResourceKey.create(Registries.VILLAGER_TYPE, AncientFossils.id("snowy_beach")), ModVillagers.PALEONTOLOGIST);
        assertEquals(List.of(VILLAGER_SKIN, shipped("textures/entity/villager/profession/paleontologist/snowy_beach.png")), submit(renderer, state));
        // Babies get only the base skin, so the paleontologist overlay is left off.
        state.isBaby = true;
        assertEquals(List.of(VILLAGER_SKIN), submit(renderer, state));
        state.isBaby = false;
        // The farmer case checks that vanilla professions are not given the paleontologist
        // overlay, leaving only the base skin.
        state.villagerData = data(server, VillagerType.PLAINS, VillagerProfession.FARMER);
        assertEquals(List.of(VILLAGER_SKIN), submit(renderer, state));
    }

    @Test
    void zombiePaleontologistsGetTheirOwnSkin() {
        MinecraftServer server = TestGame.start();
        ZombieVillagerRenderer renderer = (ZombieVillagerRenderer) Minecraft.getInstance().getEntityRenderer(EntityType.ZOMBIE_VILLAGER);
        ZombieVillagerRenderState state = new ZombieVillagerRenderState();

        // A taiga zombie paleontologist is expected to draw a type layer and then a profession
        // layer, each from the mod's assets.
        state.villagerData = data(server, VillagerType.TAIGA, ModVillagers.PALEONTOLOGIST);
        SubmitNodeCollector drawn = new SubmitNodeCollector();
        renderer.submit(state, new PoseStack(), drawn);
        assertEquals(List.of(shipped("textures/entity/zombie_villager/type/wooded_badlands.png"),
                shipped("textures/entity/zombie_villager/profession/paleontologist/taiga.png")), drawn.textures());
        // `getTextureLocation` is checked apart from `submit`, using a fresh state per case so no
        // field leaks between cases.
        assertEquals(shipped("textures/entity/zombie_villager/type/snowy_beach.png"),
                renderer.getTextureLocation(withData(data(server, VillagerType.SNOW, ModVillagers.PALEONTOLOGIST))));
        assertEquals(ZOMBIE_VILLAGER_SKIN, renderer.getTextureLocation(withData(data(server, VillagerType.TAIGA, VillagerProfession.FARMER))));
    }

    /**
     * Builds a new collector on each call, so the list holds only the textures from this one
     * submit, in submission order.
     */
    private static List<Identifier> submit(VillagerRenderer renderer, VillagerRenderState state) {
        SubmitNodeCollector drawn = new SubmitNodeCollector();
        renderer.submit(state, new PoseStack(), drawn);
        return drawn.textures();
    }

    private static ZombieVillagerRenderState withData(VillagerData data) {
        ZombieVillagerRenderState state = new ZombieVillagerRenderState();
        state.villagerData = data;
        return state;
    }

    /**
     * Makes an unspawned villager only to borrow its default data, then swaps in the type and
     * profession through the server's registry access, which resolves both keys.
     */
    private static VillagerData data(MinecraftServer server, ResourceKey<VillagerType> type, ResourceKey<VillagerProfession> profession) {
        return EntityType.VILLAGER.create(server.overworld(), EntitySpawnReason.STRUCTURE).getVillagerData()
                .withType(server.registryAccess(), type).withProfession(server.registryAccess(), profession);
    }

    /**
     * The mod's texture at that path, which must ship with the mod.
     */
    private static Identifier shipped(String path) {
        // The path is relative to `assets/ancient_fossils/`, and the path is also the failure
        // message.
        assertNotNull(ClassLoader.getSystemResource("assets/ancient_fossils/" + path), path);
        return AncientFossils.id(path);
    }
}
