/*
 * Stand-in for the Appboy (Braze) Android SDK (com.appboy API, not served): the current user; the
 * custom attributes set on it are taken and not kept.
 */
package com.appboy;

public class AppboyUser {

    private final String userId;

    AppboyUser(String userId) {
        this.userId = userId;
    }

    /** The external id given to changeUser, or null for the anonymous user. */
    public String getUserId() {
        return userId;
    }

    public synchronized boolean setCustomUserAttribute(String key, String value) {
        return true;
    }

    public synchronized boolean unsetCustomUserAttribute(String key) {
        return true;
    }
}
