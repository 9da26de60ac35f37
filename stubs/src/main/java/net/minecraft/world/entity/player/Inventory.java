// Stand-in for Minecraft's Inventory: 36 slots, the first nine the hotbar, and the offhand.
package net.minecraft.world.entity.player;

import net.minecraft.world.SimpleContainer;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;

public class Inventory extends SimpleContainer {
    public static final int INVENTORY_SIZE = 36;
    public static final int SLOT_OFFHAND = 36;

    public final Player player;
    private int selected;

    public Inventory(Player player) {
        super(INVENTORY_SIZE + 1);
        this.player = player;
    }

    public ItemStack getSelectedItem() {
        return getItem(selected);
    }

    public void setSelectedItem(ItemStack stack) {
        setItem(selected, stack);
    }

    /**
     * Tops up stacks of the same item, then fills empty slots. Returns whether all of it fit.
     */
    public boolean add(ItemStack stack) {
        for (boolean intoEmpty : new boolean[] {false, true}) {
            for (int slot = 0; slot < INVENTORY_SIZE && !stack.isEmpty(); slot++) {
                ItemStack target = getItem(slot);
                if (intoEmpty && target.isEmpty()) {
                    setItem(slot, stack.split(stack.getMaxStackSize()));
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
}
