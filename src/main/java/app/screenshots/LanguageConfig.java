package app.screenshots;

import android.content.Context;

import app.sydalio.meta.Logger;
import app.sydalio.meta.response.ResponseReader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import storage.settings.file.SettingsFile;

/**
 * The project's settings and its table of texts. The settings file names the project (its id,
 * which is also the path segment of every request, and the secret that signs them), its
 * languages and its base and fallback language. Texts are kept per language, per update group,
 * per key, and come from the settings file and from each update response (parseResponse):
 *
 * <pre>{"version": 3, "data": {"de": {"main": {"title": "Titel",
 *                                            "hint": {"value": "Hinweis", "draft": "Tipp"}}}}}</pre>
 *
 * A key's value is its published text; "draft" is the text shown in draft mode. A config made
 * without a context (or without a readable settings file) is not ready and has no texts.
 */
public class LanguageConfig {

    /** One key's texts in one language: the draft text and the published one. */
    public static class Entry {
        public String preferredValue;
        public String fallbackValue;
    }

    public boolean ready = false;
    public boolean enabled = false;
    public boolean translationsEnabled = false;
    public boolean active = true;
    public boolean collectEnabled = false;
    public boolean localFallbackEnabled = false;

    /** The project id, read by the SDK under these three names. */
    public String projectId;
    public String appId;
    public String baseUrl;
    public String secret = "";
    /** The base language, which the screenshot upload sends under this name. */
    public String apiKey;
    public String baseLanguage = "en";
    public String defaultLanguage = "en";
    public String fallbackLanguage = "en";
    /** Version of the table, sent with each update as "lastversion". */
    public int version = 0;

    public final List<String> languages = new ArrayList<>();
    public final HashMap<String, LinkedHashMap<String, HashMap<String, Entry>>> texts = new HashMap<>();

    public LanguageConfig(Context context) {
        if (context == null) {
            return;
        }
        JSONObject settings = SettingsFile.load(context);
        if (settings == null) {
            Logger.logError("Sydalio settings file %s could not be read (%s)", SettingsFile.NAME, SettingsFile.state);
            return;
        }
        appId = settings.optString("appId", null);
        projectId = appId;
        baseUrl = appId;
        secret = settings.optString("secret", "");
        baseLanguage = settings.optString("baseLanguage", baseLanguage);
        defaultLanguage = baseLanguage;
        apiKey = baseLanguage;
        fallbackLanguage = settings.optString("fallbackLanguage", baseLanguage);
        collectEnabled = settings.optBoolean("collectMissing", false);
        localFallbackEnabled = settings.optBoolean("localFallback", false);
        active = settings.optBoolean("draftMode", true);
        JSONArray langs = settings.optJSONArray("languages");
        for (int i = 0; langs != null && i < langs.length(); i++) {
            languages.add(langs.optString(i));
        }
        if (!languages.contains(baseLanguage)) {
            languages.add(baseLanguage);
        }
        try {
            merge(settings);
        } catch (JSONException e) {
            Logger.logError("Sydalio settings file holds unreadable texts: %s", e.getMessage());
        }
        ready = appId != null;
        enabled = ready;
        translationsEnabled = ready;
    }

    public synchronized boolean isSupported(String language) {
        return language != null && languages.contains(language);
    }

    /** The key's texts in the language, from whichever group holds it; null when none does. */
    public synchronized Entry getEntry(String key, String language) {
        Map<String, HashMap<String, Entry>> groups = language == null ? null : texts.get(language);
        if (groups == null || key == null) {
            return null;
        }
        for (HashMap<String, Entry> group : groups.values()) {
            Entry entry = group.get(key);
            if (entry != null) {
                return entry;
            }
        }
        return null;
    }

    /** The key's published text in the language, or null. */
    public String lookupText(String key, String language) {
        Entry entry = getEntry(key, language);
        return entry == null ? null : entry.fallbackValue;
    }

    /** How many keys of the group the table holds in the language. */
    public synchronized int count(String group, String language) {
        Map<String, HashMap<String, Entry>> groups = texts.get(language);
        HashMap<String, Entry> entries = groups == null ? null : groups.get(group);
        return entries == null ? 0 : entries.size();
    }

    /** Adds the texts of an update response to the table; false when the body is no such JSON. */
    public boolean parseResponse(ResponseReader reader) {
        try {
            JSONObject response = new JSONObject(reader.readAll());
            merge(response);
            return true;
        } catch (Exception e) {
            Logger.logError("Error 172 - Could not parse update response. %s", e.getMessage());
            return false;
        }
    }

    private synchronized void merge(JSONObject source) throws JSONException {
        version = source.optInt("version", version);
        JSONObject data = source.optJSONObject("data");
        if (data == null) {
            return;
        }
        for (Iterator<String> langs = data.keys(); langs.hasNext(); ) {
            String language = langs.next();
            LinkedHashMap<String, HashMap<String, Entry>> groups = texts.get(language);
            if (groups == null) {
                groups = new LinkedHashMap<>();
                texts.put(language, groups);
            }
            JSONObject groupsJson = data.getJSONObject(language);
            for (Iterator<String> names = groupsJson.keys(); names.hasNext(); ) {
                String group = names.next();
                HashMap<String, Entry> entries = groups.get(group);
                if (entries == null) {
                    entries = new HashMap<>();
                    groups.put(group, entries);
                }
                JSONObject values = groupsJson.getJSONObject(group);
                for (Iterator<String> keys = values.keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    Entry entry = new Entry();
                    JSONObject value = values.optJSONObject(key);
                    if (value != null) {
                        entry.fallbackValue = value.optString("value", null);
                        entry.preferredValue = value.optString("draft", null);
                    } else {
                        entry.fallbackValue = values.getString(key);
                    }
                    entries.put(key, entry);
                }
            }
        }
    }
}
