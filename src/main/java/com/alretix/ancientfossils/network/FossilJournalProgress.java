/*
 * Builds the fossil journal snapshot for a player from advancement progress. Before reading, it
 * scans every inventory slot and awards the matching criterion for each fossil bone and skeleton
 * display item carried. Bone progress becomes one bit mask per dinosaur, with bit = bone ordinal.
 * Display progress becomes one mask whose bit = catalog index. Advancements or criteria that are
 * absent leave their bits clear.
 */
package com.alretix.ancientfossils.network;

import com.alretix.ancientfossils.AncientFossils;
import com.alretix.ancientfossils.data.DinosaurBone;
import com.alretix.ancientfossils.data.DinosaurCatalog;
import com.alretix.ancientfossils.data.DinosaurType;
import com.alretix.ancientfossils.item.FossilBoneItem;
import com.alretix.ancientfossils.registry.ModBlocks;

import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.AdvancementProgress;
import net.minecraft.advancements.CriterionProgress;
import net.minecraft.server.ServerAdvancementManager;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;

public final class FossilJournalProgress {
    private FossilJournalProgress() {
    }

    public static FossilJournalStatePayload collect(ServerPlayer player) {
        // Must run before the reads below; otherwise newly carried items would only appear on the
        // next request.
        syncInventory(player);

        int[] boneMasks = new int[DinosaurCatalog.all().size()];
        int skeletonMask = 0;

        for (int dinosaurIndex = 0; dinosaurIndex < DinosaurCatalog.all().size(); dinosaurIndex++) {
            DinosaurType type = DinosaurCatalog.all().get(dinosaurIndex);
            AdvancementHolder bones = advancement(player, bonesAdvancementPath(type));
            // With no bones advancement for this species, its mask stays 0.
            if (bones == null) {
                continue;
            }

            AdvancementProgress progress = player.getAdvancements().getOrStartProgress(bones);
            for (DinosaurBone bone : type.requiredBones()) {
                if (isCriterionDone(progress, bone.path())) {
                    // For example, Skull (ordinal 0) and Tail (ordinal 6) found gives mask 1 + 64
                    // = 65.
                    boneMasks[dinosaurIndex] |= 1 << bone.ordinal();
                }
            }
        }

        AdvancementHolder displays = advancement(player, "journal/skeleton_displays");
        if (displays != null) {
            AdvancementProgress progress = player.getAdvancements().getOrStartProgress(displays);
            for (int dinosaurIndex = 0; dinosaurIndex < DinosaurCatalog.all().size(); dinosaurIndex++) {
                DinosaurType type = DinosaurCatalog.all().get(dinosaurIndex);
                if (isCriterionDone(progress, type.path())) {
                    skeletonMask |= 1 << dinosaurIndex;
                }
            }
        }

        return new FossilJournalStatePayload(boneMasks, skeletonMask);
    }

    private static void syncInventory(ServerPlayer player) {
        Inventory inventory = player.getInventory();
        for (int slot = 0; slot < inventory.getContainerSize(); slot++) {
            syncStack(player, inventory.getItem(slot));
        }
    }

    /**
     * Each stack awards at most one criterion. A bone item awards its species' bones advancement;
     * any other item awards the display criterion of the first catalog species whose display block
     * item it matches.
     */
    private static void syncStack(ServerPlayer player, ItemStack stack) {
        if (stack.getItem() instanceof FossilBoneItem fossil) {
            award(player, bonesAdvancementPath(fossil.dinosaur()), fossil.bone().path());
            return;
        }

        for (DinosaurType type : DinosaurCatalog.all()) {
            if (stack.is(ModBlocks.getSkeletonDisplay(type).asItem())) {
                award(player, "journal/skeleton_displays", type.path());
                return;
            }
        }
    }

    /**
     * Does nothing when the advancement id is not loaded.
     */
    private static void award(ServerPlayer player, String advancementPath, String criterion) {
        AdvancementHolder holder = advancement(player, advancementPath);
        if (holder != null) {
            player.getAdvancements().award(holder, criterion);
        }
    }

    /**
     * Resolves a path such as journal/bones/velociraptor through AncientFossils.id against the
     * server's loaded advancements; returns null when it is absent.
     */
    private static AdvancementHolder advancement(ServerPlayer player, String path) {
        ServerAdvancementManager advancements = player.level().getServer().getAdvancements();
        return advancements.get(AncientFossils.id(path));
    }

    /**
     * A criterion not defined in the advancement yields null and counts as not done.
     */
    private static boolean isCriterionDone(AdvancementProgress progress, String criterion) {
        CriterionProgress criterionProgress = progress.getCriterion(criterion);
        return criterionProgress != null && criterionProgress.isDone();
    }

    private static String bonesAdvancementPath(DinosaurType type) {
        return "journal/bones/" + type.path();
    }
}
