/*
 * Draws the paleontologist outfit over a villager or zombie villager model. For each adult,
 * visible entity whose villager data names the paleontologist profession, it picks a texture from
 * the villager type. It then renders the parent model again with that texture; all other entities
 * get nothing from this layer. The folder given at construction keeps villager and zombie villager
 * outfits apart.
 */
package com.alretix.ancientfossils.client.render;

import com.alretix.ancientfossils.AncientFossils;
import com.alretix.ancientfossils.registry.ModVillagers;
import com.mojang.blaze3d.vertex.PoseStack;

import java.util.Set;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.client.model.EntityModel;
import net.minecraft.client.renderer.SubmitNodeCollector;
import net.minecraft.client.renderer.entity.RenderLayerParent;
import net.minecraft.client.renderer.entity.layers.RenderLayer;
import net.minecraft.client.renderer.entity.state.LivingEntityRenderState;
import net.minecraft.client.renderer.entity.state.VillagerDataHolderRenderState;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.npc.villager.VillagerData;

@Environment(EnvType.CLIENT)
public final class PaleontologistProfessionVariantLayer<S extends LivingEntityRenderState & VillagerDataHolderRenderState, M extends EntityModel<S>>
    extends RenderLayer<S, M> {
    /**
     * Villager type paths that have their own outfit texture. Any other type uses the plains
     * texture.
     */
    private static final Set<String> TEXTURE_VARIANTS = Set.of(
        "badlands",
        "beach",
        "desert",
        "eroded_badlands",
        "meadow",
        "plains",
        "savanna",
        "savanna_plateau",
        "snow",
        "snowy_beach",
        "stony_peaks",
        "stony_shore",
        "sunflower_plains",
        "taiga",
        "windswept_gravelly_hills",
        "windswept_hills",
        "windswept_savanna",
        "wooded_badlands"
    );

    private final String entityTextureFolder;

    public PaleontologistProfessionVariantLayer(
        RenderLayerParent<S, M> renderer,
        String entityTextureFolder
    ) {
        super(renderer);
        this.entityTextureFolder = entityTextureFolder;
    }

    @Override
    public void submit(
        PoseStack poseStack,
        SubmitNodeCollector submitNodeCollector,
        int lightCoords,
        S renderState,
        float yRot,
        float xRot
    ) {
        // Babies and invisible entities never show the outfit.
        if (renderState.isInvisible || renderState.isBaby) {
            return;
        }

        VillagerData villagerData = renderState.getVillagerData();
        // Null villager data, or any other profession, draws nothing.
        if (villagerData == null || !villagerData.profession().is(ModVillagers.PALEONTOLOGIST)) {
            return;
        }

        renderColoredCutoutModel(
            this.getParentModel(),
            this.textureFor(villagerData),
            poseStack,
            submitNodeCollector,
            lightCoords,
            renderState,
            -1,
            4
        );
    }

    /**
     * Builds the outfit path from the type's registry path. For example, folder "villager" with
     * type path "savanna" gives textures/entity/villager/profession/paleontologist/savanna.png. A
     * type with no registry key, or a path not in TEXTURE_VARIANTS, gives .../plains.png.
     */
    private Identifier textureFor(VillagerData villagerData) {
        String variant = villagerData.type()
            .unwrapKey()
            .map(type -> type.identifier().getPath())
            .filter(TEXTURE_VARIANTS::contains)
            .orElse("plains");
        return AncientFossils.id(
            "textures/entity/"
            + this.entityTextureFolder
            + "/profession/paleontologist/"
            + variant
            + ".png"
        );
    }
}
