// Stand-in for Minecraft's AbstractContainerMenu: slots over containers, shift-click moves, closing.
package net.minecraft.world.inventory;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;

public abstract class AbstractContainerMenu {
    public final List<Slot> slots = new ArrayList<>();
    public final int containerId;
    private final MenuType<?> menuType;

    protected AbstractContainerMenu(MenuType<?> menuType, int containerId) {
        this.menuType = menuType;
        this.containerId = containerId;
    }

    public MenuType<?> getType() {
        return menuType;
    }

    protected Slot addSlot(Slot slot) {
        slots.add(slot);
        return slot;
    }

    /**
     * The 27 inventory slots in three rows from (left, top), then the hotbar 58 pixels lower.
     */
    protected void addStandardInventorySlots(Container inventory, int left, int top) {
        for (int row = 0; row < 3; row++) {
            for (int column = 0; column < 9; column++) {
                addSlot(new Slot(inventory, column + row * 9 + 9, left + column * 18, top + row * 18));
            }
        }
        for (int column = 0; column < 9; column++) {
            addSlot(new Slot(inventory, column, left + column * 18, top + 58));
        }
    }

    public Slot getSlot(int index) {
        return slots.get(index);
    }

    /**
     * A shift-click on the slot: moves its stack elsewhere and returns what was moved, or EMPTY.
     */
    public abstract ItemStack quickMoveStack(Player player, int index);

    public abstract boolean stillValid(Player player);

    public void slotsChanged(Container container) {
    }

    public void removed(Player player) {
    }

    /**
     * Gives a closing menu's items back to the player. Only the server's menu owns its items; the
     * client's copy is left alone.
     */
    protected void clearContainer(Player player, Container container) {
        if (player instanceof ServerPlayer) {
            for (int slot = 0; slot < container.getContainerSize(); slot++) {
                player.getInventory().placeItemBackInInventory(container.removeItemNoUpdate(slot));
            }
        }
    }

    /**
     * Moves the stack into the slots from startIndex to endIndex (exclusive): first onto stacks of
     * the same item, then into empty slots that take it. Returns whether anything moved.
     */
    protected boolean moveItemStackTo(ItemStack stack, int startIndex, int endIndex, boolean reverseDirection) {
        int before = stack.getCount();
        for (boolean intoEmpty : new boolean[] {false, true}) {
            for (int step = 0; step < endIndex - startIndex && !stack.isEmpty(); step++) {
                Slot slot = slots.get(reverseDirection ? endIndex - 1 - step : startIndex + step);
                ItemStack target = slot.getItem();
                boolean fits = intoEmpty
                        ? target.isEmpty() && slot.mayPlace(stack)
                        : !target.isEmpty() && ItemStack.isSameItemSameComponents(stack, target);
                int moved = fits ? Math.min(stack.getCount(), slot.getMaxStackSize(stack) - target.getCount()) : 0;
                if (moved <= 0) {
                    continue;
                }
                if (intoEmpty) {
                    slot.setByPlayer(stack.split(moved));
                } else {
                    target.grow(moved);
                    stack.shrink(moved);
                    slot.setChanged();
                }
            }
        }
        return stack.getCount() != before;
    }
}
