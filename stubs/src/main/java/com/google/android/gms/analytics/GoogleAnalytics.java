/*
 * Stand-in for Google Analytics v4 for Android (play-services-analytics-impl, not served): makes
 * trackers for a tracking id. The client id is a random id made once and kept in
 * SharedPreferences, as the SDK keeps one per installation. Nothing is sent.
 */
package com.google.android.gms.analytics;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public final class GoogleAnalytics {

    private static final String PREFERENCES = "com.google.android.gms.analytics";
    private static final String KEY_CLIENT_ID = "client_id";

    private static GoogleAnalytics instance;

    private final Context context;

    private GoogleAnalytics(Context context) {
        this.context = context;
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            Context appContext = context.getApplicationContext();
            instance = new GoogleAnalytics(appContext != null ? appContext : context);
        }
        return instance;
    }

    public Tracker newTracker(String trackingId) {
        return new Tracker(clientId());
    }

    private synchronized String clientId() {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        String clientId = preferences.getString(KEY_CLIENT_ID, null);
        if (clientId == null) {
            clientId = UUID.randomUUID().toString();
            preferences.edit().putString(KEY_CLIENT_ID, clientId).apply();
        }
        return clientId;
    }
}
