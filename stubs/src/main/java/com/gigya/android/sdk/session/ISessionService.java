/*
 * Stand-in for the SAP Customer Data Cloud (Gigya) Android SDK core (not served): the service
 * that holds the current session.
 */
package com.gigya.android.sdk.session;

public interface ISessionService {

    void setSession(SessionInfo session);
}
