/*
 * Registers the journal request and state payload types for their directions, plus a server
 * handler for requests. The handler replies with the sender's current progress only while the
 * player holds the fossil journal; otherwise no reply is sent.
 */
package com.alretix.ancientfossils.network;

import com.alretix.ancientfossils.registry.ModItems;

import net.fabricmc.fabric.api.networking.v1.PayloadTypeRegistry;
import net.fabricmc.fabric.api.networking.v1.ServerPlayNetworking;

public final class ModNetworking {
    private ModNetworking() {
    }

    public static void initialize() {
        // The types are registered before the receiver below, which is keyed by the request type.
        PayloadTypeRegistry.serverboundPlay().register(
                FossilJournalRequestPayload.TYPE,
                FossilJournalRequestPayload.CODEC
        );
        PayloadTypeRegistry.clientboundPlay().register(
                FossilJournalStatePayload.TYPE,
                FossilJournalStatePayload.CODEC
        );

        ServerPlayNetworking.registerGlobalReceiver(
                FossilJournalRequestPayload.TYPE,
                (payload, context) -> {
                    if (context.player().isHolding(ModItems.FOSSIL_JOURNAL)) {
                        context.responseSender().sendPacket(FossilJournalProgress.collect(context.player()));
                    }
                }
        );
    }
}
