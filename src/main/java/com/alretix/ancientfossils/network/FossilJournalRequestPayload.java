/*
 * Empty client-to-server message asking the server for a fresh fossil journal snapshot.
 */
package com.alretix.ancientfossils.network;

import com.alretix.ancientfossils.AncientFossils;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public record FossilJournalRequestPayload() implements CustomPacketPayload {
    public static final Type<FossilJournalRequestPayload> TYPE = new Type<>(AncientFossils.id("fossil_journal_request"));
    /**
     * The unit codec writes no bytes and decodes every packet to this one shared instance.
     */
    public static final StreamCodec<RegistryFriendlyByteBuf, FossilJournalRequestPayload> CODEC = StreamCodec.unit(new FossilJournalRequestPayload());

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }
}
