/*
 * Opens the fossil journal screen when the player uses the journal item, then fills it with data
 * from the server. Using the item shows an empty screen at once and sends a request packet. The
 * server's state payload later arrives through the receiver, which hands it to the open journal
 * screen or opens a new one if no journal screen is showing. With no connection, or if the request
 * channel can't be sent, the screen only shows an unavailable message.
 */
package com.alretix.ancientfossils.client.journal;

import com.alretix.ancientfossils.client.screen.FossilJournalScreen;
import com.alretix.ancientfossils.network.FossilJournalRequestPayload;
import com.alretix.ancientfossils.network.FossilJournalStatePayload;
import com.alretix.ancientfossils.registry.ModItems;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.networking.v1.ClientPlayNetworking;
import net.fabricmc.fabric.api.event.player.UseItemCallback;
import net.minecraft.client.Minecraft;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionResult;

@Environment(EnvType.CLIENT)
public final class FossilJournalClient {
    private FossilJournalClient() {}

    public static void initialize() {
        ClientPlayNetworking.registerGlobalReceiver(
            FossilJournalStatePayload.TYPE,
            (payload, context) -> context.client().execute(() -> receiveState(payload))
        );
        UseItemCallback.EVENT.register((player, world, hand) -> {
            // Acts only on the client copy of the world and only for the journal item. Anything
            // else returns PASS, so other handlers and normal item use still run.
            if (!world.isClientSide() || !player.getItemInHand(hand).is(ModItems.FOSSIL_JOURNAL)) {
                return InteractionResult.PASS;
            }

            open();
            return InteractionResult.SUCCESS;
        });
    }

    private static void open() {
        Minecraft client = Minecraft.getInstance();
        // A null state opens the screen with no data until the server's reply arrives.
        FossilJournalScreen screen = new FossilJournalScreen(null);
        client.setScreen(screen);

        if (client.getConnection() == null || !ClientPlayNetworking.canSend(FossilJournalRequestPayload.TYPE)) {
            screen.setStatus(Component.translatable("screen.ancient_fossils.fossil_journal.unavailable"));
            return;
        }

        ClientPlayNetworking.send(new FossilJournalRequestPayload());
    }

    private static void receiveState(FossilJournalStatePayload payload) {
        Minecraft client = Minecraft.getInstance();
        if (client.screen instanceof FossilJournalScreen screen) {
            screen.setState(payload);
            return;
        }

        client.setScreen(new FossilJournalScreen(payload));
    }
}
