/*
 * Describes one dinosaur species and derives its resource paths and its rarity label from its
 * identifier path and its fossil weight.
 */
package com.alretix.ancientfossils.data;

import java.util.List;

import net.minecraft.resources.Identifier;

public record DinosaurType(
        Identifier id,
        String displayName,
        int fossilWeight,
        int brushStrokes,
        List<DinosaurBone> requiredBones
) {
    public String path() {
        return id.getPath();
    }

    /**
     * Swaps underscores for dots, so tyrannosaurus_rex gives tyrannosaurus.rex.
     */
    public String translationSuffix() {
        return path().replace("_", ".");
    }

    public String boneItemPath(DinosaurBone bone) {
        return path() + "_" + bone.path();
    }

    public String displayBlockPath() {
        return path() + "_skeleton_display";
    }

    public String fossilRarityLine() {
        return fossilRarityName() + " fossil";
    }

    /**
     * A weight of 5 or more is Common, 3 or 4 is Rare, and anything lower is Apex (Carnotaurus at
     * 2, Tyrannosaurus Rex at 1).
     */
    public String fossilRarityName() {
        if (fossilWeight >= 5) {
            return "Common";
        }

        if (fossilWeight >= 3) {
            return "Rare";
        }

        return "Apex";
    }
}
