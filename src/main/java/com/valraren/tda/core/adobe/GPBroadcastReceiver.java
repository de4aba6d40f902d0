/*
 * Hands every received broadcast's context and intent to Adobe Mobile Analytics for referrer
 * processing, without filtering anything itself.
 */
package com.valraren.tda.core.adobe;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.adobe.mobile.Analytics;

public class GPBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        Analytics.processReferrer(context, intent);
    }
}
