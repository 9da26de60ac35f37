/*
 * Provides lookups for paleontologist villagers: a profession test, and the path of a full base
 * skin chosen from the villager type. Type paths outside the known set fall back to plains, and
 * two known types are sent to another type's skin.
 */
package com.alretix.ancientfossils.client.render;

import com.alretix.ancientfossils.AncientFossils;
import com.alretix.ancientfossils.registry.ModVillagers;

import java.util.Set;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.npc.villager.VillagerData;

@Environment(EnvType.CLIENT)
public final class PaleontologistTextures {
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

    private PaleontologistTextures() {
    }

    public static boolean isPaleontologist(VillagerData villagerData) {
        return villagerData != null && villagerData.profession().is(ModVillagers.PALEONTOLOGIST);
    }

    /**
     * For example, folder "villager" with type "taiga" gives
     * textures/entity/villager/type/wooded_badlands.png. A type missing from TEXTURE_VARIANTS
     * gives .../type/plains.png, because the fallback is applied after the remap.
     */
    public static Identifier fullSkinFor(VillagerData villagerData, String entityTextureFolder) {
        String variant = villagerData.type()
            .unwrapKey()
            .map(type -> type.identifier().getPath())
            .filter(TEXTURE_VARIANTS::contains)
            .map(PaleontologistTextures::fullSkinVariant)
            .orElse("plains");
        return AncientFossils.id(
            "textures/entity/"
            + entityTextureFolder
            + "/type/"
            + variant
            + ".png"
        );
    }

    /**
     * Only snow and taiga are remapped; every other known path is used as it is.
     */
    private static String fullSkinVariant(String variant) {
        return switch (variant) {
            case "snow" -> "snowy_beach";
            case "taiga" -> "wooded_badlands";
            default -> variant;
        };
    }
}
