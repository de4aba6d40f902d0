/*
 * Stand-in for the Firebase Installations SDK (not served for this app's era): the installation
 * auth token is a random id kept in SharedPreferences; a forced refresh replaces it. It is handed
 * out through a real play-services-tasks Task. No Firebase backend is contacted.
 */
package com.google.firebase.installations;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.UUID;

public class FirebaseInstallations {

    private static final String PREFERENCES = "com.google.firebase.installations";
    private static final String KEY_AUTH_TOKEN = "auth_token";

    private static FirebaseInstallations instance;

    private final Context context;

    private FirebaseInstallations(Context context) {
        this.context = context;
    }

    /**
     * Needs FirebaseApp.initializeApp first, as the SDK does.
     */
    public static synchronized FirebaseInstallations getInstance() {
        if (instance == null) {
            instance = new FirebaseInstallations(FirebaseApp.getInstance().getApplicationContext());
        }
        return instance;
    }

    public Task<InstallationTokenResult> getToken(boolean forceRefresh) {
        try {
            return Tasks.forResult(new InstallationTokenResult(readOrCreateToken(forceRefresh)));
        } catch (RuntimeException e) {
            return Tasks.forException(e);
        }
    }

    private synchronized String readOrCreateToken(boolean forceRefresh) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        String token = forceRefresh ? null : preferences.getString(KEY_AUTH_TOKEN, null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            preferences.edit().putString(KEY_AUTH_TOKEN, token).apply();
        }
        return token;
    }
}
