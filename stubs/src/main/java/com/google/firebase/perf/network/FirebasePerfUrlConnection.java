/*
 * Stand-in for the Firebase Performance Monitoring SDK (not served for this app's era): URL
 * connections are handed back as they are (so callers' casts hold) and the request is recorded
 * to android.util.Log.
 */
package com.google.firebase.perf.network;

import android.util.Log;

import java.io.IOException;
import java.net.URLConnection;

public class FirebasePerfUrlConnection {

    private static final String TAG = "FirebasePerformance";

    private FirebasePerfUrlConnection() {
    }

    public static Object instrument(Object connection) throws IOException {
        if (connection instanceof URLConnection) {
            Log.i(TAG, "connection to " + ((URLConnection) connection).getURL());
        }
        return connection;
    }
}
