/*
 * Stand-in for the Appboy (Braze) Android SDK (com.appboy API, not served): a marketing service,
 * so this is a plain stand-in that lets the code run. It keeps the current user, logs events to
 * android.util.Log, and has no content cards (a
 * refresh reports an empty list to the subscribers). Nothing is sent.
 */
package com.appboy;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.appboy.configuration.AppboyConfig;
import com.appboy.events.ContentCardsUpdatedEvent;
import com.appboy.events.IEventSubscriber;
import com.appboy.models.cards.Card;
import com.appboy.models.outgoing.AppboyProperties;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

public class Appboy {

    static final String TAG = "Appboy";

    private static final String PREFERENCES = "com.appboy";
    private static final String KEY_DEVICE_ID = "device_id";

    private static Appboy instance;

    private final Context context;
    private final List<IEventSubscriber<ContentCardsUpdatedEvent>> contentCardsSubscribers = new ArrayList<>();
    private AppboyUser currentUser = new AppboyUser(null);

    private Appboy(Context context) {
        this.context = context;
    }

    public static synchronized Appboy getInstance(Context context) {
        if (instance == null) {
            Context appContext = context.getApplicationContext();
            instance = new Appboy(appContext != null ? appContext : context);
        }
        return instance;
    }

    /** Returns true as the configuration was taken. */
    public static synchronized boolean configure(Context context, AppboyConfig appboyConfig) {
        Log.i(TAG, "configured");
        return true;
    }

    public synchronized void changeUser(String userId) {
        if (userId != null && !userId.equals(currentUser.getUserId())) {
            currentUser = new AppboyUser(userId);
        }
    }

    public synchronized AppboyUser getCurrentUser() {
        return currentUser;
    }

    /** A random id made once and kept in SharedPreferences. */
    public synchronized String getDeviceId() {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        String deviceId = preferences.getString(KEY_DEVICE_ID, null);
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
            preferences.edit().putString(KEY_DEVICE_ID, deviceId).apply();
        }
        return deviceId;
    }

    public void logCustomEvent(String eventName, AppboyProperties properties) {
        Log.i(TAG, "custom event " + eventName + (properties != null ? " " + properties : ""));
    }

    public void requestImmediateDataFlush() {
        Log.i(TAG, "data flush requested (nothing is sent here)");
    }

    public synchronized void setGoogleAdvertisingId(String googleAdvertisingId, boolean adTrackingLimited) {
    }

    public List<Card> getCachedContentCards() {
        return Collections.emptyList();
    }

    public synchronized void subscribeToContentCardsUpdates(IEventSubscriber<ContentCardsUpdatedEvent> subscriber) {
        if (!contentCardsSubscribers.contains(subscriber)) {
            contentCardsSubscribers.add(subscriber);
        }
    }

    public synchronized <T> void removeSingleSubscription(IEventSubscriber<T> subscriber, Class<T> eventClass) {
        if (eventClass == ContentCardsUpdatedEvent.class) {
            contentCardsSubscribers.remove(subscriber);
        }
    }

    /** There are no content cards here, so every subscriber hears an empty list. */
    public void requestContentCardsRefresh(boolean fromOfflineStorage) {
        List<IEventSubscriber<ContentCardsUpdatedEvent>> subscribers;
        synchronized (this) {
            subscribers = new ArrayList<>(contentCardsSubscribers);
        }
        ContentCardsUpdatedEvent event = new ContentCardsUpdatedEvent(getCachedContentCards());
        for (IEventSubscriber<ContentCardsUpdatedEvent> subscriber : subscribers) {
            subscriber.trigger(event);
        }
    }

    public void logContentCardsDisplayed() {
        Log.i(TAG, "content cards displayed");
    }
}
