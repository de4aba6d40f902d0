/*
 * Stand-in for the Brightcove Player SDK for Android (not served): the player's on-screen
 * controls. It inflates the given control-bar layout into the video view, so the layout's views
 * (buttons, seek bar) are found in the view tree.
 */
package com.brightcove.player.mediacontroller;

import android.view.LayoutInflater;

import com.brightcove.player.view.BrightcoveVideoView;

public class BrightcoveMediaController {

    public BrightcoveMediaController(BrightcoveVideoView videoView, int layoutId) {
        LayoutInflater.from(videoView.getContext()).inflate(layoutId, videoView, true);
    }
}
