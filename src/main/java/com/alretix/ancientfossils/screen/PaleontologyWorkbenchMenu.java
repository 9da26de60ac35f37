package com.alretix.ancientfossils.screen;

import com.alretix.ancientfossils.data.DinosaurBone;
import com.alretix.ancientfossils.data.DinosaurType;
import com.alretix.ancientfossils.item.FossilBoneItem;
import com.alretix.ancientfossils.registry.ModBlocks;
import com.alretix.ancientfossils.registry.ModMenuTypes;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * One input slot per DinosaurBone, in declaration order, so slot index equals bone ordinal. The
 * result slot offers the skeleton display of the dinosaur whose bones fill every required slot.
 */
public class PaleontologyWorkbenchMenu extends AbstractContainerMenu {
    private static final int RESULT_SLOT = DinosaurBone.values().length;
    private static final int INVENTORY_START = RESULT_SLOT + 1;
    private static final int INVENTORY_END = INVENTORY_START + 36;

    private final SimpleContainer inputs = new SimpleContainer(DinosaurBone.values().length) {
        @Override
        public void setChanged() {
            super.setChanged();
            PaleontologyWorkbenchMenu.this.slotsChanged(this);
        }
    };
    private final SimpleContainer result = new SimpleContainer(1);

    public PaleontologyWorkbenchMenu(int syncId, Inventory inventory) {
        super(ModMenuTypes.PALEONTOLOGY_WORKBENCH, syncId);
        // Four bones to a row, from the panel's top-left.
        for (DinosaurBone bone : DinosaurBone.values()) {
            addSlot(new Slot(inputs, bone.ordinal(), 8 + (bone.ordinal() % 4) * 18, 17 + (bone.ordinal() / 4) * 18) {
                @Override
                public boolean mayPlace(ItemStack stack) {
                    return stack.getItem() instanceof FossilBoneItem fossil && fossil.bone() == bone;
                }
            });
        }
        addSlot(new Slot(result, 0, 134, 35) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                return false;
            }

            @Override
            public void onTake(Player player, ItemStack stack) {
                consumeBones();
                super.onTake(player, stack);
            }
        });
        addStandardInventorySlots(inventory, 8, 84);
    }

    @Override
    public void slotsChanged(Container container) {
        if (container == inputs) {
            DinosaurType type = assembledType();
            result.setItem(0, type == null ? ItemStack.EMPTY : new ItemStack(ModBlocks.getSkeletonDisplay(type)));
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

    private void consumeBones() {
        DinosaurType type = assembledType();
        if (type != null) {
            for (DinosaurBone bone : type.requiredBones()) {
                inputs.removeItem(bone.ordinal(), 1);
            }
        }
    }

    /**
     * The result goes to the inventory, bones between the inventory and their input slots.
     */
    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = slots.get(index);
        if (!slot.hasItem()) {
            return ItemStack.EMPTY;
        }
        ItemStack stack = slot.getItem();
        ItemStack moved = stack.copy();
        boolean fits = index < INVENTORY_START
                ? moveItemStackTo(stack, INVENTORY_START, INVENTORY_END, index == RESULT_SLOT)
                : moveItemStackTo(stack, 0, RESULT_SLOT, false);
        if (!fits) {
            return ItemStack.EMPTY;
        }
        if (stack.isEmpty()) {
            slot.setByPlayer(ItemStack.EMPTY);
        } else {
            slot.setChanged();
        }
        slot.onTake(player, stack);
        return moved;
    }

    @Override
    public boolean stillValid(Player player) {
        return true;
    }

    @Override
    public void removed(Player player) {
        super.removed(player);
        clearContainer(player, inputs);
    }
}
