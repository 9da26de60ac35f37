/*
 * Round-trips a journal state payload through its stream codec and checks the decoded queries. The
 * payload holds one bone mask per dinosaur index plus a skeleton mask. It then checks that
 * decoding rejects a count the codec won't accept.
 */
package com.alretix.ancientfossils.network;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.alretix.ancientfossils.data.DinosaurBone;

import net.minecraft.network.RegistryFriendlyByteBuf;

import org.junit.jupiter.api.Test;

class FossilJournalStatePayloadTest {
    @Test
    void codecCarriesTheMasksAndRejectsAnOversizedCount() {
        RegistryFriendlyByteBuf buffer = new RegistryFriendlyByteBuf();
        // Dinosaur 0 gets mask 0b101, which has two bits set, and dinosaur 1 gets 0. The skeleton
        // mask 0b10 marks only index 1.
        FossilJournalStatePayload.CODEC.encode(buffer, new FossilJournalStatePayload(new int[] {0b101, 0}, 0b10));
        FossilJournalStatePayload read = FossilJournalStatePayload.CODEC.decode(buffer);
        assertTrue(read.hasBone(0, DinosaurBone.SPINE));
        assertFalse(read.hasBone(0, DinosaurBone.JAW));
        // Index 2 is past the two-entry array, and asking about it is expected to give false
        // rather than throw.
        assertFalse(read.hasBone(2, DinosaurBone.SKULL));
        assertEquals(2, read.foundBoneCount(0));
        assertTrue(read.hasSkeleton(1));
        assertFalse(read.hasSkeleton(0));

        // The buffer holds only a leading VarInt of 65 and nothing after it, so the throw must
        // come from checking the count.
        RegistryFriendlyByteBuf oversized = new RegistryFriendlyByteBuf().writeVarInt(65);
        assertThrows(IllegalArgumentException.class, () -> FossilJournalStatePayload.CODEC.decode(oversized));
    }
}
