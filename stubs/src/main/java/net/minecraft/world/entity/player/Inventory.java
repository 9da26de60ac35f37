// Stand-in for Minecraft's Inventory: 36 slots, the first nine the hotbar, and the offhand.
package net.minecraft.world.entity.player;

import java.util.Arrays;

import net.minecraft.world.Container;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public static final int INVENTORY_SIZE = 36;
    public static final int SLOT_OFFHAND = 36;

    public final Player player;
    private final ItemStack[] items = new ItemStack[INVENTORY_SIZE + 1];
    private int selected;

    public Inventory(Player player) {
        this.player = player;
        Arrays.fill(items, ItemStack.EMPTY);
    }

    public ItemStack getSelectedItem() {
        return items[selected];
    }

    public void setSelectedItem(ItemStack stack) {
        items[selected] = stack;
    }

    /**
     * Tops up stacks of the same item, then fills empty slots. Returns whether all of it fit.
     */
    public boolean add(ItemStack stack) {
        for (boolean intoEmpty : new boolean[] {false, true}) {
            for (int slot = 0; slot < INVENTORY_SIZE && !stack.isEmpty(); slot++) {
                ItemStack target = items[slot];
                if (intoEmpty && target.isEmpty()) {
                    items[slot] = stack.split(stack.getMaxStackSize());
                } else if (!intoEmpty && !target.isEmpty() && ItemStack.isSameItemSameComponents(stack, target)) {
                    int moved = Math.min(stack.getCount(), target.getMaxStackSize() - target.getCount());
                    target.grow(moved);
                    stack.shrink(moved);
                }
            }
        }
        return stack.isEmpty();
    }

    /**
     * What does not fit is dropped at the player's feet.
     */
    public void placeItemBackInInventory(ItemStack stack) {
        if (!add(stack)) {
            player.level().addFreshEntity(new ItemEntity(player.level(), player.getX(), player.getY(), player.getZ(), stack));
        }
    }

    @Override
    public int getContainerSize() {
        return items.length;
    }

    @Override
    public ItemStack getItem(int slot) {
        return items[slot];
    }

    @Override
    public void setItem(int slot, ItemStack stack) {
        items[slot] = stack;
    }

    @Override
    public ItemStack removeItem(int slot, int amount) {
        return items[slot].split(amount);
    }

    @Override
    public ItemStack removeItemNoUpdate(int slot) {
        ItemStack removed = items[slot];
        items[slot] = ItemStack.EMPTY;
        return removed;
    }

    @Override
    public void setChanged() {
    }
}
