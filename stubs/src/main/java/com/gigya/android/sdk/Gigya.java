/*
 * Stand-in for the SAP Customer Data Cloud (Gigya) Android SDK core (not served): a sign-in
 * service, so this is a plain stand-in that lets the code run. Each call is a JSON POST of its
 * parameters to http://<api domain>/<api name> (the domain init is given: the setting
 * gigya_api_domain points it at the stub server on this machine), with the session's
 * "sessionToken" once signed in. An answer whose "errorCode" is not 0 goes to onError as a
 * GigyaError; a login or registration keeps the session its answer gives ("sessionInfo"), and
 * logout ends it at the server and here.
 */
package com.gigya.android.sdk;

import android.app.Application;

import com.gigya.android.sdk.account.models.GigyaAccount;
import com.gigya.android.sdk.api.GigyaApiResponse;
import com.gigya.android.sdk.containers.IoCContainer;
import com.gigya.android.sdk.network.GigyaError;
import com.gigya.android.sdk.session.ISessionService;
import com.gigya.android.sdk.session.SessionInfo;
import com.google.gson.Gson;

import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

public class Gigya<T extends GigyaAccount> {

    /** Error code reported when the sign-in service can't be reached. */
    private static final int CONNECTION_ERROR = 400;

    private static final IoCContainer CONTAINER = new IoCContainer();
    private static final SessionService SESSION = new SessionService();
    private static Gigya<? extends GigyaAccount> instance;

    static {
        CONTAINER.bind(ISessionService.class, SESSION);
    }

    private final Class<T> accountClass;
    private String apiKey;
    private String apiDomain;

    private Gigya(Class<T> accountClass) {
        this.accountClass = accountClass;
    }

    public static synchronized void setApplication(Application app) {
    }

    @SuppressWarnings("unchecked")
    public static synchronized <V extends GigyaAccount> Gigya<V> getInstance(Class<V> accountClass) {
        if (instance == null) {
            instance = new Gigya<V>(accountClass);
        }
        return (Gigya<V>) instance;
    }

    public static IoCContainer getContainer() {
        return CONTAINER;
    }

    public void init(String apiKey, String apiDomain) {
        this.apiKey = apiKey;
        this.apiDomain = apiDomain;
    }

    public void register(String email, String password, Map<String, Object> params, GigyaLoginCallback<T> callback) {
        Map<String, Object> all = new HashMap<>(params);
        all.put("email", email);
        all.put("password", password);
        signIn("accounts.register", all, callback);
    }

    public void setAccount(Map<String, Object> account, GigyaCallback<T> callback) {
        GigyaApiResponse response = call("accounts.setAccountInfo", account, callback);
        if (response != null) {
            callback.onSuccess(new Gson().fromJson(response.asJson(), accountClass));
        }
    }

    public void send(String api, Map<String, Object> params, GigyaCallback<GigyaApiResponse> callback) {
        GigyaApiResponse response = call(api, params, callback);
        if (response != null) {
            callback.onSuccess(response);
        }
    }

    public void login(String socialProvider, Map<String, Object> params, GigyaLoginCallback<T> callback) {
        Map<String, Object> all = new HashMap<>(params);
        all.put("provider", socialProvider);
        signIn("socialize.login", all, callback);
    }

    public void login(String loginId, String password, GigyaLoginCallback<T> callback) {
        Map<String, Object> params = new HashMap<>();
        params.put("loginID", loginId);
        params.put("password", password);
        signIn("accounts.login", params, callback);
    }

    public void forgotPassword(Map<String, Object> params, GigyaCallback<GigyaApiResponse> callback) {
        send("accounts.resetPassword", params, callback);
    }

    /** Ends the session here even when the server can't be told. */
    public void logout() {
        if (isLoggedIn()) {
            call("accounts.logout", new HashMap<>(), null);
        }
        SESSION.setSession(null);
    }

    public boolean isLoggedIn() {
        return SESSION.token() != null;
    }

    private void signIn(String api, Map<String, Object> params, GigyaCallback<T> callback) {
        GigyaApiResponse response = call(api, params, callback);
        if (response != null) {
            SESSION.setSession(response.getField("sessionInfo", SessionInfo.class));
            callback.onSuccess(new Gson().fromJson(response.asJson(), accountClass));
        }
    }

    /** The answer to [api], or null when it was an error, which then went to [callback]. */
    private GigyaApiResponse call(String api, Map<String, Object> params, GigyaCallback<?> callback) {
        GigyaApiResponse response;
        try {
            JSONObject body = new JSONObject(params).put("apiKey", apiKey).put("sessionToken", SESSION.token());
            HttpURLConnection connection = (HttpURLConnection) new URL("http://" + apiDomain + "/" + api).openConnection();
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "application/json; charset=utf-8");
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.toString().getBytes(StandardCharsets.UTF_8));
            }
            boolean ok = connection.getResponseCode() < 400;
            try (InputStream in = ok ? connection.getInputStream() : connection.getErrorStream()) {
                response = new GigyaApiResponse(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
        } catch (IOException | org.json.JSONException e) {
            if (callback != null) {
                callback.onError(new GigyaError(CONNECTION_ERROR, "The sign-in service can't be reached: " + e, null));
            }
            return null;
        }
        Integer errorCode = response.getField("errorCode", Integer.class);
        if (errorCode == null || errorCode != 0) {
            if (callback != null) {
                callback.onError(GigyaError.fromResponse(response));
            }
            return null;
        }
        return response;
    }

    /** Keeps the session it is given (null: none); its token goes with every call. */
    private static final class SessionService implements ISessionService {

        private SessionInfo session;

        @Override
        public synchronized void setSession(SessionInfo session) {
            this.session = session;
        }

        synchronized String token() {
            return session == null ? null : session.getSessionToken();
        }
    }
}
