/*
 * Stand-in for the Appboy (Braze) Android SDK (com.appboy API, not served): a content card, held
 * as its JSON and its key/value extras.
 */
package com.appboy.models.cards;

import org.json.JSONObject;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class Card {

    private final JSONObject json;
    private final Map<String, String> extras;

    public Card(JSONObject json, Map<String, String> extras) {
        this.json = json;
        this.extras = Collections.unmodifiableMap(new HashMap<>(extras));
    }

    public Map<String, String> getExtras() {
        return extras;
    }

    public JSONObject forJsonPut() {
        return json;
    }
}
