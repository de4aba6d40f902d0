/*
 * Stand-in for the Firebase Performance Monitoring SDK (not served for this app's era): HTTP
 * metrics are timed here and recorded to android.util.Log instead of being sent.
 */
package com.google.firebase.perf;

import com.google.firebase.perf.metrics.HttpMetric;

import java.net.URL;

public class FirebasePerformance {

    private static FirebasePerformance instance;

    private FirebasePerformance() {
    }

    public static synchronized FirebasePerformance getInstance() {
        if (instance == null) {
            instance = new FirebasePerformance();
        }
        return instance;
    }

    public HttpMetric newHttpMetric(URL url, String httpMethod) {
        return new HttpMetric(url.toString(), httpMethod);
    }
}
