/*
 * Stand-in for the Brightcove Player SDK for Android (not served): the Brightcove video catalog
 * (a video service), read from the stub server's Playback API stand-in (stubs/server, GET
 * /playback/v1/accounts/{account}/videos/{id}, from its videos.json) at the server the app's
 * server_end_point setting names for the environment the app runs on. A lookup runs on a thread of
 * its own and answers on the main thread: a video the account holds goes to onVideo; any other
 * answer reports its message through onError (for an unknown id, that there is no such video).
 */
package com.brightcove.player.edge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.model.Video;

import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class Catalog {

    /** The environment the app runs on: its entry in the app's server settings (TdaApplication's). */
    private static final int ENVIRONMENT = 3;

    private final String playbackApi;
    private final String accountId;
    private final Handler mainThread = new Handler(Looper.getMainLooper());

    public Catalog(EventEmitter eventEmitter, String accountId, String policyKey) {
        Context context = eventEmitter.getContext();
        int servers = context.getResources().getIdentifier("server_end_point", "array", context.getPackageName());
        this.playbackApi = context.getResources().getStringArray(servers)[ENVIRONMENT] + "playback/v1/accounts/";
        this.accountId = accountId;
    }

    public void findVideoByID(String videoId, VideoListener listener) {
        new Thread(() -> {
            try {
                HttpURLConnection connection = (HttpURLConnection) new URL(playbackApi + accountId + "/videos/" + videoId).openConnection();
                boolean found = connection.getResponseCode() == 200;
                JSONObject answer;
                try (InputStream in = found ? connection.getInputStream() : connection.getErrorStream()) {
                    answer = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
                }
                if (found) {
                    Video video = new Video(answer.getString("id"), answer.getString("name"));
                    mainThread.post(() -> listener.onVideo(video));
                } else {
                    String message = answer.getJSONObject("error").getString("message");
                    mainThread.post(() -> listener.onError(message));
                }
            } catch (IOException | org.json.JSONException e) {
                mainThread.post(() -> listener.onError(String.valueOf(e)));
            }
        }, "brightcove-catalog").start();
    }
}
