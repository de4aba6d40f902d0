/*
 * Stand-in for the Appboy (Braze) Android SDK (com.appboy API, not served): tells Braze pushes
 * from others. No Braze server sends pushes here, so no message is Braze's: each is left to the
 * app.
 */
package com.appboy;

import android.content.Context;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class AppboyFirebaseMessagingService extends FirebaseMessagingService {

    /** Returns true when the message is a Braze push, which is then taken here. */
    public static boolean handleBrazeRemoteMessage(Context context, RemoteMessage remoteMessage) {
        return false;
    }
}
