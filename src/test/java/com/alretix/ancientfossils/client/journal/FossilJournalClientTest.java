/*
 * Client tests for the fossil journal screen. The first gives the player some bones and a display,
 * opens the journal and checks the progress text the screen draws. It then clicks the arrows and a
 * list row and closes the screen, with every click given relative to the panel's top-left corner.
 * The second checks the loading text when no answer arrives and the unavailable text after the
 * client disconnects.
 */
package com.alretix.ancientfossils.client.journal;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alretix.ancientfossils.TestGame;
import com.alretix.ancientfossils.client.screen.FossilJournalScreen;
import com.alretix.ancientfossils.data.DinosaurBone;
import com.alretix.ancientfossils.data.DinosaurCatalog;
import com.alretix.ancientfossils.registry.ModBlocks;
import com.alretix.ancientfossils.registry.ModItems;

import java.util.Collections;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.input.MouseButtonEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.item.ItemStack;

import org.junit.jupiter.api.Test;

class FossilJournalClientTest {
    /**
     * The panel is 336 by 224 and centred in the GUI, so the clicks below add their offsets to
     * this corner.
     */
    private static final int PANEL_X = (Minecraft.GUI_WIDTH - 336) / 2;
    private static final int PANEL_Y = (Minecraft.GUI_HEIGHT - 224) / 2;

    @Test
    void journalShowsTheProgressTheServerSends() {
        MinecraftServer server = TestGame.start();
        server.getPlayer().setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.FOSSIL_JOURNAL));
        // Two Triceratops bones and one Velociraptor display are the progress the journal is
        // expected to report.
        server.getPlayer().getInventory().add(new ItemStack(ModItems.getBoneItem(DinosaurCatalog.TRICERATOPS, DinosaurBone.SKULL)));
        server.getPlayer().getInventory().add(new ItemStack(ModItems.getBoneItem(DinosaurCatalog.TRICERATOPS, DinosaurBone.TAIL)));
        server.getPlayer().getInventory().add(new ItemStack(ModBlocks.getSkeletonDisplay(DinosaurCatalog.VELOCIRAPTOR)));
        server.tick();
        Minecraft client = Minecraft.getInstance();

        client.gameMode.useItem(client.player, InteractionHand.MAIN_HAND);
        FossilJournalScreen screen = assertInstanceOf(FossilJournalScreen.class, client.screen);
        List<String> drawn = client.renderScreen().texts();
        // Each line below has to match the server's reported progress exactly, including the
        // spacing.
        assertTrue(drawn.contains("2/11 bones"), drawn.toString());
        assertTrue(drawn.contains("Display complete"), drawn.toString());
        // The totals line counts the two bones and the single display against the whole catalogue.
        assertTrue(drawn.contains("2/88 bones   1/8 displays"), drawn.toString());

        // The previous arrow on the Field Guide wraps to the last dinosaur, whose page repeats its name.
        screen.mouseClicked(new MouseButtonEvent(PANEL_X + 150, PANEL_Y + 200, 0), false);
        assertEquals(2, Collections.frequency(client.renderScreen().texts(), "Tyrannosaurus Rex"));
        // A click on the Triceratops row opens its page; the next arrow then moves to Stegosaurus.
        screen.mouseClicked(new MouseButtonEvent(PANEL_X + 20, PANEL_Y + 43 + 2 * 16 + 4, 0), false);
        assertTrue(client.renderScreen().texts().contains("Rare fossil"));
        screen.mouseClicked(new MouseButtonEvent(PANEL_X + 180, PANEL_Y + 200, 0), false);
        assertEquals(2, Collections.frequency(client.renderScreen().texts(), "Stegosaurus"));

        // A click 60 pixels in from the panel's right edge, near the bottom, closes the journal,
        // leaving no screen open.
        screen.mouseClicked(new MouseButtonEvent(PANEL_X + 336 - 60, PANEL_Y + 200, 0), false);
        assertNull(client.screen);
    }

    @Test
    void journalWaitsForAServerThatAnswersAndSaysWhenThereIsNone() {
        TestGame.start();
        Minecraft client = Minecraft.getInstance();
        // The client holds a journal the server does not know of, so the request gets no answer.
        client.player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(ModItems.FOSSIL_JOURNAL));
        client.gameMode.useItem(client.player, InteractionHand.MAIN_HAND);
        // With no answer, the screen shows the loading text rather than progress.
        assertTrue(client.renderScreen().texts().contains(text("screen.ancient_fossils.fossil_journal.loading")));

        client.disconnect();
        client.gameMode.useItem(client.player, InteractionHand.MAIN_HAND);
        // Once disconnected, the same use shows the unavailable text instead of waiting.
        assertTrue(client.renderScreen().texts().contains(text("screen.ancient_fossils.fossil_journal.unavailable")));
    }

    /**
     * Resolves a translation key to the string the screen would draw, so the check doesn't depend
     * on the wording in the language file.
     */
    private static String text(String key) {
        return Component.translatable(key).getString();
    }
}
