/*
 * Lists the eleven skeleton pieces every dinosaur is built from, each with a label and a relative
 * drop weight. Declaration order matters because ordinals serve as bit positions in the journal's
 * bone masks.
 */
package com.alretix.ancientfossils.data;

import java.util.Locale;

public enum DinosaurBone {
    SKULL("Skull", 1),
    JAW("Jaw", 2),
    SPINE("Spine", 3),
    RIB_CAGE("Rib Cage", 3),
    PELVIS("Pelvis", 3),
    NECK("Neck", 4),
    TAIL("Tail", 4),
    LEFT_FRONT_LEG("Left Front Leg", 5),
    RIGHT_FRONT_LEG("Right Front Leg", 5),
    LEFT_REAR_LEG("Left Rear Leg", 5),
    RIGHT_REAR_LEG("Right Rear Leg", 5);

    private final String displayName;
    /**
     * Relative weight in the bone roll; a leg at 5 comes up five times as often as the skull at 1.
     */
    private final int fossilWeight;

    DinosaurBone(String displayName, int fossilWeight) {
        this.displayName = displayName;
        this.fossilWeight = fossilWeight;
    }

    /**
     * RIB_CAGE becomes rib_cage; used as an item path suffix and as an advancement criterion name.
     */
    public String path() {
        return name().toLowerCase(Locale.ROOT);
    }

    public String displayName() {
        return displayName;
    }

    public int fossilWeight() {
        return fossilWeight;
    }
}
