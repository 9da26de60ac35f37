package com.alretix.ancientfossils.screen;

import net.minecraft.world.Container;
import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;

/**
 * A menu that turns the fossil bones in its input slots into one result. Slots run inputs, then
 * the result, then the player's inventory and hotbar. Taking the result uses up the inputs; the
 * inputs go back to the player when the menu closes.
 */
abstract class FossilBoneMenu extends AbstractContainerMenu {
    private final int resultSlot;
    private final int inventoryEnd;
    protected final SimpleContainer inputs;
    private final SimpleContainer result = new SimpleContainer(1);

    protected FossilBoneMenu(MenuType<?> type, int syncId, Inventory inventory, int inputCount, int resultX, int resultY) {
        super(type, syncId);
        this.resultSlot = inputCount;
        this.inventoryEnd = inputCount + 1 + 36;
        this.inputs = new SimpleContainer(inputCount) {
            @Override
            public void setChanged() {
                super.setChanged();
                FossilBoneMenu.this.slotsChanged(this);
            }
        };
        for (int index = 0; index < inputCount; index++) {
            addSlot(inputSlot(index));
        }
        addSlot(new Slot(result, 0, resultX, resultY) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                return false;
            }

            @Override
            public void onTake(Player player, ItemStack stack) {
                consumeInputs();
                super.onTake(player, stack);
            }
        });
        addStandardInventorySlots(inventory, 8, 84);
    }

    protected abstract Slot inputSlot(int index);

    /**
     * What the inputs make now, or EMPTY.
     */
    protected abstract ItemStack resultFor();

    protected abstract void consumeInputs();

    @Override
    public void slotsChanged(Container container) {
        if (container == inputs) {
            result.setItem(0, resultFor());
        }
    }

    /**
     * The result, only when all of it fits, and the inputs go to the inventory; a bone from the
     * inventory goes to the inputs.
     */
    @Override
    public ItemStack quickMoveStack(Player player, int index) {
        Slot slot = slots.get(index);
        if (!slot.hasItem()) {
            return ItemStack.EMPTY;
        }
        ItemStack stack = slot.getItem();
        if (index == resultSlot && room(stack) < stack.getCount()) {
            return ItemStack.EMPTY;
        }
        ItemStack moved = stack.copy();
        boolean fits = index <= resultSlot
                ? moveItemStackTo(stack, resultSlot + 1, inventoryEnd, index == resultSlot)
                : moveItemStackTo(stack, 0, resultSlot, false);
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

    /**
     * How many of the stack the inventory and hotbar can still take.
     */
    private int room(ItemStack stack) {
        int room = 0;
        for (Slot target : slots.subList(resultSlot + 1, inventoryEnd)) {
            ItemStack held = target.getItem();
            if (held.isEmpty() || ItemStack.isSameItemSameComponents(held, stack)) {
                room += target.getMaxStackSize(stack) - held.getCount();
            }
        }
        return room;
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
