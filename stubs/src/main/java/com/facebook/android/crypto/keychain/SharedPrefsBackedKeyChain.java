/*
 * Stand-in for Facebook Conceal (its served build needs native libraries): a key chain that makes
 * a random key of the configured size once and keeps it, Base64-encoded, in SharedPreferences.
 */
package com.facebook.android.crypto.keychain;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.facebook.crypto.CryptoConfig;
import com.facebook.crypto.exception.KeyChainException;
import com.facebook.crypto.keychain.KeyChain;

import java.security.SecureRandom;

public class SharedPrefsBackedKeyChain implements KeyChain {

    private static final String PREFERENCES = "stand_in_key_chain";
    private static final String KEY_CIPHER_KEY = "key";

    private final SharedPreferences preferences;
    private final CryptoConfig config;
    private final SecureRandom random = new SecureRandom();

    public SharedPrefsBackedKeyChain(Context context, CryptoConfig config) {
        this.preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        this.config = config;
    }

    @Override
    public byte[] getCipherKey() throws KeyChainException {
        synchronized (SharedPrefsBackedKeyChain.class) {
            // Reads SharedPreferences on every call, unlike the library's key chain, which keeps
            // the key in memory once it has been read or made.
            String stored = preferences.getString(KEY_CIPHER_KEY, null);
            if (stored != null) {
                try {
                    byte[] key = Base64.decode(stored, Base64.NO_WRAP);
                    if (key.length == config.keyLength) {
                        return key;
                    }
                } catch (IllegalArgumentException e) {
                    throw new KeyChainException("Stored key is not valid Base64", e);
                }
                throw new KeyChainException("Stored key has the wrong length", null);
            }
            byte[] key = new byte[config.keyLength];
            random.nextBytes(key);
            if (!preferences.edit().putString(KEY_CIPHER_KEY, Base64.encodeToString(key, Base64.NO_WRAP)).commit()) {
                throw new KeyChainException("Could not save the new key", null);
            }
            return key;
        }
    }

    @Override
    public byte[] getNewIV() {
        byte[] iv = new byte[config.ivLength];
        random.nextBytes(iv);
        return iv;
    }
}
