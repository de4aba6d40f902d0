/*
 * Stand-in for the Brightcove Player SDK for Android (not served): the result callback of a
 * catalog lookup.
 */
package com.brightcove.player.edge;

import com.brightcove.player.model.Video;

public abstract class VideoListener {

    public abstract void onVideo(Video video);

    public void onError(String error) {
    }
}
