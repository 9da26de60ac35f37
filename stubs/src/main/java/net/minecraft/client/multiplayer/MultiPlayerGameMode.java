// Stand-in for Minecraft's MultiPlayerGameMode: the client's item use, passed on to the server.
package net.minecraft.client.multiplayer;

import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.client.Minecraft;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.player.Player;

public class MultiPlayerGameMode {
    private final Minecraft minecraft;

    public MultiPlayerGameMode(Minecraft minecraft) {
        this.minecraft = minecraft;
    }

    /**
     * Fabric's item-use event runs on the client first; unless it fails there, the use is sent
     * to the server, which runs it again and then uses the item.
     */
    public InteractionResult useItem(Player player, InteractionHand hand) {
        InteractionResult result = UseItemCallback.EVENT.invoker().interact(player, player.level(), hand);
        if (result == InteractionResult.FAIL || minecraft.getConnection() == null) {
            return result;
        }
        ServerPlayer serverPlayer = minecraft.getConnection().serverPlayer();
        InteractionResult serverResult = serverPlayer.gameMode.useItem(serverPlayer, serverPlayer.level(), serverPlayer.getItemInHand(hand), hand);
        return result == InteractionResult.PASS ? serverResult : result;
    }
}
