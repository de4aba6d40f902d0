/*
 * Stand-in for the Brightcove Player SDK for Android (not served): the Brightcove video catalog
 * (a video service), read from the stub server's Playback API stand-in on this machine
 * (stubs/server, GET /playback/v1/accounts/{account}/videos/{id}, from its videos.json). A lookup
 * of a video the account holds gives it to onVideo; any other answer reports its message through
 * onError (for an unknown id, that there is no such video).
 */
package com.brightcove.player.edge;

import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.model.Video;

import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class Catalog {

    /** The stub server, where the app's other service addresses point too. */
    private static final String PLAYBACK_API = "http://localhost:8765/playback/v1/accounts/";

    private final String accountId;

    public Catalog(EventEmitter eventEmitter, String accountId, String policyKey) {
        this.accountId = accountId;
    }

    public void findVideoByID(String videoId, VideoListener listener) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(PLAYBACK_API + accountId + "/videos/" + videoId).openConnection();
            boolean found = connection.getResponseCode() == 200;
            JSONObject answer;
            try (InputStream in = found ? connection.getInputStream() : connection.getErrorStream()) {
                answer = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
            if (found) {
                listener.onVideo(new Video(answer.getString("id"), answer.getString("name")));
            } else {
                listener.onError(answer.getJSONObject("error").getString("message"));
            }
        } catch (IOException | org.json.JSONException e) {
            listener.onError(String.valueOf(e));
        }
    }
}
