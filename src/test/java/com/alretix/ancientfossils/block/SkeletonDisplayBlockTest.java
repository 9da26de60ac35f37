/*
 * Tests for placing, marking and breaking a multi-cell skeleton display, all done through the
 * server's game mode. A display item is used on the top face of a sand floor, and the tests then
 * look at every display cell in a fixed box around it. They check how many cells the display fills
 * and that only the origin has a block entity. They also check that copper on any cell adds the
 * plaque to the origin, that placement is refused if a cell is taken, and that breaking any cell
 * removes the whole display with one drop at the origin.
 */
package com.alretix.ancientfossils.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alretix.ancientfossils.AncientFossils;
import com.alretix.ancientfossils.TestGame;
import com.alretix.ancientfossils.data.DinosaurCatalog;
import com.alretix.ancientfossils.data.DinosaurType;
import com.alretix.ancientfossils.registry.ModBlocks;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;

import org.junit.jupiter.api.Test;

class SkeletonDisplayBlockTest {
    private static final BlockPos FLOOR = new BlockPos(0, 63, 0);
    /**
     * The display is placed on the floor's top face, so its origin cell is one block above the
     * floor.
     */
    private static final BlockPos ORIGIN = FLOOR.above();

    @Test
    void displayFillsItsBoxTakesAPlaqueAndBreaksWhole() {
        MinecraftServer server = TestGame.start();
        ServerLevel level = server.overworld();
        SkeletonDisplayBlock display = place(server, DinosaurCatalog.TYRANNOSAURUS_REX);

        List<BlockPos> cells = cells(level, display);
        // The Tyrannosaurus display fills 7 * 3 * 6 = 126 cells.
        assertEquals(7 * 3 * 6, cells.size());
        // Only the origin cell holds a block entity; every other cell is block state alone.
        assertEquals(List.of(ORIGIN), cells.stream().filter(cell -> level.getBlockEntity(cell) != null).toList());

        // A heightOffset of 5 picks a cell on the top layer, away from the origin.
        BlockPos top = cells.stream().filter(cell -> level.getBlockState(cell).getValue(SkeletonDisplayBlock.PART).heightOffset() == 5).findFirst().orElseThrow();
        ItemStack copper = new ItemStack(Items.COPPER_INGOT, 3);
        // Copper used on a far cell still counts, and exactly one ingot of the three is taken.
        assertEquals(InteractionResult.SUCCESS, TestGame.useOn(server, copper, top, Direction.UP));
        assertEquals(2, copper.getCount());
        // The plaque flag is read from the origin cell's state, even though the copper was used on
        // the top layer.
        assertTrue(level.getBlockState(ORIGIN).getValue(SkeletonDisplayBlock.PLAQUE));
        assertTrue(level.playedSounds().contains(SoundEvents.COPPER_PLACE));
        assertTrue(server.getPlayer().getAdvancements()
                .getOrStartProgress(server.getAdvancements().get(AncientFossils.id("museum_plaque"))).isDone());
        // The two-word name is rendered as two lines.
        assertEquals(List.of("Tyrannosaurus", "Rex"), Minecraft.getInstance().renderBlockEntity(level.getBlockEntity(ORIGIN)).texts());

        // A cell with a widthOffset of 2 is a side cell, and breaking it must take down the whole
        // box.
        BlockPos side = cells.stream().filter(cell -> level.getBlockState(cell).getValue(SkeletonDisplayBlock.PART).widthOffset() == 2).findFirst().orElseThrow();
        server.getPlayer().gameMode.destroyBlock(side);
        assertTrue(cells(level, display).isEmpty());
        // Every entity is cast to ItemEntity, so any other entity in the level would fail the test
        // here.
        List<ItemEntity> drops = level.getAllEntities().stream().map(ItemEntity.class::cast).toList();
        assertEquals(1, drops.size());
        assertTrue(drops.get(0).getItem().is(display.asItem()));
        // The single drop appears at the origin's height plus 0.5, here 64.5, not at the broken
        // side cell.
        assertEquals(ORIGIN.getY() + 0.5, drops.get(0).getY());
    }

    @Test
    void placementIsRefusedWhenACellOfTheBoxIsTaken() {
        MinecraftServer server = TestGame.start();
        // ORIGIN.above(3) is y 67, a cell inside the display's box.
        server.overworld().setBlock(ORIGIN.above(3), Blocks.SAND.defaultBlockState(), Block.UPDATE_ALL);

        SkeletonDisplayBlock display = place(server, DinosaurCatalog.TYRANNOSAURUS_REX);
        assertTrue(cells(server.overworld(), display).isEmpty());
        // A refused placement leaves the one display item in the player's hand.
        assertEquals(1, server.getPlayer().getInventory().getSelectedItem().getCount());
    }

    @Test
    void plaqueLabelStaysOnOneLineWithoutASpaceAndIsHiddenWithoutAPlaque() {
        MinecraftServer server = TestGame.start();
        place(server, DinosaurCatalog.VELOCIRAPTOR);
        // Without a plaque the label draws no text at all.
        assertEquals(List.of(), Minecraft.getInstance().renderBlockEntity(server.overworld().getBlockEntity(ORIGIN)).texts());

        TestGame.useOn(server, new ItemStack(Items.NAME_TAG), ORIGIN, Direction.UP);
        // A name with no space stays on a single line.
        assertEquals(List.of("Velociraptor"), Minecraft.getInstance().renderBlockEntity(server.overworld().getBlockEntity(ORIGIN)).texts());
    }

    private static SkeletonDisplayBlock place(MinecraftServer server, DinosaurType type) {
        // The sand floor gives the display something to stand on; the item is used on its top
        // face, so the display starts at ORIGIN.
        server.overworld().setBlock(FLOOR, Blocks.SAND.defaultBlockState(), Block.UPDATE_ALL);
        SkeletonDisplayBlock display = ModBlocks.getSkeletonDisplay(type);
        TestGame.useOn(server, new ItemStack(display), FLOOR, Direction.UP);
        return display;
    }

    private static List<BlockPos> cells(ServerLevel level, SkeletonDisplayBlock display) {
        List<BlockPos> cells = new ArrayList<>();
        // The search covers x and z from -8 to 8 and y from 64 to 70, so a display that reaches
        // outside this box would be under-counted.
        for (int x = -8; x <= 8; x++) {
            for (int y = 64; y <= 70; y++) {
                for (int z = -8; z <= 8; z++) {
                    if (level.getBlockState(new BlockPos(x, y, z)).is(display)) {
                        cells.add(new BlockPos(x, y, z));
                    }
                }
            }
        }
        return cells;
    }
}
