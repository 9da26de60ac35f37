package com.alretix.ancientfossils.screen;

import com.alretix.ancientfossils.item.FossilBoneItem;
import com.alretix.ancientfossils.registry.ModMenuTypes;
import com.alretix.ancientfossils.registry.ModVillagers;

import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.Slot;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

/**
 * A fossil bone in the input slot is offered for ModVillagers.emeraldValue emeralds; taking them
 * uses up one bone. Both slots sit between the bone name and the rarity line of the screen.
 */
public class PaleontologistTradeMenu extends FossilBoneMenu {
    public PaleontologistTradeMenu(int syncId, Inventory inventory) {
        super(ModMenuTypes.PALEONTOLOGIST_TRADE, syncId, inventory, 1, 116, 47);
    }

    public ItemStack inputStack() {
        return inputs.getItem(0);
    }

    @Override
    protected Slot inputSlot(int index) {
        return new Slot(inputs, index, 44, 47) {
            @Override
            public boolean mayPlace(ItemStack stack) {
                return stack.getItem() instanceof FossilBoneItem;
            }
        };
    }

    @Override
    protected ItemStack resultFor() {
        return inputStack().getItem() instanceof FossilBoneItem bone
                ? new ItemStack(Items.EMERALD, ModVillagers.emeraldValue(bone.dinosaur(), bone.bone()))
                : ItemStack.EMPTY;
    }

    @Override
    protected void consumeInputs() {
        inputs.removeItem(0, 1);
    }
}
