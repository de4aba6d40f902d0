/*
 * Stand-in for the SAP Customer Data Cloud (Gigya) Android SDK core (not served): an error of a
 * Gigya call: its code, message and the JSON data of the response that carried it.
 */
package com.gigya.android.sdk.network;

import com.gigya.android.sdk.api.GigyaApiResponse;

import org.json.JSONException;
import org.json.JSONObject;

public class GigyaError {

    private final int errorCode;
    private final String localizedMessage;
    private final String data;

    /**
     * data is the JSON of the response; when null, a JSON object holding the code and message is
     * made.
     */
    public GigyaError(int errorCode, String localizedMessage, String data) {
        this.errorCode = errorCode;
        this.localizedMessage = localizedMessage;
        this.data = data != null ? data : toJson(errorCode, localizedMessage);
    }

    public static GigyaError fromResponse(GigyaApiResponse response) {
        Integer code = response.getField("errorCode", Integer.class);
        String message = response.getField("errorMessage", String.class);
        if (message == null) {
            message = response.getField("errorDetails", String.class);
        }
        return new GigyaError(code != null ? code : 0, message, response.asJson());
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getLocalizedMessage() {
        return localizedMessage;
    }

    public String getData() {
        return data;
    }

    private static String toJson(int errorCode, String message) {
        try {
            return new JSONObject().put("errorCode", errorCode).put("errorMessage", message).toString();
        } catch (JSONException e) {
            return "{}";
        }
    }
}
