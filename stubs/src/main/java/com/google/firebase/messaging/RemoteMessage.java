/*
 * Stand-in for the Firebase Cloud Messaging SDK (not served for this app's era): a received push
 * message, its sender and its key/value data.
 */
package com.google.firebase.messaging;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {

    private final String from;
    private final Map<String, String> data;

    public RemoteMessage(String from, Map<String, String> data) {
        this.from = from;
        this.data = Collections.unmodifiableMap(new HashMap<>(data));
    }

    /** The sender id or topic the message came from. */
    public String getFrom() {
        return from;
    }

    public Map<String, String> getData() {
        return data;
    }
}
