/*
 * Stand-in for the Firebase Performance Monitoring SDK (not served for this app's era): one HTTP
 * request's metric; stop() records its method, URL, response code, payload size and duration to
 * android.util.Log.
 */
package com.google.firebase.perf.metrics;

import android.os.SystemClock;
import android.util.Log;

public class HttpMetric {

    private static final String TAG = "FirebasePerformance";

    private final String url;
    private final String httpMethod;
    private long requestPayloadSize = -1;
    private int httpResponseCode = -1;
    private long startTime = -1;
    private boolean stopped;

    public HttpMetric(String url, String httpMethod) {
        this.url = url;
        this.httpMethod = httpMethod;
    }

    public void setRequestPayloadSize(long bytes) {
        requestPayloadSize = bytes;
    }

    public void setHttpResponseCode(int responseCode) {
        httpResponseCode = responseCode;
    }

    public void start() {
        startTime = SystemClock.elapsedRealtime();
    }

    /** Records the metric once; a metric that was never started is not recorded. */
    public void stop() {
        if (stopped || startTime < 0) {
            return;
        }
        stopped = true;
        long duration = SystemClock.elapsedRealtime() - startTime;
        Log.i(TAG, httpMethod + " " + url + " -> " + httpResponseCode
                + ", request payload " + requestPayloadSize + " bytes, " + duration + " ms");
    }
}
