/*
 * Turns each booking reason from the event bus into view updates and side effects.
 * handleBookingReason first hands the broadcast-and-shortcuts refresh to the scheduler provider
 * for every reason. It then calls one view callback chosen by the reason. A removed booking also
 * clears the navigation badge and sends notifications tagged with its reservation code.
 */
package com.valraren.tda.compkit.events.booking

import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.events.activities.UpdateBottomNavigationView
import com.valraren.tda.compkit.extensions.scheduleAndComplete
import com.valraren.tda.core.notifications.NotificationsProvider
import com.valraren.tda.core.utils.NotificationType
import io.reactivex.Completable

class BookingEventsHandler(
    private val view: BookingEventsView,
    private val notificationsProvider: NotificationsProvider,
    private val updateBottomNavigationView: UpdateBottomNavigationView,
    private val schedulerProvider: SchedulerProvider,
    private val bookingChangedSender: BookingChangedBroadcastSender
) {
    fun handleBookingReason(bookingReason: BookingReason) {
        // This runs for every reason, before the branch below. scheduleAndComplete gets the
        // Completable and the scheduler provider, so that extension decides where the sender runs.
        createBookingChangeCompletable().scheduleAndComplete(schedulerProvider)
        when {
            bookingReason is BookingReason.ExcursionPurchased -> view.onExcursionPurchased()

            bookingReason is BookingReason.RemovedBooking -> {
                view.onBookingsChanged()
                updateBottomNavigationView.updateBadge(false)
                // Sends one notification per listed type, all with the same tag; for example, a
                // removed booking with code ABC123 gives three sendNotification calls tagged
                // ABC123.
                notifyNotificationTypes(
                    bookingReason.reservationCode,
                    NotificationType.GUIDE_ONLINE,
                    NotificationType.CHECKLIST_THINK_ABOUT_PACKING,
                    NotificationType.CHECKLIST_STARTS_PACKING
                )
            }

            // ChangeBooking is tested by type and UserLoggedIn by equality; both are objects, so
            // each check only matches that one instance.
            bookingReason is BookingReason.ChangeBooking
                    || bookingReason == BookingReason.UserLoggedIn ->
                view.onBookingsChanged()

            bookingReason is BookingReason.BookingLocaleChanged -> view.onBookingLocaleChanged()

            bookingReason is BookingReason.BookingCountryChanged -> view.onBookingCountryChanged()
        }
    }

    /**
     * Here reason is the notification tag, not a BookingReason; the types are sent in argument
     * order, and an empty vararg sends nothing.
     */
    private fun notifyNotificationTypes(reason: String, vararg types: NotificationType) {
        for (type in types) {
            notificationsProvider.sendNotification(
                notificationType = type,
                notificationTag = reason
            )
        }
    }

    private fun createBookingChangeCompletable(): Completable {
        return Completable.fromAction {
            bookingChangedSender.notifyBookingChanged()
        }
    }
}
