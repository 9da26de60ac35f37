// Stand-in for Minecraft's ServerPlayer: advancements, messages, menus and the loopback to the client.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.OptionalInt;

import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.network.chat.Component;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    /**
     * The integrated server's owner is an operator.
     */
    private static final int OWNER_PERMISSION_LEVEL = 4;

    public final ServerPlayerGameMode gameMode = new ServerPlayerGameMode(this);
    /**
     * The client end of this player's connection, or null when no client is connected.
     */
    public ClientPacketListener connection;
    private final PlayerAdvancements advancements = new PlayerAdvancements();
    private final List<Component> messages = new ArrayList<>();
    private int containerCounter;

    public ServerPlayer(ServerLevel level) {
        super(level);
    }

    @Override
    public ServerLevel level() {
        return (ServerLevel) super.level();
    }

    public PlayerAdvancements getAdvancements() {
        return advancements;
    }

    public CommandSourceStack createCommandSourceStack() {
        return new CommandSourceStack(this, OWNER_PERMISSION_LEVEL);
    }

    public void sendSystemMessage(Component message) {
        messages.add(message);
    }

    /**
     * The messages sent to this player so far; the console empties it as it prints them.
     */
    public List<Component> messages() {
        return messages;
    }

    /**
     * Makes the menu on the server and has the client open its copy and screen.
     */
    @Override
    public OptionalInt openMenu(MenuProvider provider) {
        if (containerMenu != null) {
            closeContainer();
        }
        containerCounter = containerCounter % 100 + 1;
        containerMenu = provider.createMenu(containerCounter, getInventory(), this);
        if (connection != null) {
            connection.handleOpenScreen(containerMenu.getType(), containerCounter, provider.getDisplayName());
        }
        return OptionalInt.of(containerCounter);
    }

    /**
     * Closes the menu on the client, then here.
     */
    @Override
    public void closeContainer() {
        if (connection != null) {
            connection.handleContainerClose();
        }
        doCloseContainer();
    }

    public void doCloseContainer() {
        if (containerMenu != null) {
            containerMenu.removed(this);
        }
        super.closeContainer();
    }

    public void tick() {
        if (connection != null) {
            connection.handleContainerContent();
        }
    }
}
