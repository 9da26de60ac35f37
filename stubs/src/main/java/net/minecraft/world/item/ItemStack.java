// Stand-in for Minecraft's ItemStack: an item, a count and the damage taken.
package net.minecraft.world.item;

import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.level.ItemLike;

public final class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(Items.AIR, 0);

    private final Item item;
    private int count;
    private int damage;

    public ItemStack(ItemLike item) {
        this(item, 1);
    }

    public ItemStack(ItemLike item, int count) {
        this.item = item.asItem();
        this.count = count;
    }

    public static boolean isSameItemSameComponents(ItemStack first, ItemStack second) {
        // Only damage is compared here; the game compares every data component, such as a custom
        // name.
        return first.getItem() == second.getItem() && first.damage == second.damage;
    }

    public boolean isEmpty() {
        return item == Items.AIR || count <= 0;
    }

    public Item getItem() {
        return isEmpty() ? Items.AIR : item;
    }

    public boolean is(Item other) {
        return getItem() == other;
    }

    public int getCount() {
        return isEmpty() ? 0 : count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void grow(int amount) {
        count += amount;
    }

    public void shrink(int amount) {
        count -= amount;
    }

    public int getMaxStackSize() {
        return getItem().getDefaultMaxStackSize();
    }

    public int getDamageValue() {
        return damage;
    }

    public ItemStack copy() {
        ItemStack copy = new ItemStack(getItem(), getCount());
        copy.damage = damage;
        return copy;
    }

    /**
     * Takes up to amount off this stack into a new one.
     */
    public ItemStack split(int amount) {
        int taken = Math.min(amount, getCount());
        ItemStack part = copy();
        part.setCount(taken);
        shrink(taken);
        return part;
    }

    public Component getHoverName() {
        return getItem().getName(this);
    }

    /**
     * Wears the item; when the damage reaches the maximum, the item breaks and the stack shrinks.
     */
    public void hurtAndBreak(int amount, LivingEntity entity, InteractionHand hand) {
        if (getItem().getMaxDamage() <= 0) {
            return;
        }
        // The entity is ignored here: the game spares creative players' items and lets Unbreaking
        // cut the damage.
        damage += amount;
        if (damage >= getItem().getMaxDamage()) {
            shrink(1);
            damage = 0;
        }
    }

    @Override
    public String toString() {
        return getCount() + " " + getHoverName().getString();
    }
}
