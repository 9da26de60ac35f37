package com.alretix.ancientfossils.client;

import com.alretix.ancientfossils.client.journal.FossilJournalClient;
import com.alretix.ancientfossils.client.render.SkeletonDisplayPlaqueRenderer;
import com.alretix.ancientfossils.client.screen.PaleontologistTradeScreen;
import com.alretix.ancientfossils.client.screen.PaleontologyWorkbenchScreen;
import com.alretix.ancientfossils.registry.ModBlockEntities;
import com.alretix.ancientfossils.registry.ModMenuTypes;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderers;

/**
 * Client-only entry point. Each menu type is bound to its screen class here so menus opened by the
 * server get a client screen. The skeleton display block entity gets the plaque renderer.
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
        // Registers the journal state receiver and the item-use hook that opens the journal.
        FossilJournalClient.initialize();
    }
}
