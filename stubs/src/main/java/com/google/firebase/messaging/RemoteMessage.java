/*
 * Stand-in for the Firebase Cloud Messaging SDK (not served for this app's era): a received push
 * message read from the extras of the intent that delivered it.
 */
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {

    private final Bundle bundle;
    private Map<String, String> data;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle != null ? bundle : new Bundle();
    }

    /** The sender id or topic the message came from. */
    public String getFrom() {
        return bundle.getString("from");
    }

    /**
     * The message's own key/value pairs: the string extras other than the transport's keys
     * ("from", "collapse_key", "message_type" and those starting with "google." or "gcm.").
     */
    public synchronized Map<String, String> getData() {
        if (data == null) {
            Map<String, String> values = new HashMap<>();
            for (String key : bundle.keySet()) {
                Object value = bundle.get(key);
                if (value instanceof String && !isTransportKey(key)) {
                    values.put(key, (String) value);
                }
            }
            data = Collections.unmodifiableMap(values);
        }
        return data;
    }

    private static boolean isTransportKey(String key) {
        return key.equals("from") || key.equals("collapse_key") || key.equals("message_type")
                || key.startsWith("google.") || key.startsWith("gcm.");
    }
}
