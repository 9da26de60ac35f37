// Stand-in for Minecraft's CommandSourceStack: a player running a command, with a permission level.
package net.minecraft.commands;

import java.util.function.Supplier;

import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.phys.Vec3;

public class CommandSourceStack {
    private final ServerPlayer player;
    private final int permissionLevel;

    public CommandSourceStack(ServerPlayer player, int permissionLevel) {
        this.player = player;
        this.permissionLevel = permissionLevel;
    }

    public ServerLevel getLevel() {
        return player.level();
    }

    public Vec3 getPosition() {
        return new Vec3(player.getX(), player.getY(), player.getZ());
    }

    public ServerPlayer getPlayer() {
        return player;
    }

    public boolean hasPermission(int level) {
        return permissionLevel >= level;
    }

    public void sendSuccess(Supplier<Component> message, boolean broadcastToAdmins) {
        // broadcastToAdmins is ignored; the game then also informs operators.
        player.sendSystemMessage(message.get());
    }

    public void sendFailure(Component message) {
        // Sent unstyled; the game colours failures red.
        player.sendSystemMessage(message);
    }
}
