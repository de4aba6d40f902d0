/*
 * Signals that booking data changed. notifyBookingChanged first sends an explicit broadcast to the
 * CountdownWidget receiver and then asks the shortcuts helper to update the app shortcuts. Both
 * steps run on the thread that calls it.
 */
package com.valraren.tda.compkit.events.booking

import android.content.Context
import android.content.Intent
import com.valraren.tda.compkit.shortcuts.ShortcutsHelper
import com.valraren.tda.widgets.countdown.CountdownWidget

class BookingChangedBroadcastSender(
    private val context: Context,
    private val shortcutsHelper: ShortcutsHelper
) {
    fun notifyBookingChanged() {
        sendBookingChangedBroadcast()
        refreshShortcuts()
    }

    private fun sendBookingChangedBroadcast() {
        val intent = Intent().apply {
            setClass(context, CountdownWidget::class.java)
            // setClass makes the intent explicit, so only CountdownWidget gets it; the widget
            // tells this event apart by the action string.
            action = ".action.BOOKING_CHANGED"
        }
        context.sendBroadcast(intent)
    }

    private fun refreshShortcuts() {
        shortcutsHelper.updateShortcuts()
    }
}
