/*
 * Stand-in for the Firebase core SDK (com.google.firebase:firebase-common; its served versions do
 * not fit this app's Play services 17 era). It keeps the application Context handed to
 * initializeApp, which the other Firebase stand-ins (Remote Config, Messaging, Installations) use.
 */
package com.google.firebase;

import android.content.Context;

public class FirebaseApp {

    private static FirebaseApp instance;

    private final Context applicationContext;

    private FirebaseApp(Context applicationContext) {
        this.applicationContext = applicationContext;
    }

    /**
     * Initializes the default app once; later calls return the same instance.
     */
    public static synchronized FirebaseApp initializeApp(Context context) {
        if (instance == null) {
            Context appContext = context.getApplicationContext();
            instance = new FirebaseApp(appContext != null ? appContext : context);
        }
        return instance;
    }

    /**
     * Throws IllegalStateException before initializeApp, as the SDK does.
     */
    public static synchronized FirebaseApp getInstance() {
        if (instance == null) {
            throw new IllegalStateException(
                    "Default FirebaseApp is not initialized in this process. Call FirebaseApp.initializeApp(Context) first.");
        }
        return instance;
    }

    public Context getApplicationContext() {
        return applicationContext;
    }
}
