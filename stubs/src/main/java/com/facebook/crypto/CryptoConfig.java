/*
 * Stand-in for Facebook Conceal (its served build needs native libraries): the key size of a
 * Crypto, with the nonce and tag sizes of its AES-GCM encryption.
 */
package com.facebook.crypto;

public enum CryptoConfig {

    KEY_256(32, 12, 16);

    public final int keyLength;
    public final int ivLength;
    public final int tagLength;

    CryptoConfig(int keyLength, int ivLength, int tagLength) {
        this.keyLength = keyLength;
        this.ivLength = ivLength;
        this.tagLength = tagLength;
    }
}
