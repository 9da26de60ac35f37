/*
 * Tests for brushing fossiliferous sediment through the server's game mode. Each test places a
 * sediment block at one position in a fresh game and uses items on its top face. The tests check
 * that brushing drops exactly one bone after as many strokes as that bone's dinosaur needs, that
 * the stroke count and the chosen reward survive a save and reload of the block entity, and that
 * other items leave the count at zero.
 */
package com.alretix.ancientfossils.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alretix.ancientfossils.TestGame;
import com.alretix.ancientfossils.block.entity.FossilSedimentBlockEntity;
import com.alretix.ancientfossils.item.FossilBoneItem;
import com.alretix.ancientfossils.registry.ModBlocks;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

import org.junit.jupiter.api.Test;

class FossilSedimentBlockTest {
    /**
     * One position for every test; each test starts a fresh game, so no block or drop carries over
     * between tests.
     */
    private static final BlockPos POS = new BlockPos(0, 63, 0);

    @Test
    void brushingClearsTheGravelAndDropsOneBone() {
        MinecraftServer server = TestGame.start();
        ServerLevel level = server.overworld();
        level.setBlock(POS, ModBlocks.FOSSILIFEROUS_SUSPICIOUS_GRAVEL.defaultBlockState(), Block.UPDATE_ALL);
        ItemStack brush = new ItemStack(Items.BRUSH);

        // The helper returns how many strokes it took for the block to stop being sediment.
        int strokes = brushUntilCleared(server, brush);

        List<FossilBoneItem> bones = droppedBones(level);
        assertEquals(1, bones.size());
        // The stroke count matches the dropped bone's dinosaur, so the reward decides how long
        // brushing takes.
        assertEquals(bones.get(0).dinosaur().brushStrokes(), strokes);
        // The brush loses one point of durability per stroke, so its damage equals the number of
        // strokes.
        assertEquals(strokes, brush.getDamageValue());
        // The cleared state is plain gravel, matching the kind of sediment placed.
        assertTrue(level.getBlockState(POS).is(Blocks.GRAVEL));
    }

    @Test
    void strokesAndRewardSurviveSavingAndLoading() {
        MinecraftServer server = TestGame.start();
        ServerLevel level = server.overworld();
        level.setBlock(POS, ModBlocks.FOSSILIFEROUS_SUSPICIOUS_SAND.defaultBlockState(), Block.UPDATE_ALL);
        // One stroke before saving gives the block entity a non-zero count to persist.
        TestGame.useOn(server, new ItemStack(Items.BRUSH), POS, Direction.UP);

        // Saving the entity, building a new one from the same state, loading the saved values into
        // it and putting it in place of the old one checks the whole save and load cycle.
        ValueOutput saved = new ValueOutput();
        level.getBlockEntity(POS).saveWithoutMetadata(saved);
        FossilSedimentBlockEntity loaded = new FossilSedimentBlockEntity(POS, level.getBlockState(POS));
        loaded.loadWithComponents(new ValueInput(saved.values()));
        level.setBlockEntity(loaded);
        // The total adds the stroke made before saving, so a count lost in the reload would make
        // it exceed brushStrokes.
        int strokes = 1 + brushUntilCleared(server, new ItemStack(Items.BRUSH));

        FossilBoneItem bone = droppedBones(level).get(0);
        // The saved reward key holds the registry id of the bone that later dropped, so the reward
        // was fixed before saving and kept through loading.
        assertEquals(saved.values().get("reward"), BuiltInRegistries.ITEM.getKey(bone).toString());
        assertEquals(bone.dinosaur().brushStrokes(), strokes);
        assertTrue(level.getBlockState(POS).is(Blocks.SAND));
    }

    @Test
    void otherItemsDoNotBrush() {
        MinecraftServer server = TestGame.start();
        ServerLevel level = server.overworld();
        level.setBlock(POS, ModBlocks.FOSSILIFEROUS_SUSPICIOUS_DIRT.defaultBlockState(), Block.UPDATE_ALL);

        // A non-brush item goes to the base block behaviour, which this test expects to return
        // PASS.
        assertEquals(InteractionResult.PASS, TestGame.useOn(server, new ItemStack(Items.PAPER), POS, Direction.UP));
        ValueOutput saved = new ValueOutput();
        level.getBlockEntity(POS).saveWithoutMetadata(saved);
        // The saved count stays at zero, so the paper counted no stroke.
        assertEquals(0, saved.values().get("brush_strokes"));
    }

    private static int brushUntilCleared(MinecraftServer server, ItemStack brush) {
        int strokes = 0;
        // The cap of 20 stops the loop if the block never clears; the assertions that follow then
        // fail instead of the test hanging.
        while (server.overworld().getBlockState(POS).getBlock() instanceof FossilSedimentBlock && strokes < 20) {
            assertEquals(InteractionResult.SUCCESS, TestGame.useOn(server, brush, POS, Direction.UP));
            strokes++;
        }
        return strokes;
    }

    /**
     * Collects the fossil bone items held by every dropped item entity in the level, ignoring all
     * other entities.
     */
    private static List<FossilBoneItem> droppedBones(ServerLevel level) {
        return level.getAllEntities().stream()
                .filter(entity -> entity instanceof ItemEntity item && item.getItem().getItem() instanceof FossilBoneItem)
                .map(entity -> (FossilBoneItem) ((ItemEntity) entity).getItem().getItem())
                .toList();
    }
}
