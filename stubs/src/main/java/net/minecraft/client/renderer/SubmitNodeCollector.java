// Stand-in for Minecraft's SubmitNodeCollector: records the text and textures renderers submit.
package net.minecraft.client.renderer;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.Font;
import net.minecraft.client.model.EntityModel;
import net.minecraft.resources.Identifier;
import net.minecraft.util.FormattedCharSequence;

public class SubmitNodeCollector {
    private final List<String> texts = new ArrayList<>();
    private final List<Identifier> textures = new ArrayList<>();

    public void submitText(PoseStack poseStack, float x, float y, FormattedCharSequence text, boolean dropShadow,
            Font.DisplayMode displayMode, int lightCoords, int color, int backgroundColor, int outlineColor) {
        // Keeps only the text; pose, position, colours and light are dropped, where the game
        // queues them all.
        texts.add(text.text());
    }

    public <S> void submitModel(EntityModel<? super S> model, S renderState, PoseStack poseStack, Identifier texture, int lightCoords, int color) {
        textures.add(texture);
    }

    public List<String> texts() {
        return texts;
    }

    public List<Identifier> textures() {
        return textures;
    }
}
