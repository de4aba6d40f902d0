/*
 * Hands out the shared BookingEventManager behind its publisher and subscriber interfaces. Each
 * call to createBookingEventsHandler builds a new handler from the caller's view and badge updater
 * plus a new notifications provider, scheduler provider and broadcast sender.
 */
package com.valraren.tda.compkit.events.booking

import com.valraren.tda.compkit.base.schedulers.AppSchedulerProvider
import com.valraren.tda.compkit.events.activities.UpdateBottomNavigationView
import com.valraren.tda.core.notifications.NotificationsModule
import kotlin.jvm.JvmStatic

object BookingEventsModule {
    /**
     * JvmStatic lets Java callers reach the publisher as a static method.
     */
    @JvmStatic
    fun bookingEventsPublisher(): BookingEventsPublisher = BookingEventManager

    fun bookingEventsSubscriber(): BookingEventsSubscriber = BookingEventManager

    fun createBookingEventsHandler(
        bookingEventsView: BookingEventsView,
        updateBottomNavigationView: UpdateBottomNavigationView
    ): BookingEventsHandler {
        return BookingEventsHandler(
            bookingEventsView,
            NotificationsModule.createNotificationsProvider(),
            updateBottomNavigationView,
            AppSchedulerProvider(),
            BookingChangedBroadcastSenderModule.createBookingChangedBroadcastSender()
        )
    }
}
