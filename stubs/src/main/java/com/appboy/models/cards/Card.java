/*
 * Stand-in for the Appboy (Braze) Android SDK (com.appboy API, not served): a content card, held
 * as its JSON and its key/value extras. No Braze server sends cards here, so none is made.
 */
package com.appboy.models.cards;

import org.json.JSONObject;

import java.util.Map;

public class Card {

    private JSONObject json;
    private Map<String, String> extras;

    public Map<String, String> getExtras() {
        return extras;
    }

    public JSONObject forJsonPut() {
        return json;
    }
}
