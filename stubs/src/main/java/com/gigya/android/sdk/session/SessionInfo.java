/*
 * Stand-in for the SAP Customer Data Cloud (Gigya) Android SDK core (not served): a session, as
 * read from a response's "sessionInfo" JSON (its token).
 */
package com.gigya.android.sdk.session;

public class SessionInfo {

    private String sessionToken;

    public String getSessionToken() {
        return sessionToken;
    }
}
