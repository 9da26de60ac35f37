package com.alretix.ancientfossils.screen;

import com.alretix.ancientfossils.item.FossilBoneItem;
import com.alretix.ancientfossils.registry.ModMenuTypes;
import com.alretix.ancientfossils.registry.ModVillagers;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * A fossil bone in the input slot is offered for ModVillagers.emeraldValue emeralds; taking them
 * uses up one bone.
 */
public class PaleontologistTradeMenu extends AbstractContainerMenu {
    private static final int INPUT_SLOT = 0;
    private static final int RESULT_SLOT = 1;
    private static final int INVENTORY_START = 2;
    private static final int INVENTORY_END = INVENTORY_START + 36;

    private final SimpleContainer input = new SimpleContainer(1) {
        @Override
        public void setChanged() {
            super.setChanged();
            PaleontologistTradeMenu.this.slotsChanged(this);
        }
    };
    private final SimpleContainer result = new SimpleContainer(1);

    public PaleontologistTradeMenu(int syncId, Inventory inventory) {
        super(ModMenuTypes.PALEONTOLOGIST_TRADE, syncId);
        // Both slots sit below the bone name and above the rarity line at y 71.
        addSlot(new Slot(input, 0, 44, 47) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                return stack.getItem() instanceof FossilBoneItem;
            }
        });
        addSlot(new Slot(result, 0, 116, 47) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                return false;
            }

            @Override
            public void onTake(Player player, ItemStack stack) {
                input.removeItem(0, 1);
                super.onTake(player, stack);
            }
        });
        addStandardInventorySlots(inventory, 8, 84);
    }

    public ItemStack inputStack() {
        return input.getItem(0);
    }

    @Override
    public void slotsChanged(Container container) {
        if (container == input) {
            result.setItem(0, inputStack().getItem() instanceof FossilBoneItem bone
                    ? new ItemStack(Items.EMERALD, ModVillagers.emeraldValue(bone.dinosaur(), bone.bone()))
                    : ItemStack.EMPTY);
        }
    }

    /**
     * Emeralds and the bone go to the inventory; a bone from the inventory goes to the input.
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
                : moveItemStackTo(stack, INPUT_SLOT, RESULT_SLOT, false);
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
        clearContainer(player, input);
    }
}
