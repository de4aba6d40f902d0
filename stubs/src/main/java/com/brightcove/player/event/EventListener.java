/*
 * Stand-in for the Brightcove Player SDK for Android (not served): a listener for the player's
 * events of one type.
 */
package com.brightcove.player.event;

public interface EventListener {

    void processEvent(Event event);
}
