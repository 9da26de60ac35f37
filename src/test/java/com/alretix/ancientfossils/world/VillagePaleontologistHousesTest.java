/*
 * Checks that paleontologist houses are added to the vanilla village house pools and that `/locate
 * structure` finds them and moves the player there. The pool accessor exposes each pool's weighted
 * raw entries and its expanded template list. For each of the five styles, the test expects
 * exactly one house entry with weight 2 and rigid projection, appearing twice in the expanded
 * list. `locate` runs the commands, ticks the server, stops it and returns the player's chat. The
 * second test removes the plains pool before startup and checks that this is logged to stderr
 * while the other pools are still changed.
 */
package com.alretix.ancientfossils.world;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alretix.ancientfossils.AncientFossils;
import com.alretix.ancientfossils.TestGame;
import com.alretix.ancientfossils.mixin.StructureTemplatePoolAccessor;
import com.mojang.datafixers.util.Pair;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.levelgen.structure.pools.SinglePoolElement;
import net.minecraft.world.level.levelgen.structure.pools.StructurePoolElement;
import net.minecraft.world.level.levelgen.structure.pools.StructureTemplatePool;

import org.junit.jupiter.api.Test;

class VillagePaleontologistHousesTest {
    private static final List<String> STYLES = List.of("plains", "taiga", "savanna", "desert", "snowy");

    @Test
    void housesJoinTheVillagePoolsAndLocateTakesThePlayerToOne() {
        MinecraftServer server = TestGame.start();
        for (String style : STYLES) {
            StructureTemplatePoolAccessor pool = (StructureTemplatePoolAccessor) pools(server).getValue(poolKey(style));
            Identifier house = AncientFossils.id("village/" + style + "/houses/paleontologist_house");
            List<Pair<StructurePoolElement, Integer>> weighted = pool.ancient_fossils$rawTemplates().stream()
                    .filter(pair -> isHouse(pair.getFirst(), house)).toList();
            assertEquals(1, weighted.size());
            // The weight of 2 is why the expanded templates list holds the house twice.
            assertEquals(2, weighted.get(0).getSecond());
            assertEquals(StructureTemplatePool.Projection.RIGID, weighted.get(0).getFirst().getProjection());
            assertEquals(2, pool.ancient_fossils$templates().stream().filter(element -> isHouse(element, house)).count());
        }

        // A second search by the same player replaces the first, so only the plains search answers.
        List<String> replies = locate(server, "paleontologist_taiga", "paleontologist_plains");
        assertEquals(1, replies.stream().filter(reply -> reply.startsWith("Nearest")).count());
        // The coordinates are captured so the player's position can be compared with them. The y
        // value allows no minus sign.
        Matcher found = Pattern.compile("Nearest Plains village with a paleontologist house is at \\[(-?\\d+), (\\d+), (-?\\d+)] \\(\\d+ blocks away\\)")
                .matcher(replies.get(replies.size() - 1));
        assertTrue(found.matches(), replies.toString());
        ServerPlayer player = server.getPlayer();
        // The player is expected at the centre of the reported block in x and z, and exactly at
        // its y.
        assertEquals(Integer.parseInt(found.group(1)) + 0.5, player.getX());
        assertEquals(Integer.parseInt(found.group(2)), player.getY());
        assertEquals(Integer.parseInt(found.group(3)) + 0.5, player.getZ());
    }

    @Test
    void aMissingPoolIsLoggedAndSkipped() {
        // stderr is swapped only while the server starts and is always put back in `finally`, even
        // if startup throws.
        PrintStream stderr = System.err;
        ByteArrayOutputStream logged = new ByteArrayOutputStream();
        MinecraftServer server;
        try {
            System.setErr(new PrintStream(logged, true, StandardCharsets.UTF_8));
            // The hook removes the plains pool from the registry before injection runs, which is
            // what produces the logged message.
            server = TestGame.start(starting -> pools(starting).remove(poolKey("plains")));
        } finally {
            System.setErr(stderr);
        }

        assertTrue(logged.toString(StandardCharsets.UTF_8).contains(
                "Could not find village house pool minecraft:village/plains/houses for paleontologist house injection."));
        // The desert pool is still expected to be changed, with 3 raw entries, so one missing pool
        // doesn't stop the rest.
        assertEquals(3, ((StructureTemplatePoolAccessor) pools(server).getValue(poolKey("desert"))).ancient_fossils$rawTemplates().size());
        List<String> replies = locate(server, "ancient_fossils:paleontologist_plains");
        // The last reply is the failure message because no plains village can contain the house.
        assertEquals("Could not find a Plains village with a paleontologist house nearby.", replies.get(replies.size() - 1));
    }

    /**
     * Runs each search as the player, then ticks until every probe could have run, and stops the
     * server. Returns the player's replies.
     */
    private static List<String> locate(MinecraftServer server, String... targets) {
        ServerPlayer player = server.getPlayer();
        for (String target : targets) {
            // Commands run one after another before any tick, so the later search can replace the
            // earlier one.
            server.getCommands().performPrefixedCommand(player.createCommandSourceStack(), "/locate structure " + target);
        }
        for (int tick = 0; tick < 300; tick++) {
            server.tick();
        }
        server.stop();
        // Messages are read only after the server stops, so replies from pending searches are
        // already in the list.
        return player.messages().stream().map(Component::getString).toList();
    }

    private static boolean isHouse(StructurePoolElement element, Identifier house) {
        // Only single-template elements are matched, by template location. Other element kinds
        // never count as the house.
        return element instanceof SinglePoolElement single && single.getTemplateLocation().equals(house);
    }

    private static Registry<StructureTemplatePool> pools(MinecraftServer server) {
        return server.registryAccess().lookupOrThrow(Registries.TEMPLATE_POOL);
    }

    private static ResourceKey<StructureTemplatePool> poolKey(String style) {
        // Pools are keyed in the vanilla namespace as `village/<style>/houses`.
        return ResourceKey.create(Registries.TEMPLATE_POOL, Identifier.withDefaultNamespace("village/" + style + "/houses"));
    }
}
