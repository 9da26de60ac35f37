// Stand-in for DataFixerUpper's Codec: names how a value is serialized; the stand-in saves nothing.
package com.mojang.serialization;

public interface Codec<A> {
    static <A> Codec<A> unit(A value) {
        return new Codec<>() {
        };
    }
}
