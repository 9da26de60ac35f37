/*
 * Tests the paleontologist bone-for-emeralds trade menu from both the server side and the client
 * side. A villager is given the paleontologist setup with `ModVillagers.configurePaleontologist`.
 * The player then interacts with it, which must open both the menu and the matching client screen.
 * Slot 0 takes a bone, slot 1 shows the emerald result, and `quickMoveStack` on slot 1 carries out
 * the trade. Further tests cover a result that can't fit, other professions and the rarity-based
 * prices.
 */
package com.alretix.ancientfossils.screen;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alretix.ancientfossils.TestGame;
import com.alretix.ancientfossils.client.screen.PaleontologistTradeScreen;
import com.alretix.ancientfossils.data.DinosaurBone;
import com.alretix.ancientfossils.data.DinosaurCatalog;
import com.alretix.ancientfossils.registry.ModItems;
import com.alretix.ancientfossils.registry.ModVillagers;

import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.npc.villager.Villager;
import net.minecraft.world.entity.npc.villager.VillagerProfession;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;

import org.junit.jupiter.api.Test;

class PaleontologistTradeMenuTest {
    @Test
    void paleontologistPaysEmeraldsForABone() {
        MinecraftServer server = TestGame.start();
        ServerPlayer player = server.getPlayer();
        Villager villager = villager(server.overworld());
        // Without this step the villager is a plain one, and the interaction falls through as in
        // the farmer test.
        ModVillagers.configurePaleontologist(server.overworld(), villager, new BlockPos(0, 64, 0));

        assertEquals(InteractionResult.SUCCESS, player.interactOn(villager, InteractionHand.MAIN_HAND));
        PaleontologistTradeMenu menu = assertInstanceOf(PaleontologistTradeMenu.class, player.containerMenu);
        assertInstanceOf(PaleontologistTradeScreen.class, Minecraft.getInstance().screen);

        menu.getSlot(0).set(new ItemStack(ModItems.getBoneItem(DinosaurCatalog.TYRANNOSAURUS_REX, DinosaurBone.SKULL)));
        // The result slot is read only after one server tick.
        server.tick();
        ItemStack emeralds = menu.getSlot(1).getItem();
        assertTrue(emeralds.is(Items.EMERALD));
        // A Tyrannosaurus Rex skull is expected to be worth 14 emeralds.
        assertEquals(14, emeralds.getCount());
        // The screen is rendered so the test can check that the bone's name and rarity label
        // appear in the drawn text.
        List<String> drawn = Minecraft.getInstance().renderScreen().texts();
        assertTrue(drawn.contains("Tyrannosaurus Rex Skull"), drawn.toString());
        assertTrue(drawn.contains("Rarity: Very Rare"), drawn.toString());

        menu.quickMoveStack(player, 1);
        assertTrue(menu.inputStack().isEmpty());
        assertTrue(menu.getSlot(1).getItem().isEmpty());
        // The emeralds are expected in player inventory slot 8, and both the input and result
        // slots end up empty.
        assertTrue(player.getInventory().getItem(8).is(Items.EMERALD));
        assertEquals(14, player.getInventory().getItem(8).getCount());
    }

    @Test
    void aResultThatDoesNotFitLosesNothing() {
        MinecraftServer server = TestGame.start();
        ServerPlayer player = server.getPlayer();
        // The menu is built directly with a container id of 1, so no villager is needed.
        PaleontologistTradeMenu menu = new PaleontologistTradeMenu(1, player.getInventory());
        // Fills every main inventory slot with full bone stacks so that only the emerald stack
        // placed next has room.
        for (int slot = 0; slot < Inventory.INVENTORY_SIZE; slot++) {
            player.getInventory().setItem(slot, new ItemStack(Items.BONE, 64));
        }
        // Slot 0 holds 60 emeralds, so at most 4 of the 14 could join it.
        player.getInventory().setItem(0, new ItemStack(Items.EMERALD, 60));
        menu.getSlot(0).set(new ItemStack(ModItems.getBoneItem(DinosaurCatalog.TYRANNOSAURUS_REX, DinosaurBone.SKULL)));

        menu.quickMoveStack(player, 1);
        // The bone stays in the input, so the trade is not taken. The sum of 60 + 14 = 74 checks
        // that no emeralds were lost or created, however they end up split between slot 0 and the
        // result slot.
        assertEquals(1, menu.inputStack().getCount());
        assertEquals(74, player.getInventory().getItem(0).getCount() + menu.getSlot(1).getItem().getCount());
    }

    @Test
    void otherProfessionsKeepTheVanillaInteraction() {
        MinecraftServer server = TestGame.start();
        Villager farmer = villager(server.overworld());
        farmer.setVillagerData(farmer.getVillagerData().withProfession(server.registryAccess(), VillagerProfession.FARMER));

        // PASS with no open menu means the paleontologist handling left this villager alone.
        assertEquals(InteractionResult.PASS, server.getPlayer().interactOn(farmer, InteractionHand.MAIN_HAND));
        assertNull(server.getPlayer().containerMenu);
    }

    @Test
    void bonesPayMoreTheRarerTheyAre() {
        // Prices and labels rise with rarity: 3 emeralds is Common, 9 is Rare, and a Carnotaurus
        // jaw is Very Rare.
        assertEquals(3, ModVillagers.emeraldValue(DinosaurCatalog.VELOCIRAPTOR, DinosaurBone.RIGHT_FRONT_LEG));
        assertEquals("Common", ModVillagers.tradeRarityLabel(DinosaurCatalog.VELOCIRAPTOR, DinosaurBone.RIGHT_FRONT_LEG));
        assertEquals(9, ModVillagers.emeraldValue(DinosaurCatalog.TRICERATOPS, DinosaurBone.RIB_CAGE));
        assertEquals("Rare", ModVillagers.tradeRarityLabel(DinosaurCatalog.TRICERATOPS, DinosaurBone.RIB_CAGE));
        assertEquals("Very Rare", ModVillagers.tradeRarityLabel(DinosaurCatalog.CARNOTAURUS, DinosaurBone.JAW));
    }

    private static Villager villager(ServerLevel level) {
        // The STRUCTURE spawn reason matches how the other tests create villagers. Adding the
        // villager to the level lets the player interact with it.
        Villager villager = EntityType.VILLAGER.create(level, EntitySpawnReason.STRUCTURE);
        level.addFreshEntity(villager);
        return villager;
    }
}
