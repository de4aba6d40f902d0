/*
 * Stand-in for the Brightcove Player SDK for Android (not served): the ExoPlayer-backed video
 * view; here the same plain view as BrightcoveVideoView.
 */
package com.brightcove.player.view;

import android.content.Context;
import android.util.AttributeSet;

public class BrightcoveExoPlayerVideoView extends BrightcoveVideoView {

    public BrightcoveExoPlayerVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
