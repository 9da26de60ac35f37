/*
 * Client-side screen for the paleontology workbench menu. It draws the workbench texture centred
 * in the window and the menu title in one fixed colour. The base AbstractContainerScreen draws the
 * slots and the items in them.
 */
package com.alretix.ancientfossils.client.screen;

import com.alretix.ancientfossils.AncientFossils;
import com.alretix.ancientfossils.screen.PaleontologyWorkbenchMenu;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;

/**
 * Marks the class as client-only, since it depends on client rendering classes.
 */
@Environment(EnvType.CLIENT)
public class PaleontologyWorkbenchScreen extends AbstractContainerScreen<PaleontologyWorkbenchMenu> {

    private static final Identifier TEXTURE = AncientFossils.id("textures/gui/container/paleontology_workbench.png");
    /**
     * These must match the PNG's pixel size, since blit maps the UVs against these dimensions.
     */
    private static final int TEXTURE_WIDTH = 176;
    private static final int TEXTURE_HEIGHT = 166;

    /**
     * The colour passed with every title label this screen draws.
     */
    private static final int TEXT = 0xFF2E2419;

    public PaleontologyWorkbenchScreen(PaleontologyWorkbenchMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
    }

    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        // The panel is centred on both axes, so with a window 480 wide and an imageWidth of 176, x
        // = (480 - 176) / 2 = 152.
        int x = (this.width - this.imageWidth) / 2;
        int y = (this.height - this.imageHeight) / 2;
        // The region starts at UV (0, 0) and is as large as the panel, so it is taken from the
        // top-left corner of the PNG.
        graphics.blit(RenderPipelines.GUI_TEXTURED, TEXTURE, x, y, 0.0f, 0.0f,
                this.imageWidth, this.imageHeight, TEXTURE_WIDTH, TEXTURE_HEIGHT);
    }

    protected void extractLabels(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
        // Only the title is drawn and the player inventory label is left out; false turns off the
        // text shadow.
        graphics.text(this.font, this.title, this.titleLabelX, this.titleLabelY, TEXT, false);
    }
}
