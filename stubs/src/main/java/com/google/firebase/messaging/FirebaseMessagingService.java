/*
 * Stand-in for the Firebase Cloud Messaging SDK (not served for this app's era): the service that
 * receives pushes. No push service delivers any here: a message or a new token reaches the
 * subclass when its onMessageReceived or onNewToken is called.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
