// Stand-in for Minecraft's ClientPacketListener: the client end of a loopback connection to the integrated server.
package net.minecraft.client.multiplayer;

import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.network.chat.Component;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.inventory.MenuType;

public class ClientPacketListener {
    private final Minecraft minecraft;
    private final ServerPlayer serverPlayer;

    public ClientPacketListener(Minecraft minecraft, ServerPlayer serverPlayer) {
        this.minecraft = minecraft;
        this.serverPlayer = serverPlayer;
    }

    /**
     * The player this connection plays as on the server.
     */
    public ServerPlayer serverPlayer() {
        return serverPlayer;
    }

    /**
     * Each payload goes through its registered codec both ways, as over a real connection.
     */
    public void send(CustomPacketPayload payload) {
        ServerPlayNetworking.receive(PayloadTypeRegistry.serverboundPlay().transfer(payload), serverPlayer,
                response -> ClientPlayNetworking.receive(PayloadTypeRegistry.clientboundPlay().transfer(response)));
    }

    public void handleOpenScreen(MenuType<?> type, int containerId, Component title) {
        MenuScreens.create(type, minecraft, containerId, title);
    }

    public void handleContainerClose() {
        minecraft.player.clientSideCloseContainer();
    }

    /**
     * Copies the server's inventory, and the slots of its open menu, to the client's copies.
     */
    public void handleContainerContent() {
        LocalPlayer player = minecraft.player;
        Inventory source = serverPlayer.getInventory();
        for (int slot = 0; slot < source.getContainerSize(); slot++) {
            player.getInventory().setItem(slot, source.getItem(slot).copy());
        }
        AbstractContainerMenu menu = serverPlayer.containerMenu;
        if (menu != null && player.containerMenu != null && player.containerMenu.containerId == menu.containerId) {
            for (int index = 0; index < menu.slots.size(); index++) {
                player.containerMenu.getSlot(index).set(menu.getSlot(index).getItem().copy());
            }
        }
    }
}
