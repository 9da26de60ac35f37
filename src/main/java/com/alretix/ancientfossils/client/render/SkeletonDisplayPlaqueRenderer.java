/*
 * Draws the dinosaur's name on the plaque of a skeleton display. Extraction copies the label,
 * block facing and plaque side into the render state, but only for the anchor cell whose plaque
 * property is set. Submission splits the label into at most two lines and scales it to fit the
 * plaque. It then turns the text to match the block's facing and places it on the plaque face. The
 * text is drawn full bright, so its brightness doesn't follow the block's light.
 */
package com.alretix.ancientfossils.client.render;

import com.alretix.ancientfossils.block.SkeletonDisplayBlock;
import com.alretix.ancientfossils.block.SkeletonDisplayPart;
import com.alretix.ancientfossils.block.entity.SkeletonDisplayBlockEntity;
import com.mojang.blaze3d.vertex.PoseStack;
import com.mojang.math.Axis;

import java.util.List;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.gui.Font;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.state.BlockEntityRenderState;
import net.minecraft.client.renderer.feature.ModelFeatureRenderer;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.core.Direction;
import net.minecraft.network.chat.Style;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

@Environment(EnvType.CLIENT)
public class SkeletonDisplayPlaqueRenderer
    implements BlockEntityRenderer<SkeletonDisplayBlockEntity, SkeletonDisplayPlaqueRenderer.PlaqueRenderState> {
    private static final int TEXT_COLOR = 0xFFFFE2A6;
    private static final int FULL_BRIGHT_LIGHT = 0xF000F0;
    /**
     * Label width, in font units, above which plaqueLines tries to split the label into two lines.
     */
    private static final int MAX_TEXT_WIDTH = 46;
    private static final float MAX_TEXT_SCALE = 0.007f;
    /**
     * Target width of the widest line, in block units. The scale is chosen to fit this width.
     */
    private static final float PLAQUE_TEXT_WIDTH = 0.46f;
    /**
     * Distance from the block centre to the plaque face, along the plaque's side.
     */
    private static final float PLAQUE_FACE_OFFSET = 0.377f;

    private final Font font;

    public SkeletonDisplayPlaqueRenderer(BlockEntityRendererProvider.Context context) {
        this.font = context.font();
    }

    @Override
    public PlaqueRenderState createRenderState() {
        return new PlaqueRenderState();
    }

    @Override
    public void extractRenderState(
        SkeletonDisplayBlockEntity blockEntity,
        PlaqueRenderState renderState,
        float partialTicks,
        Vec3 cameraPosition,
        ModelFeatureRenderer.CrumblingOverlay breakProgress
    ) {
        BlockEntityRenderState.extractBase(blockEntity, renderState, breakProgress);
        // Defaults are reset first, so a hidden display keeps no label, facing or side left in the
        // state from an earlier extraction.
        renderState.label = "";
        renderState.facing = Direction.NORTH;
        renderState.plaqueSide = PlaqueSide.SOUTH;

        BlockState state = blockEntity.getBlockState();
        // A display spans several block cells. Only the CELL_0_0_0 anchor with the plaque property
        // set draws, so the label appears once.
        renderState.visible = state.getBlock() instanceof SkeletonDisplayBlock
            && state.getValue(SkeletonDisplayBlock.PART) == SkeletonDisplayPart.CELL_0_0_0
            && state.getValue(SkeletonDisplayBlock.PLAQUE);

        if (renderState.visible && state.getBlock() instanceof SkeletonDisplayBlock displayBlock) {
            renderState.label = displayBlock.dinosaur().displayName();
            renderState.facing = state.getValue(SkeletonDisplayBlock.FACING);
            renderState.plaqueSide = plaqueSide(displayBlock.dinosaur().path());
        }
    }

    @Override
    public void submit(
        PlaqueRenderState renderState,
        PoseStack poseStack,
        SubmitNodeCollector nodeCollector,
        CameraRenderState cameraState
    ) {
        if (!renderState.visible) {
            return;
        }

        List<String> lines = this.plaqueLines(renderState.label);
        int widestLine = lines.stream()
            .mapToInt(this.font::width)
            .max()
            .orElse(1);
        // For example, a widest line of 92 units gives 0.46 / 92 = 0.005, which is under the cap.
        // A line of 40 units would give 0.0115, so the cap of 0.007 is used instead. The max(…, 1)
        // keeps an empty label from dividing by zero.
        float scale = Math.min(MAX_TEXT_SCALE, PLAQUE_TEXT_WIDTH / Math.max(widestLine, 1));

        poseStack.pushPose();
        poseStack.translate(0.5f, 0.0f, 0.5f);
        poseStack.mulPose(Axis.YP.rotationDegrees(this.rotationDegrees(renderState.facing)));
        this.translateToPlaqueFace(poseStack, renderState.plaqueSide);
        // The negative y flips the font's downward y axis so the text stands upright.
        poseStack.scale(scale, -scale, scale);

        // Centres the lines vertically. With a line height of 9, one line starts at -4.5, and two
        // lines start at -9 and 0.
        float firstLineY = -((lines.size() - 1) * this.font.lineHeight) / 2.0f - this.font.lineHeight / 2.0f;
        for (int index = 0; index < lines.size(); index++) {
            FormattedCharSequence text = FormattedCharSequence.forward(lines.get(index), Style.EMPTY);
            float x = -this.font.width(text) / 2.0f;
            float y = firstLineY + index * this.font.lineHeight;
            // Drawn with a shadow and in polygon offset mode, which keeps the text from flickering
            // against the plaque surface.
            nodeCollector.submitText(
                poseStack,
                x,
                y,
                text,
                true,
                Font.DisplayMode.POLYGON_OFFSET,
                FULL_BRIGHT_LIGHT,
                TEXT_COLOR,
                0,
                0xFF2B1B10
            );
        }
        poseStack.popPose();
    }

    /**
     * Splits only at the last space, so a long label becomes at most two lines. A label with no
     * space, or whose only space is its first character, stays on one line and is just scaled
     * smaller.
     */
    private List<String> plaqueLines(String label) {
        if (this.font.width(label) <= MAX_TEXT_WIDTH) {
            return List.of(label);
        }

        int splitIndex = label.lastIndexOf(' ');
        if (splitIndex <= 0) {
            return List.of(label);
        }

        return List.of(label.substring(0, splitIndex), label.substring(splitIndex + 1));
    }

    private float rotationDegrees(Direction facing) {
        return switch (facing) {
            case SOUTH -> 180.0f;
            case WEST -> 90.0f;
            case EAST -> -90.0f;
            default -> 0.0f;
        };
    }

    /**
     * The triceratops plaque sits on the south side; every other dinosaur's plaque is on the west.
     */
    private PlaqueSide plaqueSide(String dinosaurPath) {
        return "triceratops".equals(dinosaurPath) ? PlaqueSide.SOUTH : PlaqueSide.WEST;
    }

    /**
     * Both sides lift the text 0.255 blocks. The west case also turns it a quarter turn so it lies
     * on that face.
     */
    private void translateToPlaqueFace(PoseStack poseStack, PlaqueSide plaqueSide) {
        switch (plaqueSide) {
            case WEST -> {
                poseStack.translate(-PLAQUE_FACE_OFFSET, 0.255f, 0.0f);
                poseStack.mulPose(Axis.YP.rotationDegrees(-90.0f));
            }
            case SOUTH -> poseStack.translate(0.0f, 0.255f, PLAQUE_FACE_OFFSET);
        }
    }

    @Environment(EnvType.CLIENT)
    private enum PlaqueSide {
        SOUTH,
        WEST
    }

    @Environment(EnvType.CLIENT)
    public static class PlaqueRenderState extends BlockEntityRenderState {
        boolean visible;
        String label = "";
        Direction facing = Direction.NORTH;
        PlaqueSide plaqueSide = PlaqueSide.SOUTH;
    }
}
