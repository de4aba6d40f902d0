/*
 * Stand-in for the Brightcove Player SDK for Android (not served): the Brightcove video catalog
 * (a video service), answered from a catalog of its own: the videos of each account by id. A
 * lookup of a video the account holds gives it to onVideo; any other id reports through onError
 * that there is no such video.
 */
package com.brightcove.player.edge;

import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.model.Video;

import java.util.Map;

public class Catalog {

    /** Account id (the app's brightcove_account_id) to its videos, by id to name. */
    private static final Map<String, Map<String, String>> VIDEOS = Map.of(
            "0000000000000", Map.of(
                    "6300000000001", "Majorca: the island in three minutes",
                    "6300000000002", "Caves of Drach boat trip",
                    "6300000000003", "Albufeira old town"));

    private final EventEmitter eventEmitter;
    private final String accountId;
    private final String policyKey;

    public Catalog(EventEmitter eventEmitter, String accountId, String policyKey) {
        this.eventEmitter = eventEmitter;
        this.accountId = accountId;
        this.policyKey = policyKey;
    }

    public void findVideoByID(String videoId, VideoListener listener) {
        String name = VIDEOS.getOrDefault(accountId, Map.of()).get(videoId);
        if (name == null) {
            listener.onError("No video " + videoId + " in account " + accountId);
        } else {
            listener.onVideo(new Video(videoId, name));
        }
    }
}
