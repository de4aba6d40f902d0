/*
 * Stand-in for the Brightcove Player SDK for Android (not served): the player's event bus.
 * Listeners are registered per event type and called on emit, in the order they were added.
 * It belongs to a player view, whose context the catalog that shares it reads the app's settings in.
 */
package com.brightcove.player.event;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EventEmitter {

    private final Map<String, Map<Integer, EventListener>> listeners = new HashMap<>();
    private final Context context;
    private int nextToken = 1;

    public EventEmitter(Context context) {
        this.context = context;
    }

    /** The context of the player view the emitter belongs to. */
    public Context getContext() {
        return context;
    }

    /** Registers the listener for the event type; returns a token naming the registration. */
    public synchronized int on(String eventType, EventListener listener) {
        Map<Integer, EventListener> forType = listeners.get(eventType);
        if (forType == null) {
            forType = new LinkedHashMap<>();
            listeners.put(eventType, forType);
        }
        int token = nextToken++;
        forType.put(token, listener);
        return token;
    }

    public void emit(String eventType) {
        Event event = new Event();
        List<EventListener> targets;
        synchronized (this) {
            Map<Integer, EventListener> forType = listeners.get(eventType);
            if (forType == null) {
                return;
            }
            targets = new ArrayList<>(forType.values());
        }
        for (EventListener listener : targets) {
            listener.processEvent(event);
        }
    }
}
