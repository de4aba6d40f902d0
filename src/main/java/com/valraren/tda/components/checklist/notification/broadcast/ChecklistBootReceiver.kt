package com.valraren.tda.components.checklist.notification.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.valraren.tda.components.checklist.modules.ChecklistModule

/**
 * This receiver is used to re schedule this notifications
 * when the device is rebooted.
 */
class ChecklistBootReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // Alarms do not survive a reboot, so the handlers are started again here. Every other
        // action is ignored.
        if (intent?.action == Intent.ACTION_BOOT_COMPLETED) {
            ChecklistModule.getNotificationManager().startHandlers()
        }
    }
}
