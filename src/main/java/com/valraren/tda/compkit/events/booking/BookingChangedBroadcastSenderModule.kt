/*
 * Builds a new BookingChangedBroadcastSender on each call, using the application context from
 * TdaBaseApplication and a helper from ShortcutsModule.
 */
package com.valraren.tda.compkit.events.booking

import com.valraren.tda.core.TdaBaseApplication
import com.valraren.tda.compkit.shortcuts.ShortcutsModule

object BookingChangedBroadcastSenderModule {
    fun createBookingChangedBroadcastSender() = BookingChangedBroadcastSender(
        TdaBaseApplication.application.applicationContext,
        ShortcutsModule.provideShortcutsHelper()
    )
}
