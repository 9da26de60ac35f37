/*
 * Draws the paleontologist trade container: a fixed-size background centered in the window, the
 * title, and details about whatever item sits in the menu's input slot. When the input is a fossil
 * bone, the screen shows its name and a rarity line. The rarity text comes from the villager
 * registry and also picks the line's color. With any other input, or none, a prompt and a
 * placeholder rarity are shown instead. Both rarity lines are drawn slightly shrunk around their
 * own anchor point.
 */
package com.alretix.ancientfossils.client.screen;

import com.alretix.ancientfossils.AncientFossils;
import com.alretix.ancientfossils.item.FossilBoneItem;
import com.alretix.ancientfossils.registry.ModVillagers;
import com.alretix.ancientfossils.screen.PaleontologistTradeMenu;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.client.gui.screens.inventory.AbstractContainerScreen;
import net.minecraft.client.renderer.RenderPipelines;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

@Environment(EnvType.CLIENT)
public class PaleontologistTradeScreen extends AbstractContainerScreen<PaleontologistTradeMenu> {

    /**
     * The width and height below are passed to blit as the full sheet size, so pixels map one to
     * one only when the texture file is exactly 176 by 166.
     */
    private static final Identifier TEXTURE = AncientFossils.id("textures/gui/container/paleontologist_trade.png");
    private static final int TEXTURE_WIDTH = 176;
    private static final int TEXTURE_HEIGHT = 166;

    private static final int TEXT = 0xFF2E2419;
    private static final int MUTED_TEXT = 0xFF6B5740;
    private static final int EMERALD_TEXT = 0xFF1F7D3A;
    private static final int RARE_TEXT = 0xFF8A5A19;
    private static final int VERY_RARE_TEXT = 0xFF8F2E24;
    /**
     * The rarity line is drawn at 85% of normal font size.
     */
    private static final float RARITY_LABEL_SCALE = 0.85f;

    public PaleontologistTradeScreen(PaleontologistTradeMenu menu, Inventory inventory, Component title) {
        super(menu, inventory, title);
    }

    @Override
    protected void init() {
        super.init();
        // Moves the title's left edge to x=8, the same left margin the trade details use.
        this.titleLabelX = 8;
    }

    public void extractBackground(GuiGraphicsExtractor graphics, int mouseX, int mouseY, float partialTick) {
        // Centers the panel, e.g. a 400-wide window with a 176-wide panel gives x = (400 - 176) /
        // 2 = 112.
        int x = (this.width - this.imageWidth) / 2;
        int y = (this.height - this.imageHeight) / 2;
        graphics.blit(RenderPipelines.GUI_TEXTURED, TEXTURE, x, y, 0.0f, 0.0f,
                this.imageWidth, this.imageHeight, TEXTURE_WIDTH, TEXTURE_HEIGHT);
    }

    protected void extractLabels(GuiGraphicsExtractor graphics, int mouseX, int mouseY) {
        graphics.text(this.font, this.title, this.titleLabelX, this.titleLabelY, TEXT, false);
        renderTradeDetails(graphics);
    }

    private void renderTradeDetails(GuiGraphicsExtractor graphics) {
        ItemStack input = this.menu.inputStack();
        // The pattern variable gives access to the bone's dinosaur and bone parts, which decide
        // the rarity lookup.
        if (input.getItem() instanceof FossilBoneItem fossilBone) {
            String rarity = ModVillagers.tradeRarityLabel(fossilBone.dinosaur(), fossilBone.bone());
            renderBoneName(graphics, fossilBone, input);
            renderSmallString(graphics, Component.literal("Rarity: " + rarity), 8, 71, rarityColor(rarity));
        } else {
            // Empty or non-fossil input still fills both rows, so the layout stays the same
            // whatever is in the slot.
            graphics.text(this.font, Component.literal("Insert a fossil bone"), 8, 19, MUTED_TEXT, false);
            renderSmallString(graphics, Component.literal("Rarity: -"), 8, 71, MUTED_TEXT);
        }
    }

    private void renderBoneName(GuiGraphicsExtractor graphics, FossilBoneItem fossilBone, ItemStack input) {
        String fullName = input.getHoverName().getString();
        // A name at most 158 pixels wide fits on one line at y=19.
        if (this.font.width(fullName) <= 158) {
            graphics.text(this.font, Component.literal(fullName), 8, 19, TEXT, false);
            return;
        }

        // Otherwise the name is split: the dinosaur goes at y=17 and the bone at y=27, each cut to
        // 158 pixels, so the pair sits around the single-line position.
        graphics.text(this.font, Component.literal(this.font.plainSubstrByWidth(fossilBone.dinosaur().displayName(), 158)), 8, 17, TEXT, false);
        graphics.text(this.font, Component.literal(this.font.plainSubstrByWidth(fossilBone.bone().displayName(), 158)), 8, 27, MUTED_TEXT, false);
    }

    /**
     * Only the exact, case-sensitive strings "Very Rare" and "Rare" get their own colors; every
     * other label falls through to the emerald color.
     */
    private int rarityColor(String rarity) {
        return switch (rarity) {
            case "Very Rare" -> VERY_RARE_TEXT;
            case "Rare" -> RARE_TEXT;
            default -> EMERALD_TEXT;
        };
    }

    /**
     * The push and pop keep the scale from affecting later drawing. scaleAround keeps (x, y)
     * fixed, so the text shrinks toward its own top-left corner instead of drifting toward the
     * origin.
     */
    private void renderSmallString(GuiGraphicsExtractor graphics, Component text, int x, int y, int color) {
        graphics.pose().pushMatrix();
        graphics.pose().scaleAround(RARITY_LABEL_SCALE, RARITY_LABEL_SCALE, x, y);
        graphics.text(this.font, text, x, y, color, false);
        graphics.pose().popMatrix();
    }
}
