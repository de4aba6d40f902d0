/*
 * Stand-in for the Brightcove Player SDK for Android (not served): names of player events.
 */
package com.brightcove.player.event;

public final class EventType {

    public static final String PLAY = "play";
    public static final String PAUSE = "pause";

    private EventType() {
    }
}
