/*
 * Stand-in for the Firebase Installations SDK (not served for this app's era): the result of a
 * token request.
 */
package com.google.firebase.installations;

public class InstallationTokenResult {

    private final String token;

    public InstallationTokenResult(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
