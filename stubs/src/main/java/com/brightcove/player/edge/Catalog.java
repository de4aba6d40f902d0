/*
 * Stand-in for the Brightcove Player SDK for Android (not served): the Brightcove video catalog
 * (a video service) cannot be reached here, so every lookup reports through onError that there is
 * no such video.
 */
package com.brightcove.player.edge;

import com.brightcove.player.event.EventEmitter;

public class Catalog {

    private final EventEmitter eventEmitter;
    private final String accountId;
    private final String policyKey;

    public Catalog(EventEmitter eventEmitter, String accountId, String policyKey) {
        this.eventEmitter = eventEmitter;
        this.accountId = accountId;
        this.policyKey = policyKey;
    }

    public void findVideoByID(String videoId, VideoListener listener) {
        listener.onError("No video " + videoId + " in account " + accountId
                + ": the video catalog is not available here");
    }
}
