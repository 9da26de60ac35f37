package com.alretix.ancientfossils;

import java.util.function.Consumer;

import net.fabricmc.loader.standin.StandInLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Loads the mod once through its fabric.mod.json entrypoints, as the loader does, and starts a
 * fresh integrated game for each test.
 */
public final class TestGame {
    private TestGame() {
    }

    public static MinecraftServer start() {
        return start(server -> {
        });
    }

    public static MinecraftServer start(Consumer<MinecraftServer> beforeStart) {
        StandInLoader.launch();
        MinecraftServer server = new MinecraftServer();
        beforeStart.accept(server);
        Minecraft.getInstance().startIntegratedServer(server);
        return server;
    }

    /**
     * The player uses the stack on a face of the block at pos, through the server's game mode.
     */
    public static InteractionResult useOn(MinecraftServer server, ItemStack stack, BlockPos pos, Direction face) {
        ServerPlayer player = server.getPlayer();
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        BlockHitResult hit = new BlockHitResult(new Vec3(pos.getX() + 0.5, pos.getY() + 1, pos.getZ() + 0.5), face, pos, false);
        return player.gameMode.useItemOn(player, player.level(), stack, InteractionHand.MAIN_HAND, hit);
    }
}
