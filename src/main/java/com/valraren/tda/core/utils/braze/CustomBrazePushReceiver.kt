/*
 * Handles only broadcasts whose action is the app package name followed by
 * ".intent.APPBOY_PUSH_RECEIVED". It reads IAM_CAMPAIGN_NAME from the nested "extra" bundle and,
 * when that value is non-empty, logs an IAM_TRIGGER custom event with the name under
 * campaign_name.
 */
package com.valraren.tda.core.utils.braze

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.appboy.Appboy
import com.appboy.models.outgoing.AppboyProperties

/**
 * Logs an IAM trigger event with the campaign name when a Braze push notification
 * carrying an in-app message campaign is received.
 */
class CustomBrazePushReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        val pushReceivedAction = "${context?.packageName}.$APPBOY_PUSH_RECEIVED_INTENT"
        if (intent?.action == pushReceivedAction) {
            val campaign = intent.extras?.getBundle(EXTRA_KEY)?.getString(IAM_CAMPAIGN_NAME)
            // A missing intent, bundle or key, or an empty name, ends handling here without
            // logging anything.
            if (!campaign.isNullOrEmpty()) {
                Appboy.getInstance(context).logCustomEvent(
                    IAM_TRIGGER,
                    AppboyProperties().apply {
                        addProperty(CAMPAIGN_NAME, campaign)
                    }
                )
            }
        }
    }

    private companion object {
        const val APPBOY_PUSH_RECEIVED_INTENT = "intent.APPBOY_PUSH_RECEIVED"
        const val EXTRA_KEY = "extra"
        const val CAMPAIGN_NAME = "campaign_name"
        const val IAM_CAMPAIGN_NAME = "IAM_CAMPAIGN_NAME"
        const val IAM_TRIGGER = "IAM_TRIGGER"
    }
}
