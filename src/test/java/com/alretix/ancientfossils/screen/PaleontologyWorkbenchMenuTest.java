/*
 * Drives the paleontology workbench from placing it through to closing its menu. The block is
 * placed and opened with `TestGame.useOn`, and the test checks the client screen's texture and
 * title. It then fills one slot per bone kind and takes the skeleton display from the result slot.
 * Next it checks that a bone from a different dinosaur clears the result, and that closing the
 * menu gives every input stack back to the player. `bones` makes Stegosaurus bone stacks, and
 * `count` totals an item across the whole inventory.
 */
package com.alretix.ancientfossils.screen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alretix.ancientfossils.AncientFossils;
import com.alretix.ancientfossils.TestGame;
import com.alretix.ancientfossils.block.PaleontologyWorkbenchBlock;
import com.alretix.ancientfossils.client.screen.PaleontologyWorkbenchScreen;
import com.alretix.ancientfossils.data.DinosaurBone;
import com.alretix.ancientfossils.data.DinosaurCatalog;
import com.alretix.ancientfossils.registry.ModBlocks;
import com.alretix.ancientfossils.registry.ModItems;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphicsExtractor;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class PaleontologyWorkbenchMenuTest {
    /**
     * Bone slots are indexed by `DinosaurBone` ordinal and come first, so the result slot's index
     * equals the number of bone kinds.
     */
    private static final int RESULT_SLOT = DinosaurBone.values().length;

    @Test
    void assemblesOneDinosaursBonesIntoItsSkeletonDisplay() {
        MinecraftServer server = TestGame.start();
        ServerPlayer player = server.getPlayer();
        BlockPos floor = new BlockPos(0, 63, 0);
        server.overworld().setBlock(floor, Blocks.SAND.defaultBlockState(), Block.UPDATE_ALL);
        // With the player turned to yaw 180, the workbench is expected to be placed facing south.
        player.setYRot(180.0F);

        TestGame.useOn(server, new ItemStack(ModBlocks.PALEONTOLOGY_WORKBENCH), floor, Direction.UP);
        assertEquals(Direction.SOUTH, server.overworld().getBlockState(floor.above()).getValue(PaleontologyWorkbenchBlock.FACING));
        TestGame.useOn(server, ItemStack.EMPTY, floor.above(), Direction.UP);
        PaleontologyWorkbenchMenu menu = assertInstanceOf(PaleontologyWorkbenchMenu.class, player.containerMenu);
        assertInstanceOf(PaleontologyWorkbenchScreen.class, Minecraft.getInstance().screen);
        GuiGraphicsExtractor drawn = Minecraft.getInstance().renderScreen();
        assertEquals(List.of(AncientFossils.id("textures/gui/container/paleontology_workbench.png")), drawn.textures());
        assertEquals(List.of("Paleontology Workbench"), drawn.texts());

        // Each bone slot accepts only its own bone kind, so a jaw can't go in the skull slot.
        assertFalse(menu.getSlot(DinosaurBone.SKULL.ordinal()).mayPlace(bones(DinosaurBone.JAW, 1)));
        for (DinosaurBone bone : DinosaurBone.values()) {
            // Two of each bone, so one assembly leaves exactly one of each behind.
            menu.getSlot(bone.ordinal()).set(bones(bone, 2));
        }
        Item display = ModBlocks.getSkeletonDisplay(DinosaurCatalog.STEGOSAURUS).asItem();
        assertTrue(menu.getSlot(RESULT_SLOT).getItem().is(display));

        // Taking the result uses up one of each input and puts one display in the inventory.
        menu.quickMoveStack(player, RESULT_SLOT);
        for (DinosaurBone bone : DinosaurBone.values()) {
            assertEquals(1, menu.getSlot(bone.ordinal()).getItem().getCount());
        }
        assertEquals(1, count(player.getInventory(), display));

        // `set` replaces the remaining Stegosaurus tail with a Triceratops tail. This mixes
        // dinosaurs, so no display is offered.
        menu.getSlot(DinosaurBone.TAIL.ordinal()).set(new ItemStack(ModItems.getBoneItem(DinosaurCatalog.TRICERATOPS, DinosaurBone.TAIL)));
        assertTrue(menu.getSlot(RESULT_SLOT).getItem().isEmpty());

        // Closing empties every bone slot into the inventory. The Stegosaurus tail was already
        // overwritten, so the player gets none back, only the Triceratops tail.
        player.closeContainer();
        for (DinosaurBone bone : DinosaurBone.values()) {
            assertTrue(menu.getSlot(bone.ordinal()).getItem().isEmpty());
            assertEquals(bone == DinosaurBone.TAIL ? 0 : 1, count(player.getInventory(), bones(bone, 1).getItem()));
        }
        assertEquals(1, count(player.getInventory(), ModItems.getBoneItem(DinosaurCatalog.TRICERATOPS, DinosaurBone.TAIL)));
    }

    private static ItemStack bones(DinosaurBone bone, int count) {
        return new ItemStack(ModItems.getBoneItem(DinosaurCatalog.STEGOSAURUS, bone), count);
    }

    private static int count(Inventory inventory, Item item) {
        int count = 0;
        for (int slot = 0; slot < inventory.getContainerSize(); slot++) {
            // Adds up stack sizes across every slot, because returned items may be spread over
            // several stacks.
            count += inventory.getItem(slot).is(item) ? inventory.getItem(slot).getCount() : 0;
        }
        return count;
    }
}
