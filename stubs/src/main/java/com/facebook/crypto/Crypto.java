/*
 * Stand-in for Facebook Conceal (its served build needs native libraries): authenticated
 * encryption with AES-GCM (javax.crypto), keyed by the key chain, with the Entity's name as
 * associated data. Output layout: version byte, config byte, nonce, ciphertext with GCM tag.
 */
package com.facebook.crypto;

import com.facebook.crypto.exception.CryptoInitializationException;
import com.facebook.crypto.exception.KeyChainException;
import com.facebook.crypto.keychain.KeyChain;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;

import javax.crypto.AEADBadTagException;
import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class Crypto {

    private static final byte VERSION = 1;
    private static final String TRANSFORMATION = "AES/GCM/NoPadding";

    private final KeyChain keyChain;
    private final CryptoConfig config;

    public Crypto(KeyChain keyChain, CryptoConfig config) {
        this.keyChain = keyChain;
        this.config = config;
    }

    public byte[] encrypt(byte[] plainText, Entity entity)
            throws KeyChainException, CryptoInitializationException, IOException {
        byte[] iv = keyChain.getNewIV();
        Cipher cipher = newCipher(Cipher.ENCRYPT_MODE, iv, entity);
        byte[] sealed;
        try {
            sealed = cipher.doFinal(plainText);
        } catch (GeneralSecurityException e) {
            throw new IOException("Encryption failed", e);
        }
        // The second byte is the enum ordinal (0 for KEY_256), not the cipher id the library
        // writes, so this output cannot be read by the library.
        return ByteBuffer.allocate(2 + iv.length + sealed.length)
                .put(VERSION)
                .put((byte) config.ordinal())
                .put(iv)
                .put(sealed)
                .array();
    }

    /**
     * Throws IOException when the data is not in this layout, was changed, or was encrypted under
     * another key or entity name.
     */
    public byte[] decrypt(byte[] cipherText, Entity entity)
            throws KeyChainException, CryptoInitializationException, IOException {
        int headerLength = 2 + config.ivLength;
        if (cipherText.length < headerLength + config.tagLength) {
            throw new IOException("Cipher text is too short");
        }
        if (cipherText[0] != VERSION || cipherText[1] != (byte) config.ordinal()) {
            throw new IOException("Unknown cipher text header");
        }
        byte[] iv = new byte[config.ivLength];
        System.arraycopy(cipherText, 2, iv, 0, iv.length);
        Cipher cipher = newCipher(Cipher.DECRYPT_MODE, iv, entity);
        try {
            return cipher.doFinal(cipherText, headerLength, cipherText.length - headerLength);
        } catch (AEADBadTagException e) {
            throw new IOException("Cipher text failed authentication", e);
        } catch (GeneralSecurityException e) {
            throw new IOException("Decryption failed", e);
        }
    }

    private Cipher newCipher(int mode, byte[] iv, Entity entity)
            throws KeyChainException, CryptoInitializationException {
        byte[] key = keyChain.getCipherKey();
        if (key.length != config.keyLength) {
            throw new KeyChainException("Key has " + key.length + " bytes, expected " + config.keyLength, null);
        }
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            cipher.init(mode, new SecretKeySpec(key, "AES"), new GCMParameterSpec(config.tagLength * 8, iv));
            cipher.updateAAD(entity.getBytes());
            return cipher;
        } catch (GeneralSecurityException e) {
            throw new CryptoInitializationException(e);
        }
    }
}
