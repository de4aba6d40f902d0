/*
 * Stand-in for Google Analytics v4 for Android (play-services-analytics-impl, not served): a
 * tracker holds its hit fields, keyed by parameter name ("&cid": the client id).
 */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class Tracker {

    private final Map<String, String> fields = new HashMap<>();

    Tracker(String clientId) {
        fields.put("&cid", clientId);
    }

    /** The value of the field, or null when it is not set. */
    public String get(String key) {
        synchronized (fields) {
            return fields.get(key);
        }
    }
}
