/*
 * Registers every client-side hook once when the client mod starts: two menu-to-screen bindings,
 * one block entity renderer, a render-layer listener for villager renderers, and then the fossil
 * journal's packet receiver and item-use listener. None of these registrations depends on the
 * order of the others.
 */
package com.alretix.ancientfossils.client;

import com.alretix.ancientfossils.client.journal.FossilJournalClient;
import com.alretix.ancientfossils.client.render.PaleontologistProfessionVariantLayer;
import com.alretix.ancientfossils.client.render.SkeletonDisplayPlaqueRenderer;
import com.alretix.ancientfossils.client.screen.PaleontologistTradeScreen;
import com.alretix.ancientfossils.client.screen.PaleontologyWorkbenchScreen;
import com.alretix.ancientfossils.registry.ModBlockEntities;
import com.alretix.ancientfossils.registry.ModMenuTypes;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.rendering.v1.LivingEntityRenderLayerRegistrationCallback;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;
import net.minecraft.client.renderer.entity.VillagerRenderer;
import net.minecraft.client.renderer.entity.ZombieVillagerRenderer;

/**
 * Client-only entry point. Each menu type is bound to its screen class here so menus opened by the
 * server get a client screen. The skeleton display block entity gets the plaque renderer, and
 * villagers and zombie villagers get the paleontologist outfit layer.
 */
@Environment(EnvType.CLIENT)
public class AncientFossilsClient implements ClientModInitializer {
    @Override
    public void onInitializeClient() {
        MenuScreens.register(
            ModMenuTypes.PALEONTOLOGY_WORKBENCH,
            PaleontologyWorkbenchScreen::new
        );
        MenuScreens.register(
            ModMenuTypes.PALEONTOLOGIST_TRADE,
            PaleontologistTradeScreen::new
        );

        BlockEntityRenderers.register(
            ModBlockEntities.SKELETON_DISPLAY,
            SkeletonDisplayPlaqueRenderer::new
        );
        // The callback runs for each living entity renderer as it is set up. Only villager and
        // zombie villager renderers get the layer; every other renderer is left unchanged.
        LivingEntityRenderLayerRegistrationCallback.EVENT.register((entityType, entityRenderer, registrationHelper, context) -> {
            if (entityRenderer instanceof VillagerRenderer villagerRenderer) {
                // The string names the texture folder, so villagers read outfits from
                // textures/entity/villager/... and zombie villagers from
                // textures/entity/zombie_villager/...
                registrationHelper.register(new PaleontologistProfessionVariantLayer<>(villagerRenderer, "villager"));
            } else if (entityRenderer instanceof ZombieVillagerRenderer zombieVillagerRenderer) {
                registrationHelper.register(new PaleontologistProfessionVariantLayer<>(zombieVillagerRenderer, "zombie_villager"));
            }
        });
        // Set up last. This registers the journal's state receiver and its item-use listener.
        FossilJournalClient.initialize();
    }
}
