package com.alretix.ancientfossils.screen;

import com.alretix.ancientfossils.data.DinosaurBone;
import com.alretix.ancientfossils.data.DinosaurType;
import com.alretix.ancientfossils.item.FossilBoneItem;
import com.alretix.ancientfossils.registry.ModBlocks;
import com.alretix.ancientfossils.registry.ModMenuTypes;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * One input slot per DinosaurBone, in declaration order, so slot index equals bone ordinal. The
 * result slot offers the skeleton display of the dinosaur whose bones fill every required slot.
 */
public class PaleontologyWorkbenchMenu extends FossilBoneMenu {
    public PaleontologyWorkbenchMenu(int syncId, Inventory inventory) {
        super(ModMenuTypes.PALEONTOLOGY_WORKBENCH, syncId, inventory, DinosaurBone.values().length, 134, 35);
    }

    /**
     * Four bones to a row, from the panel's top-left; each slot takes only its own bone.
     */
    @Override
    protected Slot inputSlot(int index) {
        DinosaurBone bone = DinosaurBone.values()[index];
        return new Slot(inputs, index, 8 + (index % 4) * 18, 17 + (index / 4) * 18) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                return stack.getItem() instanceof FossilBoneItem fossil && fossil.bone() == bone;
            }
        };
    }

    @Override
    protected ItemStack resultFor() {
        DinosaurType type = assembledType();
        return type == null ? ItemStack.EMPTY : new ItemStack(ModBlocks.getSkeletonDisplay(type));
    }

    @Override
    protected void consumeInputs() {
        DinosaurType type = assembledType();
        if (type != null) {
            for (DinosaurBone bone : type.requiredBones()) {
                inputs.removeItem(bone.ordinal(), 1);
            }
        }
    }

    /**
     * The skull slot names the dinosaur; every bone that dinosaur requires must then be in its
     * slot. Returns null otherwise.
     */
    private DinosaurType assembledType() {
        if (!(inputs.getItem(DinosaurBone.SKULL.ordinal()).getItem() instanceof FossilBoneItem skull)) {
            return null;
        }
        DinosaurType type = skull.dinosaur();
        for (DinosaurBone bone : type.requiredBones()) {
            if (!(inputs.getItem(bone.ordinal()).getItem() instanceof FossilBoneItem fossil) || !fossil.matches(type, bone)) {
                return null;
            }
        }
        return type;
    }
}
