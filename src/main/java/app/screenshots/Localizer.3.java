package app.screenshots;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;

import com.sydalio.android.Sydalio;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import app.sydalio.meta.Logger;
import app.sydalio.meta.response.ResponseReader;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.zip.GZIPInputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Localizer {
    public static Localizer instance;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public RefreshTimer countdown;
    public String baseUrl = "https://sdkapicdn.sydalio.com";
    public Context context;
    public String apiKey;
    public String apiKey2 = null;
    public Resources resources;
    public boolean initialized = false;
    public boolean enabled = false;

    public final HashMap<String, HashMap<String, String>> translations = new HashMap<>();
    public boolean collecting = false;
    public LanguageConfig config = new LanguageConfig(null);
    public boolean paused = false;
    public boolean async = true;
    public List<ResultListener<Object>> callbacks = new ArrayList<>();

    public class DraftPlaceholder {
    }

    /**
     * The lock only covers the enabled check and the scheduling. When async is true, the request
     * runs later, outside this lock. A disabled config answers false at once. Otherwise the
     * runnable's finally block reports the result exactly once.
     */
    public final synchronized void update(final List<String> groups, final List<String> languages, final String addressToUse, final BooleanCallback callback) {
        if (!config.enabled) {
            if (callback != null) {
                callback.onResult(false);
            }
            return;
        }
        Logger.logVerbose("update called with parameters groups: %s and languages: %s", groups, languages);
        final Runnable runnable = new Runnable() {
            private BooleanCallback callback;
            private Runnable withCallback(BooleanCallback callback) {
                this.callback = callback;
                return this;
            }
            @Override
            public void run() {
                boolean returnSuccessValue = false;

                List<String> groupsToUse;
                List<String> languagesToUse;

                if (groups != null && groups.size() > 0) {
                    groupsToUse = new ArrayList<>();
                    groupsToUse.addAll(groups);
                } else {
                    // Without explicit groups or languages, the lists come from the stored state.
                    // The groups list is always copied before use.
                    groupsToUse = getMissingKeys(Localizer.this);
                }
                if (languages != null && languages.size() > 0) {
                    languagesToUse = languages;
                } else {
                    languagesToUse = getPendingKeys(Localizer.this);
                }
                languagesToUse = filterKeys(Localizer.this, languagesToUse);

                Logger.logDebug("update will execute with groups: %s and languages: %s", groupsToUse, languagesToUse);

                HashMap<String, Object> params = new HashMap<>();
                boolean executePOST = false;

                // This holds the missing-strings map's lock while it is serialized, so other
                // threads cannot change it mid-iteration. Null values are sent as "". Each
                // language with missing strings is added to the requested languages, so the
                // response covers it too.
                synchronized (getMissingTranslations(Localizer.this)) {
                    if (getMissingTranslations(Localizer.this).size() > 0) {
                        JSONObject jsonMissing = new JSONObject();
                        try {
                            for (Map.Entry<String, HashMap<String, String>> entry : getMissingTranslations(Localizer.this).entrySet()) {
                                HashMap<String, String> map = entry.getValue();
                                // convert map to json and add to JSONObject
                                JSONObject untranslatedJson = new JSONObject();
                                for (Map.Entry<String, String> mapEntry : map.entrySet()) {
                                    untranslatedJson.put(mapEntry.getKey(), mapEntry.getValue() != null ? mapEntry.getValue() : "");
                                }
                                jsonMissing.put(entry.getKey(), untranslatedJson);
                                if (!languagesToUse.contains(entry.getKey())) {
                                    languagesToUse.add(entry.getKey());
                                    Logger.logDebug("Add missing string lang which was not requested = "+entry.getKey());
                                }
                            }
                        } catch (JSONException e) {
                            Logger.logError("Error 164 - Error preparing Missing Strings. %s", e.getLocalizedMessage(), e);
                        }

                        params.put("missingEntries", jsonMissing);
                        executePOST = true;
                        Logger.logDebug("missing json %s", jsonMissing);
                    }
                }

                HashMap<String, HashMap<String, Integer>> requestedData = new HashMap<>();
                for (String language : languagesToUse) {
                    HashMap<String, Integer> groupMap = new HashMap<>();
                    for (String group : groupsToUse) {
                        Integer count = 0;
                        // While collecting, every group is reported with a count of 0 instead of
                        // the stored count.
                        if (!isCollecting()) {
                            count = getDatabase(Localizer.this).count(group, language);
                        }
                        groupMap.put(group, count);
                    }
                    requestedData.put(language, groupMap);
                }
                params.put("requestedData", requestedData);

                // A POST is forced while syncing if no key exists yet for this address, even with
                // nothing missing.
                if (isSyncing(Localizer.this) && !hasKey(Localizer.this, addressToUse)) {
                    executePOST = true;
                }
                if (isCollecting()) {
                    params.put("returnDraft", (Boolean) true);
                    executePOST = true;
                }
                // Device info travels in the body only for POST. GET sends the same fields as
                // headers below, so keep both lists in step.
                if (executePOST) {
                    params.put("deviceModel", DeviceInfo.deviceModel);
                    params.put("genuine", DeviceInfo.genuine);
                    params.put("platform", DeviceInfo.platform);
                    params.put("operatingSystem", DeviceInfo.operatingSystem);
                    params.put("bundleIdentifier", DeviceInfo.bundleIdentifier);
                    params.put("bundleVersion", DeviceInfo.bundleVersion);
                    params.put("did", DeviceInfo.did);
                    params.put("deviceLanguage", DeviceInfo.deviceLanguage);
                    params.put("deviceLanguageLong", DeviceInfo.deviceLanguageLong);
                    params.put("deviceLocale", DeviceInfo.deviceLocale);
                    params.put("sdkVersion", Sydalio.m());
                }

                // The endpoint combines the caller's host, the fixed API path and the database's
                // baseUrl field, not the baseUrl field of this class.
                String address = addressToUse + "/v4/mobile-apps/sdk/" + getDatabase(Localizer.this).baseUrl;
                HttpURLConnection connection = null;
                // This stays -1 in the error logs when the failure happens before a response
                // arrives.
                int responseCode = -1;
                ResponseReader isr = null;

                JSONObject jsonParams = new JSONObject();
                // Only two shapes are converted. Lists keep only their String elements. HashMaps
                // become String -> {String -> Integer}, and other entries are dropped silently.
                // Everything else, including the missingEntries JSONObject, goes through put as
                // is. A null value there leaves the key out.
                for (String key : params.keySet()) {
                    try {
                        Object param = params.get(key);
                        if (param instanceof List) {
                            JSONArray jsonArray = new JSONArray();
                            for (Object object : ((List) param)) {
                                if (object instanceof String) {
                                    jsonArray.put(object);
                                }
                            }
                            jsonParams.put(key, jsonArray);
                        } else if (param instanceof HashMap) {
                            JSONObject jsonObject = new JSONObject();
                            HashMap<?, ?> map = (HashMap<?, ?>) param;
                            for (Object outerKey : map.keySet()) {
                                if (outerKey instanceof String && map.get(outerKey) instanceof HashMap) {
                                    JSONObject innerJson = new JSONObject();
                                    HashMap<?, ?> innerMap = (HashMap<?, ?>) map.get(outerKey);
                                    for (Object innerKey : innerMap.keySet()) {
                                        if (innerKey instanceof String && innerMap.get(innerKey) instanceof Integer) {
                                            innerJson.put((String) innerKey, (Integer) innerMap.get(innerKey));
                                        }
                                    }
                                    jsonObject.put((String) outerKey, innerJson);
                                }
                            }
                            jsonParams.put(key, jsonObject);
                        } else {
                            jsonParams.put(key, param);
                        }
                    } catch (JSONException e) {
                        Logger.logError("Error 165 - Error creating JSONObject", e.getLocalizedMessage(), e);
                    }
                }

                // rebuild the requested data with its language keys in sorted order
                try {
                    JSONObject reqData = jsonParams.getJSONObject("requestedData");
                    ArrayList<String> jsonKeys = new ArrayList<>();
                    Iterator<?> keys = reqData.keys();
                    while (keys.hasNext()) {
                        String jsonKey = keys.next().toString();
                        jsonKeys.add(jsonKey);
                    }
                    // Only the language level is sorted, so the same languages always serialize in
                    // the same order whatever the HashMap order. Group keys inside each language
                    // keep HashMap order.
                    Collections.sort(jsonKeys);
                    JSONObject resultData = new JSONObject();
                    for (String jsonKey : jsonKeys) {
                        resultData.put(jsonKey, reqData.get(jsonKey));
                    }
                    jsonParams.put("requestedData", resultData);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                String params1 = jsonParams.toString();
                String secret = getDatabase(Localizer.this).secret;
                // current timestamp, sent as header and wrapped around the signed payload
                String timestamp = String.valueOf(System.currentTimeMillis() / 1000L);
                // The signature covers timestamp + body + timestamp, using the exact string that
                // is sent as the POST body or GET query. Any change to jsonParams after it is
                // serialized breaks the hmac. The timestamp is whole seconds: 1234567 ms becomes
                // "1234".
                String hash = DeviceInfo.sign(timestamp + params1 + timestamp, secret);
                try {
                    URL url1;
                    if (executePOST) {
                        url1 = new URL(address);
                    } else {
                        // For GET, the whole signed JSON goes URL-encoded into a single query
                        // parameter.
                        String query = "?params=" + URLEncoder.encode(params1,"UTF-8");
                        address += query;
                        url1 = new URL(address);
                    }
                    Logger.logDebug("sydalio host url '%s'", address);
                    connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url1.openConnection());
                    connection.setRequestMethod(executePOST ? "POST" : "GET");
                    connection.setRequestProperty("Accept-Encoding", "gzip");
                    connection.setRequestProperty("Content-Type", "application/json");
                    connection.setRequestProperty("timestamp", timestamp);
                    connection.setRequestProperty("hmac", hash);
                    connection.setRequestProperty("lastversion", Integer.toString(getDatabase(Localizer.this).version));
                    if (executePOST) {
                        connection.setDoOutput(true);
                        // The declared length and the written bytes come from the same getBytes()
                        // call. They must stay equal, or the fixed-length stream fails.
                        connection.setFixedLengthStreamingMode(params1.getBytes().length);
                        OutputStream os = connection.getOutputStream();
                        os.write(params1.getBytes());
                        os.flush();
                    } else {
                        connection.setRequestProperty("deviceModel", DeviceInfo.deviceModel);
                        connection.setRequestProperty("genuine", DeviceInfo.genuine);
                        connection.setRequestProperty("platform", DeviceInfo.platform);
                        connection.setRequestProperty("operatingSystem", DeviceInfo.operatingSystem);
                        connection.setRequestProperty("bundleIdentifier", DeviceInfo.bundleIdentifier);
                        connection.setRequestProperty("bundleVersion", DeviceInfo.bundleVersion);
                        connection.setRequestProperty("did", DeviceInfo.did);
                        connection.setRequestProperty("deviceLanguage", DeviceInfo.deviceLanguage);
                        connection.setRequestProperty("deviceLanguageLong", DeviceInfo.deviceLanguageLong);
                        connection.setRequestProperty("deviceLocale", DeviceInfo.deviceLocale);
                        connection.setRequestProperty("sdkVersion", Sydalio.m());
                    }

                    // This call sends the request. Only 200 counts as success. Any other code,
                    // including other 2xx, takes the error branch.
                    responseCode = connection.getResponseCode();
                    if (responseCode == 200) {
                        // The code sets Accept-Encoding itself, so HttpURLConnection does not
                        // decompress transparently. A gzip body has to be unwrapped here.
                        if (connection.getContentEncoding() != null && connection.getContentEncoding().equals("gzip")) {
                            GZIPInputStream gzipInputStream = new GZIPInputStream(connection.getInputStream());
                            isr = new ResponseReader(new InputStreamReader(gzipInputStream, "UTF-8"));
                        } else {
                            isr = new ResponseReader(new InputStreamReader(connection.getInputStream(), "UTF-8"));
                        }
                        returnSuccessValue = getDatabase(Localizer.this).parseResponse(isr);
                        if (returnSuccessValue) {
                            Logger.logVerbose("Response content length (in Bytes): %d", isr.getContentLength());
                            // Collecting ends only after a response parses successfully and
                            // keepsCollecting() is false.
                            if (isCollecting() && !keepsCollecting()) {
                                setCollecting(Localizer.this, false);
                                onCollectingFinished(Localizer.this);
                            }
                            if (executePOST) {
                                onPostCompleted(Localizer.this);
                            }
                        }
                        // A pending refresh is delivered after any 200 response, even when parsing
                        // failed.
                        if (isRefreshPending()) {
                            setRefreshPending(false);
                            notifyRefresh(Localizer.this);
                        }

                    } else {
                        // check error response
                        StringBuilder errorMessage = new StringBuilder();
                        String buffer = null;
                        BufferedReader br = new BufferedReader(new InputStreamReader((connection.getInputStream())));
                        while ((buffer = br.readLine()) != null) {
                            errorMessage.append(buffer);
                        }
                        String responseString = errorMessage.toString();
                        connection.disconnect();

                        JSONObject response = null;
                        try {
                            response = new JSONObject(responseString);
                        } catch (Exception e123) {
                            Logger.logError("Error 166 - Exception while parsing response. (%s, StatusCode = %d)", e123.getLocalizedMessage(), responseCode, e123);
                        }

                        if (response == null) {
                            Logger.logError("Error 167 - Failed to parse json response. (%s, StatusCode = %d)", responseString, responseCode);
                        } else {
                            String message = null;
                            try {
                                message = response.getString("message");
                            } catch (JSONException e1) {
                                Logger.logDebug("Error doesn't contain a message. (%s, StatusCode = %d)", responseString, responseCode);
                            }
                            Logger.logError("Error 168 - Response ErrorMessage: %s - StatusCode: %d", message == null ? "No message found" : message, responseCode);
                        }
                    }
                    connection.disconnect();

                } catch (MalformedURLException e1) {
                    Logger.logError("Error 169 - MalformedURLException %s - StatusCode %d", e1, responseCode, e1);
                } catch (IOException e2) {
                    Logger.logError("Error 170 - IOException %s - StatusCode %d", e2, responseCode, e2);
                    e2.printStackTrace();
                } catch (Exception e3) {
                    Logger.logError("Error 171 - Exception %s - StatusCode %d", e3, responseCode, e3);
                } finally {
                    // The first update to finish, whether it succeeded or not, turns enabled off
                    // and logs the init outcome once.
                    if (isEnabled()) {
                        setEnabled(false);
                        Logger.logInfo("%sinitialized!", returnSuccessValue ? "successfully " : "");
                    }
                    // This is reached for every outcome, including exceptions caught above. The
                    // callback runs on whichever thread executed the runnable.
                    if (callback != null) {
                        callback.onResult(returnSuccessValue);
                    }
                }
            }
        }.withCallback(callback);
        // With async false, the network request runs on the calling thread while this object's
        // lock is held. On the main thread, Android rejects network access, and the error ends in
        // the generic catch.
        if (async) {
            runInBackground(runnable);
        } else {
            runnable.run();
        }
    }
}
