/*
 * Stand-in for the SAP Customer Data Cloud (Gigya) Android SDK core (not served): a sign-in
 * service, so this is a plain stand-in that lets the code run. No Gigya server can be reached
 * here: every account call reports a GigyaError through its callback saying the service is not
 * available, nobody is ever logged in, and logout does nothing.
 */
package com.gigya.android.sdk;

import android.app.Application;
import android.util.Log;

import com.gigya.android.sdk.account.models.GigyaAccount;
import com.gigya.android.sdk.api.GigyaApiResponse;
import com.gigya.android.sdk.containers.IoCContainer;
import com.gigya.android.sdk.network.GigyaError;
import com.gigya.android.sdk.session.ISessionService;
import com.gigya.android.sdk.session.SessionInfo;

import java.util.Map;

public class Gigya<T extends GigyaAccount> {

    private static final String TAG = "Gigya";

    /** Error code reported for every call: the service is not available here. */
    private static final int SERVICE_UNAVAILABLE = 503;

    private static final IoCContainer CONTAINER = new IoCContainer();
    private static Application application;
    private static Gigya<? extends GigyaAccount> instance;

    static {
        CONTAINER.bind(ISessionService.class, new SessionService());
    }

    private String apiKey;
    private String apiDomain;

    private Gigya() {
    }

    public static synchronized void setApplication(Application app) {
        application = app;
    }

    @SuppressWarnings("unchecked")
    public static synchronized <V extends GigyaAccount> Gigya<V> getInstance(Class<V> accountClass) {
        if (instance == null) {
            instance = new Gigya<V>();
        }
        return (Gigya<V>) instance;
    }

    public static IoCContainer getContainer() {
        return CONTAINER;
    }

    public void init(String apiKey, String apiDomain) {
        this.apiKey = apiKey;
        this.apiDomain = apiDomain;
        Log.i(TAG, "init for domain " + apiDomain + " (sign-in service not available here)");
    }

    public void register(String email, String password, Map<String, Object> params, GigyaLoginCallback<T> callback) {
        reportNotAvailable("accounts.register", callback);
    }

    public void setAccount(Map<String, Object> account, GigyaCallback<T> callback) {
        reportNotAvailable("accounts.setAccountInfo", callback);
    }

    public void send(String api, Map<String, Object> params, GigyaCallback<GigyaApiResponse> callback) {
        reportNotAvailable(api, callback);
    }

    public void login(String socialProvider, Map<String, Object> params, GigyaLoginCallback<T> callback) {
        reportNotAvailable("socialize.login " + socialProvider, callback);
    }

    public void login(String loginId, String password, GigyaLoginCallback<T> callback) {
        reportNotAvailable("accounts.login", callback);
    }

    public void forgotPassword(Map<String, Object> params, GigyaCallback<GigyaApiResponse> callback) {
        reportNotAvailable("accounts.resetPassword", callback);
    }

    public void logout() {
    }

    public boolean isLoggedIn() {
        return false;
    }

    private void reportNotAvailable(String api, GigyaCallback<?> callback) {
        callback.onError(new GigyaError(SERVICE_UNAVAILABLE,
                "The sign-in service is not available here (" + api + ")", null));
    }

    /** Keeps the session it is given; nothing reads it back here. */
    private static final class SessionService implements ISessionService {

        private SessionInfo session;

        @Override
        public synchronized void setSession(SessionInfo session) {
            this.session = session;
        }
    }
}
