/*
 * Server-to-client snapshot of fossil journal progress: one bone bit mask per dinosaur in catalog
 * order, plus one mask of displayed skeletons. The array is copied on construction and on every
 * read, so callers cannot change a payload's contents. On the wire it is a varint count, then that
 * many varint masks, then the skeleton mask.
 */
package com.alretix.ancientfossils.network;

import com.alretix.ancientfossils.AncientFossils;
import com.alretix.ancientfossils.data.DinosaurBone;
import com.alretix.ancientfossils.data.DinosaurCatalog;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;
import net.minecraft.network.protocol.common.custom.CustomPacketPayload;

public record FossilJournalStatePayload(int[] boneMasks, int skeletonMask) implements CustomPacketPayload {
    /**
     * Upper bound on the decoded count, checked before the array is allocated.
     */
    private static final int MAX_DINOSAURS = 64;
    public static final Type<FossilJournalStatePayload> TYPE = new Type<>(AncientFossils.id("fossil_journal_state"));
    public static final StreamCodec<RegistryFriendlyByteBuf, FossilJournalStatePayload> CODEC = StreamCodec.ofMember(
            FossilJournalStatePayload::write,
            FossilJournalStatePayload::read
    );

    public FossilJournalStatePayload {
        // A null array fails here with a NullPointerException.
        boneMasks = boneMasks.clone();
    }

    @Override
    public int[] boneMasks() {
        return boneMasks.clone();
    }

    @Override
    public Type<? extends CustomPacketPayload> type() {
        return TYPE;
    }

    /**
     * Out-of-range indices return false instead of throwing.
     */
    public boolean hasBone(int dinosaurIndex, DinosaurBone bone) {
        return dinosaurIndex >= 0
                && dinosaurIndex < boneMasks.length
                && (boneMasks[dinosaurIndex] & (1 << bone.ordinal())) != 0;
    }

    /**
     * The bound comes from the local catalog size rather than the payload, so bits beyond the
     * known species are ignored.
     */
    public boolean hasSkeleton(int dinosaurIndex) {
        return dinosaurIndex >= 0
                && dinosaurIndex < DinosaurCatalog.all().size()
                && (skeletonMask & (1 << dinosaurIndex)) != 0;
    }

    public int foundBoneCount(int dinosaurIndex) {
        if (dinosaurIndex < 0 || dinosaurIndex >= boneMasks.length) {
            return 0;
        }

        // Counts set bits, so mask 65 yields 2 bones.
        return Integer.bitCount(boneMasks[dinosaurIndex]);
    }

    private void write(RegistryFriendlyByteBuf buffer) {
        buffer.writeVarInt(boneMasks.length);
        for (int mask : boneMasks) {
            buffer.writeVarInt(mask);
        }
        buffer.writeVarInt(skeletonMask);
    }

    private static FossilJournalStatePayload read(RegistryFriendlyByteBuf buffer) {
        int size = buffer.readVarInt();
        // Rejecting negative or oversized counts before allocation stops a bad packet from
        // requesting a huge array.
        if (size < 0 || size > MAX_DINOSAURS) {
            throw new IllegalArgumentException("Invalid fossil journal dinosaur count: " + size);
        }

        int[] boneMasks = new int[size];
        for (int index = 0; index < size; index++) {
            boneMasks[index] = buffer.readVarInt();
        }

        return new FossilJournalStatePayload(boneMasks, buffer.readVarInt());
    }
}
