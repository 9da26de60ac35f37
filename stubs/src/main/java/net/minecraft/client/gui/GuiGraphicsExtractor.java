// Stand-in for Minecraft's GuiGraphicsExtractor: records the text, items and textures a screen would draw.
package net.minecraft.client.gui;

import com.mojang.blaze3d.pipeline.RenderPipeline;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.ItemStack;

import org.joml.Matrix3x2fStack;

/**
 * Keeps only text (tooltips included), fake items and blitted textures, in call order, in lists
 * that the getters return as they are; positions, colours and scissor calls are dropped.
 */
public class GuiGraphicsExtractor {
    private final Matrix3x2fStack pose = new Matrix3x2fStack(16);
    private final List<String> texts = new ArrayList<>();
    private final List<ItemStack> items = new ArrayList<>();
    private final List<Identifier> textures = new ArrayList<>();

    public Matrix3x2fStack pose() {
        return pose;
    }

    public void text(Font font, String text, int x, int y, int color, boolean dropShadow) {
        texts.add(text);
    }

    public void text(Font font, Component text, int x, int y, int color, boolean dropShadow) {
        text(font, text.getString(), x, y, color, dropShadow);
    }

    /**
     * Plain colour fills are not recorded.
     */
    public void fill(int minX, int minY, int maxX, int maxY, int color) {
    }

    public void fakeItem(ItemStack stack, int x, int y) {
        items.add(stack);
    }

    public void blit(RenderPipeline pipeline, Identifier texture, int x, int y, float u, float v, int width, int height, int textureWidth, int textureHeight) {
        textures.add(texture);
    }

    public void enableScissor(int minX, int minY, int maxX, int maxY) {
    }

    public void disableScissor() {
    }

    public void setTooltipForNextFrame(Font font, Component text, int mouseX, int mouseY) {
        texts.add(text.getString());
    }

    public List<String> texts() {
        return texts;
    }

    public List<ItemStack> items() {
        return items;
    }

    public List<Identifier> textures() {
        return textures;
    }
}
