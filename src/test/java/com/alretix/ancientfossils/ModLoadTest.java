/*
 * Integration tests for the whole mod. The first starts a test game and checks what the
 * entrypoints registered: counts in the mod's own namespace, named profession, feature and payload
 * entries, the applied mixin, and the creative tab's contents and order. The second runs the
 * client main with scripted console input and checks that an unknown command prints an error and
 * the next command still runs.
 */
package com.alretix.ancientfossils;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alretix.ancientfossils.data.DinosaurBone;
import com.alretix.ancientfossils.data.DinosaurCatalog;
import com.alretix.ancientfossils.mixin.StructureTemplatePoolAccessor;
import com.alretix.ancientfossils.network.FossilJournalRequestPayload;
import com.alretix.ancientfossils.network.FossilJournalStatePayload;
import com.alretix.ancientfossils.registry.ModBlocks;
import com.alretix.ancientfossils.registry.ModItems;
import com.alretix.ancientfossils.registry.ModVillagers;
import com.alretix.ancientfossils.world.FossilWorldGeneration;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.List;
import java.util.stream.StreamSupport;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.minecraft.client.main.Main;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;

import org.junit.jupiter.api.Test;

class ModLoadTest {
    @Test
    void entrypointsRegisterTheWholeMod() {
        // Loading the entrypoints and starting the game must come before any registry is read, or
        // the counts below would be zero.
        TestGame.start();

        // countOwn counts only keys in the mod's namespace, so vanilla entries never affect these
        // totals, and any added or removed registration changes them.
        assertEquals(102, countOwn(BuiltInRegistries.ITEM));
        assertEquals(12, countOwn(BuiltInRegistries.BLOCK));
        assertEquals(2, countOwn(BuiltInRegistries.BLOCK_ENTITY_TYPE));
        assertEquals(2, countOwn(BuiltInRegistries.MENU));
        assertEquals(16, countOwn(BuiltInRegistries.VILLAGER_TYPE));
        assertSame(ModVillagers.PALEONTOLOGIST_PROFESSION, BuiltInRegistries.VILLAGER_PROFESSION.getValue(ModVillagers.PALEONTOLOGIST));
        assertSame(FossilWorldGeneration.DIG_SITE_FEATURE, BuiltInRegistries.FEATURE.getValue(AncientFossils.id("dig_site")));
        assertTrue(PayloadTypeRegistry.serverboundPlay().isRegistered(FossilJournalRequestPayload.TYPE));
        assertTrue(PayloadTypeRegistry.clientboundPlay().isRegistered(FossilJournalStatePayload.TYPE));
        // This holds only if the mixin was applied to StructureTemplatePool while loading, making
        // the vanilla class implement the accessor interface.
        assertTrue(StructureTemplatePoolAccessor.class.isAssignableFrom(StructureTemplatePool.class));

        // The tab's display stacks are reduced to their items so they can be compared with
        // registry entries.
        List<Item> tab = BuiltInRegistries.CREATIVE_MODE_TAB.getValue(AncientFossils.id("ancient_fossils"))
                .getDisplayItems().stream().map(ItemStack::getItem).toList();
        // The set counts distinct items, so the tab must hold 102 different items, the same number
        // the mod registers.
        assertEquals(102, new HashSet<>(tab).size());
        // The first seven tab entries are pinned in order: the journal and the workbench come
        // first, then the three sediment blocks, the spawn egg and the Velociraptor display.
        assertEquals(List.of(ModItems.FOSSIL_JOURNAL, ModBlocks.PALEONTOLOGY_WORKBENCH.asItem(),
                ModBlocks.FOSSILIFEROUS_SUSPICIOUS_SAND.asItem(), ModBlocks.FOSSILIFEROUS_SUSPICIOUS_GRAVEL.asItem(),
                ModBlocks.FOSSILIFEROUS_SUSPICIOUS_DIRT.asItem(), ModItems.PALEONTOLOGIST_SPAWN_EGG,
                ModBlocks.getSkeletonDisplay(DinosaurCatalog.VELOCIRAPTOR).asItem()), tab.subList(0, 7));
        // Fixed indexes pin the order of the bone items: the Velociraptor skull sits at index 14
        // and the Tyrannosaurus right rear leg at index 101.
        assertEquals(ModItems.getBoneItem(DinosaurCatalog.VELOCIRAPTOR, DinosaurBone.SKULL), tab.get(14));
        assertEquals(ModItems.getBoneItem(DinosaurCatalog.TYRANNOSAURUS_REX, DinosaurBone.RIGHT_REAR_LEG), tab.get(101));
    }

    @Test
    void consoleRunsTypedCommandsAsTheOperatorAndGoesOnAfterAnError() throws Exception {
        // The real streams are saved first so the finally block can restore them even if Main.main
        // throws, keeping later tests off the replaced streams.
        InputStream stdin = System.in;
        PrintStream stdout = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        try {
            // The first line is not a valid command, so the second one shows whether the console
            // keeps reading after an error.
            System.setIn(new ByteArrayInputStream("nonsense\nlocate structure paleontologist_plains\n".getBytes(StandardCharsets.UTF_8)));
            // Autoflush pushes each println into the buffer, so the text is there when the buffer
            // is read after main returns.
            System.setOut(new PrintStream(printed, true, StandardCharsets.UTF_8));
            Main.main(new String[0]);
        } finally {
            System.setIn(stdin);
            System.setOut(stdout);
        }

        String console = printed.toString(StandardCharsets.UTF_8);
        assertTrue(console.contains("Unknown or incomplete command: nonsense"), console);
        // (?s) lets .* match across line breaks, and the pattern allows negative x and z but only
        // a non-negative y.
        assertTrue(console.matches("(?s).*Nearest Plains village with a paleontologist house is at \\[-?\\d+, \\d+, -?\\d+] \\(\\d+ blocks away\\).*"), console);
    }

    /**
     * Walks every value of the registry and keeps those whose key namespace equals the mod id.
     */
    private static <T> long countOwn(Registry<T> registry) {
        return StreamSupport.stream(registry.spliterator(), false)
                .filter(value -> registry.getKey(value).getNamespace().equals(AncientFossils.MOD_ID))
                .count();
    }
}
