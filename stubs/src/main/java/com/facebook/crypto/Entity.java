/*
 * Stand-in for Facebook Conceal (its served build needs native libraries): the name a piece of
 * data is encrypted under. Its UTF-8 bytes are bound to the ciphertext as associated data, so
 * data only decrypts under the name it was encrypted with.
 */
package com.facebook.crypto;

import java.nio.charset.StandardCharsets;

public class Entity {

    private final byte[] bytes;

    private Entity(byte[] bytes) {
        this.bytes = bytes;
    }

    public static Entity create(String name) {
        return new Entity(name.getBytes(StandardCharsets.UTF_8));
    }

    byte[] getBytes() {
        return bytes.clone();
    }
}
