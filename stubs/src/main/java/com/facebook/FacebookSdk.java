/*
 * Stand-in for the Facebook Android SDK core (the app only sets its application id, which nothing
 * here reads; Facebook sign-in itself is not part of this stand-in).
 */
package com.facebook;

public final class FacebookSdk {

    private FacebookSdk() {
    }

    public static void setApplicationId(String id) {
    }
}
