/*
 * Stand-in for the Brightcove Player SDK for Android (not served): one player event, with its
 * properties.
 */
package com.brightcove.player.event;

import java.util.HashMap;
import java.util.Map;

public class Event {

    public final Map<String, Object> properties = new HashMap<>();
}
