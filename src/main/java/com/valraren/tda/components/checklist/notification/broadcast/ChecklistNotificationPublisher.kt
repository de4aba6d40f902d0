package com.valraren.tda.components.checklist.notification.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.core.app.JobIntentService
import app.core.system.providers.ContextProvider
import com.valraren.tda.components.checklist.service.SendNotificationService
import com.valraren.tda.core.di.context.ContextProviderModule

/**
 * Receives the scheduled notification broadcast and forwards its notification
 * extra to the [SendNotificationService], which sends the travel checklist notification.
 */
class ChecklistNotificationPublisher : BroadcastReceiver() {

    /**
     * Resolved lazily on the first broadcast, not when the receiver is instantiated.
     */
    val contextProvider: ContextProvider by lazy {
        ContextProviderModule.provideContext()
    }

    /**
     * The bytes are never decoded here. They are passed under the same "NOTIFICATION" key to
     * SendNotificationService, whose work is enqueued from the application context (a
     * JobIntentService ignores startService from Android 8 on). A null intent is ignored.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        intent?.let {
            with(it) {
                val notificationExtra = getByteArrayExtra("NOTIFICATION")
                contextProvider.getContext().applicationContext?.let { applicationContext ->
                    Intent(applicationContext, SendNotificationService::class.java).apply {
                        putExtra("NOTIFICATION", notificationExtra)
                        // Every enqueue for the service uses the same job id, 1008.
                        JobIntentService.enqueueWork(applicationContext, SendNotificationService::class.java, 1008, this)
                    }
                }
            }
        }
    }
}
