/*
 * Stand-in for the Appboy (Braze) Android SDK (com.appboy API, not served): tells Braze pushes
 * (data key "_ab" = "true") from others. A Braze push is taken and logged; no notification is
 * shown here.
 */
package com.appboy;

import android.content.Context;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class AppboyFirebaseMessagingService extends FirebaseMessagingService {

    /** Returns true when the message is a Braze push, which is then taken here. */
    public static boolean handleBrazeRemoteMessage(Context context, RemoteMessage remoteMessage) {
        if (remoteMessage == null || !"true".equals(remoteMessage.getData().get("_ab"))) {
            return false;
        }
        Log.i(Appboy.TAG, "Braze push received: " + remoteMessage.getData());
        return true;
    }
}
