/*
 * Stand-in for the SAP Customer Data Cloud (Gigya) Android SDK core (not served): a response of
 * the Gigya REST API, kept as its JSON text; getField converts one top-level field with Gson.
 */
package com.gigya.android.sdk.api;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public class GigyaApiResponse {

    private final String json;
    private final JsonObject root;

    public GigyaApiResponse(String json) {
        this.json = json;
        JsonElement parsed = JsonParser.parseString(json);
        this.root = parsed.isJsonObject() ? parsed.getAsJsonObject() : new JsonObject();
    }

    /** The field converted to the given type, or null when the response has no such field. */
    public <V> V getField(String key, Class<V> type) {
        JsonElement element = root.get(key);
        if (element == null || element.isJsonNull()) {
            return null;
        }
        return new Gson().fromJson(element, type);
    }

    public String asJson() {
        return json;
    }
}
