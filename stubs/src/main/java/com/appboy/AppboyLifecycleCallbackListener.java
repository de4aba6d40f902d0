/*
 * Stand-in for the Appboy (Braze) Android SDK (com.appboy API, not served): follows the app's
 * activities to open and close sessions; here it only logs them, leaving out the activities it
 * was told to skip.
 */
package com.appboy;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.util.Log;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

public class AppboyLifecycleCallbackListener implements Application.ActivityLifecycleCallbacks {

    private final Set<Class<?>> skippedActivities;

    public AppboyLifecycleCallbackListener(Set<Class<?>> skippedActivities) {
        this.skippedActivities = skippedActivities != null
                ? new HashSet<>(skippedActivities) : Collections.<Class<?>>emptySet();
    }

    @Override
    public void onActivityStarted(Activity activity) {
        if (!skippedActivities.contains(activity.getClass())) {
            Log.i(Appboy.TAG, "session opened for " + activity.getClass().getSimpleName());
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (!skippedActivities.contains(activity.getClass())) {
            Log.i(Appboy.TAG, "session closed for " + activity.getClass().getSimpleName());
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
