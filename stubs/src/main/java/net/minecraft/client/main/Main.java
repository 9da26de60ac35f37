// Stand-in for Minecraft's client main: boots the mod and runs the integrated game on a console.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

import net.fabricmc.loader.standin.StandInLoader;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;

/**
 * Each line on standard input is a command typed by the player, an operator. After it, the server
 * ticks as a running game would, long enough for the slowest search (one probe a tick, 289 at
 * most) to end, and whatever the player is sent is printed. End of input stops the server.
 */
public final class Main {
    private static final int TICKS_AFTER_COMMAND = 290;

    private Main() {
    }

    public static void main(String[] args) throws IOException {
        StandInLoader.launch();
        MinecraftServer server = new MinecraftServer();
        Minecraft.getInstance().startIntegratedServer(server);
        ServerPlayer player = server.getPlayer();
        System.out.println("Ancient Fossils is running. Type a command, for example: locate structure paleontologist_plains");

        BufferedReader input = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = input.readLine(); line != null; line = input.readLine()) {
            if (line.isBlank()) {
                continue;
            }
            server.getCommands().performPrefixedCommand(player.createCommandSourceStack(), line.trim());
            printMessages(player);
            for (int tick = 0; tick < TICKS_AFTER_COMMAND; tick++) {
                server.tick();
                printMessages(player);
            }
        }
        server.stop();
    }

    private static void printMessages(ServerPlayer player) {
        for (Component message : player.messages()) {
            System.out.println(message.getString());
        }
        player.messages().clear();
    }
}
