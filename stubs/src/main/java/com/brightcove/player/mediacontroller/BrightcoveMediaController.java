/*
 * Stand-in for the Brightcove Player SDK for Android (not served): the player's on-screen
 * controls. It inflates the given control-bar layout into the video view, so the layout's views
 * (buttons, seek bar) are found in the view tree; the layout's play button (id "play", the SDK's)
 * starts the video or pauses it, as the SDK's controls do, until the app sets a listener of its own.
 */
package com.brightcove.player.mediacontroller;

import android.view.LayoutInflater;
import android.view.View;

import com.brightcove.player.view.BrightcoveVideoView;

public class BrightcoveMediaController {

    public BrightcoveMediaController(final BrightcoveVideoView videoView, int layoutId) {
        LayoutInflater.from(videoView.getContext()).inflate(layoutId, videoView, true);
        View play = videoView.findViewById(videoView.getResources().getIdentifier("play", "id", videoView.getContext().getPackageName()));
        if (play != null) {
            play.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (videoView.isPlaying()) {
                        videoView.pause();
                    } else {
                        videoView.start();
                    }
                }
            });
        }
    }
}
