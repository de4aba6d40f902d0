/*
 * Stand-in for the Brightcove Player SDK for Android (not served): the base Activity of a video
 * player screen. The subclass hands over its video view by overriding getBrightcoveVideoView();
 * playback is paused when the screen pauses and stopped when it is destroyed.
 */
package com.brightcove.player.view;

import android.app.Activity;

public class BrightcovePlayer extends Activity {

    public BrightcoveVideoView getBrightcoveVideoView() {
        return null;
    }

    @Override
    protected void onPause() {
        super.onPause();
        BrightcoveVideoView videoView = getBrightcoveVideoView();
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        BrightcoveVideoView videoView = getBrightcoveVideoView();
        if (videoView != null) {
            videoView.stopPlayback();
        }
    }
}
