/*
 * Stand-in for the Firebase Crashlytics SDK (not served for this app's era): breadcrumbs and
 * non-fatal exceptions are recorded to android.util.Log, tagged with the user id when set.
 */
package com.google.firebase.crashlytics;

import android.util.Log;

public class FirebaseCrashlytics {

    private static final String TAG = "FirebaseCrashlytics";

    private static FirebaseCrashlytics instance;

    private volatile boolean collectionEnabled;
    private volatile String userId;

    private FirebaseCrashlytics() {
    }

    public static synchronized FirebaseCrashlytics getInstance() {
        if (instance == null) {
            instance = new FirebaseCrashlytics();
        }
        return instance;
    }

    public void setCrashlyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
        Log.i(TAG, "collection enabled: " + enabled);
    }

    public void setUserId(String identifier) {
        userId = identifier;
        Log.i(TAG, "user id: " + identifier);
    }

    public void log(String message) {
        Log.i(TAG, prefix() + message);
    }

    public void setCustomKey(String key, String value) {
        Log.i(TAG, prefix() + "key " + key + " = " + value);
    }

    /**
     * Only logged, even with collection off; the library would queue the non-fatal for upload.
     */
    public void recordException(Throwable throwable) {
        Log.w(TAG, prefix() + "non-fatal exception", throwable);
    }

    private String prefix() {
        return (collectionEnabled ? "" : "[collection off] ") + (userId != null ? "[" + userId + "] " : "");
    }
}
