/*
 * Wraps Conceal encryption for strings. Each instance builds a Crypto over a 256-bit key held by a
 * shared-preferences key chain; encrypt turns UTF-8 text under a named entity into Base64, and
 * decrypt reverses those steps. Static helpers convert objects to and from JSON with
 * SessionJsonConverter.
 */
package com.valraren.tda.data.storage.cache;

import android.content.Context;
import android.text.TextUtils;
import android.util.Base64;

import com.facebook.android.crypto.keychain.AndroidConceal;
import com.facebook.android.crypto.keychain.SharedPrefsBackedKeyChain;
import com.facebook.crypto.Crypto;
import com.facebook.crypto.CryptoConfig;
import com.facebook.crypto.Entity;
import com.facebook.crypto.exception.CryptoInitializationException;
import com.facebook.crypto.exception.KeyChainException;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import app.session.gson.SessionJsonConverter;
import app.system.DependencyLocator;

public class ConcealEncryptionManager {

    public final Crypto crypto;

    public ConcealEncryptionManager(Context context) {
        SharedPrefsBackedKeyChain keyChain = new SharedPrefsBackedKeyChain(context, CryptoConfig.KEY_256);
        crypto = AndroidConceal.get().createDefaultCrypto(keyChain);
    }

    public String decrypt(final String key, final String encodedBytes) throws
            KeyChainException,
            CryptoInitializationException,
            IOException {

        // The entity name must match the one given to encrypt, or decryption fails.
        Entity entity = Entity.create(key);
        // NO_WRAP matches the encoding in encrypt, so the stored text has no line breaks.
        byte[] encoded = Base64.decode(encodedBytes, Base64.NO_WRAP);
        byte[] decrypted = crypto.decrypt(encoded, entity);
        return new String(decrypted, StandardCharsets.UTF_8);
    }

    public String encrypt(final String key, final String decryptedResource) throws
            IOException,
            KeyChainException,
            CryptoInitializationException {
        Entity entity = Entity.create(key);
        byte[] data = decryptedResource.getBytes(StandardCharsets.UTF_8);
        byte[] encrypted = crypto.encrypt(data, entity);
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }

    public static <T> T fromJson(String json, Class<T> cls) {
        // Null or empty input returns null without calling the converter; a parse exception is
        // logged and also gives null.
        if (TextUtils.isEmpty(json)) {
            return null;
        }

        T result = null;

        try {
            result = new SessionJsonConverter().fromJson(json, cls);
        } catch (Exception e) {
            DependencyLocator.getLogger().log("", "exception parsing fromJson: " + e);
        }

        return result;
    }

    /**
     * There is no exception handling here, unlike fromJson, so any runtime failure from the
     * converter reaches the caller.
     */
    public static String toJson(final Object obj) {
        return new SessionJsonConverter().toJson(obj);
    }

}
