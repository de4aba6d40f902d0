/*
 * Stand-in for the Appboy (Braze) Android SDK (com.appboy API, not served): the current user and
 * the custom attributes set on it.
 */
package com.appboy;

import java.util.HashMap;
import java.util.Map;

public class AppboyUser {

    private final String userId;
    private final Map<String, String> customAttributes = new HashMap<>();

    AppboyUser(String userId) {
        this.userId = userId;
    }

    /** The external id given to changeUser, or null for the anonymous user. */
    public String getUserId() {
        return userId;
    }

    public synchronized boolean setCustomUserAttribute(String key, String value) {
        customAttributes.put(key, value);
        return true;
    }

    public synchronized boolean unsetCustomUserAttribute(String key) {
        customAttributes.remove(key);
        return true;
    }
}
