/*
 * Adds /locate structure aliases that find a village of a given style containing this mod's
 * paleontologist house, then teleport the player there. Running the command only queues a search;
 * the actual work is spread across server ticks. On each tick, every queued search checks one
 * probe point. A probe asks the chunk generator for the nearest village, skips villages already
 * seen, and loads that village's structure start to look for the house template among its pieces.
 * A search ends when it finds the house, runs out of probes, or reaches its cap on inspected
 * villages. A new search from the same player replaces the old one, and all searches are dropped
 * when the server stops.
 */
package com.alretix.ancientfossils.command;

import com.alretix.ancientfossils.AncientFossils;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.DynamicCommandExceptionType;
import com.mojang.datafixers.util.Pair;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;

import net.fabricmc.fabric.api.command.v2.CommandRegistrationCallback;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.minecraft.ChatFormatting;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.HolderSet;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.ClickEvent;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.HoverEvent;
import net.minecraft.network.chat.MutableComponent;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.level.ChunkPos;
import net.minecraft.world.level.chunk.ChunkAccess;
import net.minecraft.world.level.chunk.status.ChunkStatus;
import net.minecraft.world.level.levelgen.structure.BoundingBox;
import net.minecraft.world.level.levelgen.structure.PoolElementStructurePiece;
import net.minecraft.world.level.levelgen.structure.Structure;
import net.minecraft.world.level.levelgen.structure.StructurePiece;
import net.minecraft.world.level.levelgen.structure.StructureStart;
import net.minecraft.world.level.levelgen.structure.pools.SinglePoolElement;

public final class ModCommands {
    /**
     * Used as the search radius for the first probe, the one at the command's own position.
     */
    private static final int SEARCH_RADIUS = 100;
    /**
     * Probe rings are placed every 1536 blocks out to 12288, which gives 8 rings.
     */
    private static final int HOUSE_SEARCH_RADIUS_BLOCKS = 12288;
    private static final int HOUSE_SEARCH_STEP_BLOCKS = 1536;
    private static final int PROBE_SEARCH_RADIUS = 48;
    /**
     * Caps how many distinct villages one search will open up and scan for the house.
     */
    private static final int MAX_CANDIDATES_TO_INSPECT = 96;
    /**
     * With one probe per tick, a search that never finds a house ends after at most 289 ticks, one
     * for each probe.
     */
    private static final int PROBES_PER_TICK = 1;
    /**
     * Searches still in progress. They are added by command runs and advanced and removed by the
     * end-of-tick callback.
     */
    private static final List<PaleontologistHouseSearch> ACTIVE_SEARCHES = new ArrayList<>();

    private static final DynamicCommandExceptionType ERROR_VANILLA_STRUCTURE_MISSING =
            new DynamicCommandExceptionType(target -> Component.literal("Could not find vanilla structure " + target + "."));

    private ModCommands() {
    }

    /**
     * Hooks up the command aliases, the per-tick search driver, and the cleanup that clears
     * pending searches when the server stops.
     */
    public static void initialize() {
        CommandRegistrationCallback.EVENT.register((dispatcher, registryAccess, environment) ->
                registerLocateAliases(dispatcher));
        ServerTickEvents.END_SERVER_TICK.register(server -> tickSearches());
        ServerLifecycleEvents.SERVER_STOPPED.register(server -> ACTIVE_SEARCHES.clear());
    }

    /**
     * Each village style gets two literals under locate structure, such as paleontologist_plains
     * and ancient_fossils:paleontologist_plains, and both run the same search.
     */
    private static void registerLocateAliases(CommandDispatcher<CommandSourceStack> dispatcher) {
        LiteralArgumentBuilder<CommandSourceStack> locate = Commands.literal("locate")
                .requires(Commands.hasPermission(Commands.LEVEL_GAMEMASTERS));
        LiteralArgumentBuilder<CommandSourceStack> structure = Commands.literal("structure");

        for (PaleontologistVillageTarget target : PaleontologistVillageTarget.values()) {
            structure.then(alias(target.commandName(), target));
            structure.then(alias(target.namespacedCommandName(), target));
        }

        locate.then(structure);
        dispatcher.register(locate);
    }

    private static LiteralArgumentBuilder<CommandSourceStack> alias(
            String name,
            PaleontologistVillageTarget target
    ) {
        return Commands.literal(name)
                .executes(context -> locatePaleontologistVillage(context, target));
    }

    private static int locatePaleontologistVillage(
            CommandContext<CommandSourceStack> context,
            PaleontologistVillageTarget target
    ) throws CommandSyntaxException {
        CommandSourceStack source = context.getSource();
        ServerLevel level = source.getLevel();
        // The origin is the command source's position, so console or command-block runs search
        // around their own location.
        BlockPos origin = BlockPos.containing(source.getPosition());
        // A missing vanilla village structure throws here, before any search is queued.
        Holder.Reference<Structure> village = villageStructure(level, target);
        startSearch(new PaleontologistHouseSearch(source, level, origin, village, target, villageProbes(origin)));

        // This message only confirms the search has started; the result or failure is sent later
        // from tick().
        source.sendSuccess(() -> Component.literal(
                "Searching nearby " + target.displayName() + " villages for a paleontologist house..."), false);
        return 1;
    }

    private static Holder.Reference<Structure> villageStructure(
            ServerLevel level,
            PaleontologistVillageTarget target
    ) throws CommandSyntaxException {
        Registry<Structure> structures = level.registryAccess().lookupOrThrow(Registries.STRUCTURE);
        // For example, SNOWY builds the key minecraft:village_snowy.
        ResourceKey<Structure> key = ResourceKey.create(
                Registries.STRUCTURE,
                Identifier.parse("minecraft:village_" + target.villageStyle())
        );

        return structures.get(key)
                .orElseThrow(() -> ERROR_VANILLA_STRUCTURE_MISSING.create(key.identifier()));
    }

    private static void startSearch(PaleontologistHouseSearch search) {
        // Replacement needs a player UUID on both sides, so searches from non-player sources never
        // replace one another.
        ACTIVE_SEARCHES.removeIf(active -> active.isForSamePlayer(search));
        ACTIVE_SEARCHES.add(search);
    }

    /**
     * Removing through the iterator lets finished searches drop out mid-loop. A search returning
     * true has already sent its final message.
     */
    private static void tickSearches() {
        Iterator<PaleontologistHouseSearch> searches = ACTIVE_SEARCHES.iterator();
        while (searches.hasNext()) {
            if (searches.next().tick()) {
                searches.remove();
            }
        }
    }

    /**
     * The origin probe comes first, then rings from nearest to farthest. Each ring covers its top
     * and bottom edges including the corners, then its sides without the corners, so every point
     * is listed once. A ring k steps out adds (2k+1)*2 + (2k-1)*2 = 8k probes; over k = 1..8 that
     * is 288, plus the origin gives 289.
     */
    private static List<VillageProbe> villageProbes(BlockPos origin) {
        List<VillageProbe> probes = new ArrayList<>();
        probes.add(new VillageProbe(origin, SEARCH_RADIUS));

        for (int radius = HOUSE_SEARCH_STEP_BLOCKS; radius <= HOUSE_SEARCH_RADIUS_BLOCKS; radius += HOUSE_SEARCH_STEP_BLOCKS) {
            for (int x = -radius; x <= radius; x += HOUSE_SEARCH_STEP_BLOCKS) {
                probes.add(new VillageProbe(origin.offset(x, 0, -radius), PROBE_SEARCH_RADIUS));
                probes.add(new VillageProbe(origin.offset(x, 0, radius), PROBE_SEARCH_RADIUS));
            }
            for (int z = -radius + HOUSE_SEARCH_STEP_BLOCKS; z <= radius - HOUSE_SEARCH_STEP_BLOCKS; z += HOUSE_SEARCH_STEP_BLOCKS) {
                probes.add(new VillageProbe(origin.offset(-radius, 0, z), PROBE_SEARCH_RADIUS));
                probes.add(new VillageProbe(origin.offset(radius, 0, z), PROBE_SEARCH_RADIUS));
            }
        }

        return probes;
    }

    private static Optional<BlockPos> nearestVillageCandidate(
            ServerLevel level,
            Holder.Reference<Structure> village,
            VillageProbe probe
    ) {
        // The false argument means structures the generator already knows about are not skipped. A
        // null result means no village was found within the radius.
        Pair<BlockPos, Holder<Structure>> result = level.getChunkSource().getGenerator().findNearestMapStructure(
                level,
                HolderSet.direct(village),
                probe.origin(),
                probe.searchRadius(),
                false
        );
        return result == null ? Optional.empty() : Optional.of(result.getFirst());
    }

    private static Optional<BlockPos> paleontologistHousePosition(
            ServerLevel level,
            Structure village,
            BlockPos villagePos,
            PaleontologistVillageTarget target
    ) {
        ChunkPos chunkPos = ChunkPos.containing(villagePos);
        // The true flag makes the chunk get produced up to STRUCTURE_STARTS if needed, so checking
        // far-off villages can generate new chunks.
        ChunkAccess chunk = level.getChunkSource().getChunk(
                chunkPos.x(),
                chunkPos.z(),
                ChunkStatus.STRUCTURE_STARTS,
                true);
        if (chunk == null) {
            return Optional.empty();
        }

        // This looks up the village start only in the chunk containing the reported village
        // position.
        StructureStart start = chunk.getStartForStructure(village);
        return paleontologistHousePosition(level, start, target);
    }

    private static Optional<BlockPos> paleontologistHousePosition(
            ServerLevel level,
            StructureStart start,
            PaleontologistVillageTarget target
    ) {
        if (start == null || !start.isValid()) {
            return Optional.empty();
        }

        // The first piece using the house template wins; any further matches are ignored.
        for (StructurePiece piece : start.getPieces()) {
            if (isPaleontologistHousePiece(piece, target)) {
                return Optional.of(landingPosition(piece.getBoundingBox()));
            }
        }

        return Optional.empty();
    }

    /**
     * Only single-element jigsaw pieces are compared. The template must exactly match this style's
     * house, so a house of another style does not count.
     */
    private static boolean isPaleontologistHousePiece(StructurePiece piece, PaleontologistVillageTarget target) {
        if (piece instanceof PoolElementStructurePiece poolPiece
                && poolPiece.getElement() instanceof SinglePoolElement element) {
            return element.getTemplateLocation().equals(target.houseTemplateId());
        }

        return false;
    }

    /**
     * The horizontal center of the house, one block above the bottom of its box. For example, minY
     * 63 gives y 64.
     */
    private static BlockPos landingPosition(BoundingBox houseBounds) {
        BlockPos center = houseBounds.getCenter();
        return new BlockPos(center.getX(), houseBounds.minY() + 1, center.getZ());
    }

    private static MutableComponent locateResult(
            PaleontologistVillageTarget target,
            LocatedPaleontologistHouse found
    ) {
        return Component.literal("Nearest " + target.displayName() + " village with a paleontologist house is at ")
                .append(coordinates(found.housePos()))
                .append(" (" + found.distance() + " blocks away)");
    }

    /**
     * The coordinates are clickable and run a /tp to the same spot for whoever clicks them.
     */
    private static MutableComponent coordinates(BlockPos pos) {
        String teleportCommand = "/tp @s " + pos.getX() + " " + pos.getY() + " " + pos.getZ();
        return Component.literal("[" + pos.getX() + ", " + pos.getY() + ", " + pos.getZ() + "]")
                .withStyle(style -> style
                        .withColor(ChatFormatting.GREEN)
                        .withClickEvent(new ClickEvent.RunCommand(teleportCommand))
                        .withHoverEvent(new HoverEvent.ShowText(Component.literal("Click to teleport"))));
    }

    /**
     * Non-player sources have no player, so they get the message without being teleported.
     */
    private static void teleportPlayerToHouse(CommandSourceStack source, ServerLevel level, BlockPos pos) {
        ServerPlayer player = source.getPlayer();
        if (player != null) {
            // Into the searched level, which the player may have left since the command ran.
            player.teleportTo(level, pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5, Set.of(), player.getYRot(), player.getXRot(), true);
        }
    }

    /**
     * Subtracting as longs keeps far-apart coordinates from overflowing when squared. The result
     * is floored, e.g. offsets 3 and 4 give 5.
     */
    private static int horizontalDistance(BlockPos origin, BlockPos found) {
        long x = (long) found.getX() - origin.getX();
        long z = (long) found.getZ() - origin.getZ();
        return (int) Math.floor(Math.sqrt((x * x) + (z * z)));
    }

    private static final class PaleontologistHouseSearch {
        private final CommandSourceStack source;
        private final ServerLevel level;
        private final BlockPos origin;
        private final Holder.Reference<Structure> village;
        private final PaleontologistVillageTarget target;
        private final List<VillageProbe> probes;
        /**
         * Holds the packed chunk positions of villages already returned. Nearby probes often
         * report the same village, and repeats are not counted against the cap.
         */
        private final Set<Long> seenCandidates = new HashSet<>();
        /**
         * Null when the command did not come from a player.
         */
        private final UUID playerId;
        /**
         * nextProbe is the index of the next probe in the list; inspectedCandidates counts
         * distinct villages scanned so far.
         */
        private int nextProbe;
        private int inspectedCandidates;

        private PaleontologistHouseSearch(
                CommandSourceStack source,
                ServerLevel level,
                BlockPos origin,
                Holder.Reference<Structure> village,
                PaleontologistVillageTarget target,
                List<VillageProbe> probes
        ) {
            this.source = source;
            this.level = level;
            this.origin = origin;
            this.village = village;
            this.target = target;
            this.probes = probes;
            ServerPlayer player = source.getPlayer();
            this.playerId = player == null ? null : player.getUUID();
        }

        private boolean isForSamePlayer(PaleontologistHouseSearch other) {
            return playerId != null && playerId.equals(other.playerId);
        }

        /**
         * Returns true once the search is over, either on success or after sending the failure
         * message, which tells the tick loop to remove it.
         */
        private boolean tick() {
            for (int probeCount = 0; probeCount < PROBES_PER_TICK; probeCount++) {
                // The end condition is checked before probing, so the failure message arrives one
                // tick after the last probe or the last allowed inspection.
                if (nextProbe >= probes.size() || inspectedCandidates >= MAX_CANDIDATES_TO_INSPECT) {
                    source.sendFailure(Component.literal(
                            "Could not find a " + target.displayName() + " village with a paleontologist house nearby."));
                    return true;
                }

                // The post-increment uses up the probe even when it finds no village.
                Optional<BlockPos> candidate = nearestVillageCandidate(level, village, probes.get(nextProbe++));
                // Set.add returns false for a village already seen, and such repeats are skipped.
                if (candidate.isEmpty() || !seenCandidates.add(ChunkPos.pack(candidate.get()))) {
                    continue;
                }

                inspectedCandidates++;
                Optional<BlockPos> house = paleontologistHousePosition(level, village.value(), candidate.get(), target);
                if (house.isPresent()) {
                    BlockPos housePos = house.get();
                    LocatedPaleontologistHouse found = new LocatedPaleontologistHouse(
                            candidate.get(),
                            housePos,
                            horizontalDistance(origin, housePos)
                    );
                    // The teleport goes into the level the search ran in, and happens before the
                    // result message is sent.
                    teleportPlayerToHouse(source, level, housePos);
                    source.sendSuccess(() -> locateResult(target, found), false);
                    return true;
                }
            }

            return false;
        }
    }

    /**
     * Each style name drives three things: the vanilla village structure key, both command
     * literals, and the house template id looked for in pieces.
     */
    private enum PaleontologistVillageTarget {
        PLAINS("plains", "Plains"),
        DESERT("desert", "Desert"),
        SAVANNA("savanna", "Savanna"),
        SNOWY("snowy", "Snowy"),
        TAIGA("taiga", "Taiga");

        private final String villageStyle;
        private final String displayName;

        PaleontologistVillageTarget(String villageStyle, String displayName) {
            this.villageStyle = villageStyle;
            this.displayName = displayName;
        }

        String villageStyle() {
            return villageStyle;
        }

        String displayName() {
            return displayName;
        }

        String commandName() {
            return "paleontologist_" + villageStyle;
        }

        String namespacedCommandName() {
            return "ancient_fossils:" + commandName();
        }

        Identifier houseTemplateId() {
            return AncientFossils.id("village/" + villageStyle + "/houses/paleontologist_house");
        }
    }

    private record VillageProbe(BlockPos origin, int searchRadius) {
    }

    /**
     * The distance is measured horizontally from the search origin to the house, not to the
     * village position.
     */
    private record LocatedPaleontologistHouse(BlockPos villagePos, BlockPos housePos, int distance) {
    }
}
