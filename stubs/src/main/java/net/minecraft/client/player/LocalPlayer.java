// Stand-in for Minecraft's LocalPlayer: the client's player, whose inventory the server keeps in step.
package net.minecraft.client.player;

import net.minecraft.client.Minecraft;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.multiplayer.ClientPacketListener;
import net.minecraft.world.entity.player.Player;

public class LocalPlayer extends Player {
    public LocalPlayer(ClientLevel level) {
        super(level);
    }

    /**
     * Tells the server, which closes its menu, then closes the client's copy and its screen.
     */
    @Override
    public void closeContainer() {
        ClientPacketListener connection = Minecraft.getInstance().getConnection();
        if (connection != null) {
            connection.serverPlayer().doCloseContainer();
        }
        clientSideCloseContainer();
    }

    public void clientSideCloseContainer() {
        if (containerMenu != null) {
            containerMenu.removed(this);
        }
        super.closeContainer();
        Minecraft.getInstance().setScreen(null);
    }
}
