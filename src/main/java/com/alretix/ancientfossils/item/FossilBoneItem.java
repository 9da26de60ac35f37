/*
 * An item standing for one specific bone of one specific dinosaur species, both fixed at
 * construction.
 */
package com.alretix.ancientfossils.item;

import com.alretix.ancientfossils.data.DinosaurBone;
import com.alretix.ancientfossils.data.DinosaurType;

import net.minecraft.world.item.Item;

public class FossilBoneItem extends Item {
    private final DinosaurType dinosaur;
    private final DinosaurBone bone;

    public FossilBoneItem(Properties properties, DinosaurType dinosaur, DinosaurBone bone) {
        super(properties);
        this.dinosaur = dinosaur;
        this.bone = bone;
    }

    public DinosaurType dinosaur() {
        return dinosaur;
    }

    public DinosaurBone bone() {
        return bone;
    }

    /**
     * Compares by identity, so only the same DinosaurType instance, such as a catalog constant,
     * matches; an equal record built elsewhere does not.
     */
    public boolean matches(DinosaurType dinosaur, DinosaurBone bone) {
        return this.dinosaur == dinosaur && this.bone == bone;
    }
}
