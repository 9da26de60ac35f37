package com.alretix.ancientfossils.item;

import com.alretix.ancientfossils.registry.ModVillagers;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.context.UseOnContext;

/**
 * Spawns a villager set up as a paleontologist, the same way the dig site does.
 */
public class PaleontologistSpawnEggItem extends Item {
    public PaleontologistSpawnEggItem(Properties properties) {
        super(properties);
    }

    @Override
    public InteractionResult useOn(UseOnContext context) {
        if (!(context.getLevel() instanceof ServerLevel level)) {
            return InteractionResult.SUCCESS;
        }

        Villager villager = EntityType.VILLAGER.create(level, EntitySpawnReason.SPAWN_ITEM_USE);
        // The villager stands in the cell in front of the clicked face, e.g. on top of the block.
        BlockPos pos = context.getClickedPos().relative(context.getClickedFace());
        villager.snapTo(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, 0.0F, 0.0F);
        ModVillagers.configurePaleontologist(level, villager, pos);
        level.addFreshEntity(villager);
        // Creative players keep the egg.
        if (!context.getPlayer().getAbilities().instabuild) {
            context.getItemInHand().shrink(1);
        }
        return InteractionResult.SUCCESS;
    }
}
