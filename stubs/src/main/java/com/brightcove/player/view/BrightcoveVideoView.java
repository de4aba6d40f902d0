/*
 * Stand-in for the Brightcove Player SDK for Android (not served): a video renderer, so this is a
 * plain stand-in that lets the code run. The view is a FrameLayout that renders nothing; it keeps
 * the play/pause/position state (added videos and the media controller are taken and not kept). PLAY and PAUSE go through its event
 * emitter, so whoever emits them (start(), pause() or another part of the app) moves the state
 * and every listener hears it.
 */
package com.brightcove.player.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.brightcove.player.event.Event;
import com.brightcove.player.event.EventEmitter;
import com.brightcove.player.event.EventListener;
import com.brightcove.player.event.EventType;
import com.brightcove.player.mediacontroller.BrightcoveMediaController;
import com.brightcove.player.model.Video;

public class BrightcoveVideoView extends FrameLayout {

    private final EventEmitter eventEmitter;
    private boolean playing;
    private int position;

    public BrightcoveVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        eventEmitter = new EventEmitter(context);
        eventEmitter.on(EventType.PLAY, new EventListener() {
            @Override
            public void processEvent(Event event) {
                playing = true;
            }
        });
        eventEmitter.on(EventType.PAUSE, new EventListener() {
            @Override
            public void processEvent(Event event) {
                playing = false;
            }
        });
    }

    public EventEmitter getEventEmitter() {
        return eventEmitter;
    }

    public void add(Video video) {
    }

    public void setMediaController(BrightcoveMediaController mediaController) {
    }

    public void start() {
        eventEmitter.emit(EventType.PLAY);
    }

    public void pause() {
        eventEmitter.emit(EventType.PAUSE);
    }

    /** Moves the playback position, in milliseconds. */
    public void seekTo(int milliseconds) {
        position = Math.max(0, milliseconds);
    }

    public int getCurrentPosition() {
        return position;
    }

    public boolean isPlaying() {
        return playing;
    }

    /** Stops playing and goes back to the start. */
    public void stopPlayback() {
        playing = false;
        position = 0;
    }
}
