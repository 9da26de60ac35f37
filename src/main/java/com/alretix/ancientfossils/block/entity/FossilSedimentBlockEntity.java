/*
 * Counts brush strokes on one sediment block until the chosen dinosaur's required count is
 * reached, then drops its fossil bone and sets the block to a supplied cleared state. The reward
 * is picked on the first brush and kept by registry id. That id is saved and loaded along with the
 * stroke count, so the reward stays fixed.
 */
package com.alretix.ancientfossils.block.entity;

import com.alretix.ancientfossils.data.DinosaurCatalog;
import com.alretix.ancientfossils.item.FossilBoneItem;
import com.alretix.ancientfossils.registry.ModBlockEntities;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.storage.ValueInput;
import net.minecraft.world.level.storage.ValueOutput;

public class FossilSedimentBlockEntity extends BlockEntity {
    private int brushStrokes;
    private String rewardId = "";

    public FossilSedimentBlockEntity(BlockPos pos, BlockState state) {
        super(ModBlockEntities.FOSSIL_SEDIMENT, pos, state);
    }

    public void brush(Level level, BlockPos pos, BlockState clearedState, Player player, ItemStack brush, InteractionHand hand) {
        FossilBoneItem reward = getOrCreateReward(level);
        int requiredStrokes = reward.dinosaur().brushStrokes();

        // Counting, damaging the brush and setChanged all happen before the check, so the final
        // stroke also costs durability. With a required count of 3, the first two calls return
        // here and the third drops the item.
        brushStrokes++;
        brush.hurtAndBreak(1, player, hand);
        setChanged();

        if (brushStrokes < requiredStrokes) {
            return;
        }

        ItemStack stack = new ItemStack(reward);
        ItemEntity entity = new ItemEntity(level, pos.getX() + 0.5D, pos.getY() + 0.65D, pos.getZ() + 0.5D, stack);
        entity.setDefaultPickUpDelay();
        level.addFreshEntity(entity);
        level.setBlock(pos, clearedState, Block.UPDATE_ALL);
        player.swing(hand, true);
    }

    /**
     * Falls back to a random fossil bone when rewardId is blank, unparseable or names a non-fossil
     * item. It stores the new id so later calls return the same item.
     */
    private FossilBoneItem getOrCreateReward(Level level) {
        if (!rewardId.isBlank()) {
            Identifier id = Identifier.tryParse(rewardId);
            if (id != null) {
                Item item = BuiltInRegistries.ITEM.getValue(id);
                if (item instanceof FossilBoneItem fossil) {
                    return fossil;
                }
            }
        }

        FossilBoneItem reward = DinosaurCatalog.randomFossilBone(level.getRandom());
        rewardId = BuiltInRegistries.ITEM.getKey(reward).toString();
        return reward;
    }

    @Override
    protected void saveAdditional(ValueOutput output) {
        super.saveAdditional(output);
        output.putInt("brush_strokes", brushStrokes);
        // Blank ids are omitted, and loadAdditional reads the missing key back as an empty string.
        if (!rewardId.isBlank()) {
            output.putString("reward", rewardId);
        }
    }

    @Override
    protected void loadAdditional(ValueInput input) {
        super.loadAdditional(input);
        brushStrokes = input.getIntOr("brush_strokes", 0);
        rewardId = input.getStringOr("reward", "");
    }
}
