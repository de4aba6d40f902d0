/*
 * Stores the user session, a database key and per-booking train ticket flags in shared
 * preferences, encrypting them with ConcealEncryptionManager. The session and the key go through
 * encryptAndStore and decryptValue, where the preference key is also the encryption entity name,
 * so a value decrypts only under the key it was stored with. Ticket flags use two levels: a fixed
 * key holds an encrypted booking reference, and that string is in turn the preference key of a
 * JSON map from reference to flag. Crypto failures are logged, not thrown.
 */
package com.valraren.tda.data.storage.cache;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.crypto.exception.CryptoInitializationException;
import com.facebook.crypto.exception.KeyChainException;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.valraren.tda.data.auth.Session;

import java.io.IOException;
import java.math.BigInteger;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import app.serialization.JsonUtils;
import app.system.DependencyLocator;
import app.system.Logger;

public class AndroidSecurePreferences implements SecurePreferences {

    public static final String TAG = "AndroidSecurePreferences";
    private static final String TRAIN_TICKET_GROUP_KEY = "train_ticket_group_key";
    private static final String TRAIN_TICKET_IS_GENERATED_KEY = "train_ticket_is_generated_key";
    private static final String EMPTY = "";
    public final Context context;
    public final SharedPreferences preferences;
    public final Logger logger;

    public AndroidSecurePreferences(final @NonNull Context context) {
        this.preferences = SharedPreferencesModule.provideSharedPreferences();
        this.logger = DependencyLocator.getLogger();
        this.context = context;
    }

    @Override
    public void clearSession() {
        SharedPreferences.Editor editor = preferences.edit();
        editor.remove("user-session");
        editor.apply();
    }

    @Override
    @Nullable
    public Session getSession() {
        final String encryptedSession = preferences.getString("user-session", null);
        if (Objects.isNull(encryptedSession)) {
            // With no stored session this returns a default session. A stored value that fails to
            // decrypt becomes an empty string, which fromJson turns into null.
            return Session.createDefault();
        } else {
            final String session = decryptValue(context, encryptedSession, "user-session");
            return ConcealEncryptionManager.fromJson(session, Session.class);
        }
    }

    @Override
    public String getSecureToken() {
        final String token = preferences.getString("dbkey", null);
        String securetoken;
        // On the first call a random 130-bit number is generated and its decimal string is saved
        // encrypted under "dbkey"; later calls decrypt that stored value. If encryption fails
        // nothing is saved, so the next call generates a different value.
        if (token == null) {
            SecureRandom random = new SecureRandom();
            securetoken = new BigInteger(130, random).toString();
            encryptAndStore(context, securetoken, "dbkey");
        } else {
            securetoken = decryptValue(context, token, "dbkey");
        }
        return securetoken;
    }

    @Override
    public void setSession(Session session) {
        final String value = ConcealEncryptionManager.toJson(session);
        encryptAndStore(context, value, "user-session");
    }

    @Override
    public void setTrainTicketGenerated(final String adBookReference, final boolean isGenerated) {
        putMapValue(TRAIN_TICKET_IS_GENERATED_KEY,
                encryptValue(
                        context, adBookReference, TRAIN_TICKET_IS_GENERATED_KEY),
                        adBookReference, isGenerated);
    }

    @Override
    public void setTrainTicketGroup(final String adBookReference, final boolean hasSecondLeg) {
        putMapValue(TRAIN_TICKET_GROUP_KEY,
                encryptValue(
                        context, adBookReference, TRAIN_TICKET_GROUP_KEY),
                        adBookReference, hasSecondLeg);
    }

    @Override
    public boolean hasBookingReference(final String bookingReference) {
        // The first lookup gives the stored pointer string, and readMapFlag then uses that pointer
        // as a second preference key.
        return readMapFlag(preferences.getString(TRAIN_TICKET_GROUP_KEY, EMPTY),
                bookingReference);
    }

    @Override
    public boolean isBookingActive(final String bookingReference) {
        return readMapFlag(preferences.getString(TRAIN_TICKET_IS_GENERATED_KEY, EMPTY),
                bookingReference);
    }

    public final String decryptValue(Context context, String encrypted, String key) {
        // Each call builds a new manager, and with it a new Crypto over the shared-prefs key
        // chain.
        ConcealEncryptionManager concealEncryptionManager = new ConcealEncryptionManager(context);
        String decrypted = EMPTY;
        try {
            decrypted = concealEncryptionManager.decrypt(key, encrypted);
        } catch (KeyChainException | CryptoInitializationException | IOException e) {
            logger.log(TAG, e.toString());
        }
        return decrypted;
    }

    /**
     * extra is the plaintext, and value is both the entity name and the preference key it is
     * stored under. On a crypto failure the method returns before writing, so any old stored value
     * stays.
     */
    public final void encryptAndStore(Context context, String extra, String value) {
        ConcealEncryptionManager concealEncryptionManager = new ConcealEncryptionManager(context);
        SharedPreferences.Editor editor = preferences.edit();
        String encrypted = extra;
        try {
            encrypted = concealEncryptionManager.encrypt(value, encrypted);
        } catch (KeyChainException | CryptoInitializationException | IOException e) {
            logger.log(TAG, e.toString());
            return;
        }
        editor.putString(value, encrypted);
        editor.apply();
    }

    public final String encryptValue(Context context, String extra, String value) {
        ConcealEncryptionManager concealEncryptionManager = new ConcealEncryptionManager(context);
        String encrypted = extra;
        try {
            encrypted = concealEncryptionManager.encrypt(value, encrypted);
        } catch (KeyChainException | CryptoInitializationException | IOException e) {
            logger.log(TAG, e.toString());
        }
        return encrypted;
    }

    /**
     * adMobKey here is the pointer string, not the fixed key. The JSON stored under it is parsed
     * as a raw HashMap whose values are taken as Booleans.
     */
    public final boolean readMapFlag(final String adMobKey, @NonNull final String adBookReference) {

        final String jsonMap = preferences.getString(adMobKey, EMPTY);

        if (jsonMap.isEmpty()) {
            return false;
        }

        try {
            final Map<String, Boolean> map = JsonUtils.fromJsonClass(jsonMap, HashMap.class);
            // containsKey guards the unboxing of get, so a missing reference gives false instead
            // of a NullPointerException.
            return map.containsKey(adBookReference) && map.get(adBookReference);
        } catch (IOException e) {
            logger.log(TAG, "getMapValue: error parsing map " + e);
        }

        return false;
    }

    public void putMapValue(final String adMobKey, final String adMobKeyValue, final String adBookRegerence, final boolean isActive) {
        // A fresh one-entry map replaces whatever map was stored, so only the latest reference per
        // fixed key is remembered; for example, setting "A" and then "B" leaves only "B" readable.
        final Map<String, Boolean> map = new HashMap<>(1);
        map.put(adBookRegerence, isActive);
        try {
            // Written as two separate apply calls: first the pointer, then the map under it.
            preferences.edit().putString(adMobKey, adMobKeyValue).apply();
            preferences.edit().putString(adMobKeyValue, JsonUtils.toJson(map)).apply();
        } catch (JsonProcessingException e) {
            logger.log(TAG, "getMapValue: error parsing map " + e);
        }

    }

}
