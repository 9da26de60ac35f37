// Stand-in for Minecraft's RegistryFriendlyByteBuf: a growable byte buffer with VarInts.
package net.minecraft.network;

import java.io.ByteArrayOutputStream;

/**
 * Unlike Minecraft's, this buffer holds no RegistryAccess and wraps no Netty buffer. Reads see
 * written bytes through a fresh array snapshot.
 */
public class RegistryFriendlyByteBuf {
    private final ByteArrayOutputStream written = new ByteArrayOutputStream();
    private byte[] readable = new byte[0];
    private int readIndex;

    /**
     * Seven bits a byte, low bits first; the high bit says another byte follows.
     */
    public RegistryFriendlyByteBuf writeVarInt(int value) {
        while ((value & ~0x7F) != 0) {
            written.write((value & 0x7F) | 0x80);
            value >>>= 7;
        }
        written.write(value);
        return this;
    }

    public int readVarInt() {
        int value = 0;
        for (int shift = 0; ; shift += 7) {
            if (shift >= 35) {
                throw new IllegalArgumentException("VarInt too big");
            }
            byte next = readByte();
            value |= (next & 0x7F) << shift;
            if ((next & 0x80) == 0) {
                return value;
            }
        }
    }

    private byte readByte() {
        if (readIndex >= readable.length) {
            readable = written.toByteArray();
        }
        if (readIndex >= readable.length) {
            throw new IndexOutOfBoundsException("Read past the end of the buffer");
        }
        return readable[readIndex++];
    }
}
