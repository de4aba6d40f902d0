/*
 * Serves one shared account event stream and reacts to account changes: publish feeds a
 * PublishRelay read through events, while onEvent turns login and logout into a booking-changed
 * broadcast run via scheduleAndComplete. Publishing alone triggers no broadcast; onEvent must be
 * called separately.
 */
package com.valraren.tda.compkit.events.account

import com.jakewharton.rxrelay2.PublishRelay
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.events.booking.BookingChangedBroadcastSender
import com.valraren.tda.compkit.extensions.scheduleAndComplete
import io.reactivex.Completable
import io.reactivex.Observable

class GroupCustomerAccountEventsHandler(
    private val schedulerProvider: SchedulerProvider,
    private val bookingChangedSender: BookingChangedBroadcastSender
) : GroupCustomerAccountEventsPublisher, GroupCustomerAccountEventsObserver {
    /**
     * Never terminates and replays nothing, so subscribers get only events accepted after they
     * attach.
     */
    private val eventRelay = PublishRelay.create<GroupCustomerAccountEvent>()

    override val events: Observable<GroupCustomerAccountEvent>
        get() = eventRelay

    override fun publish(event: GroupCustomerAccountEvent) {
        eventRelay.accept(event)
    }

    override fun onEvent(event: GroupCustomerAccountEvent) {
        when (event) {
            is GroupCustomerAccountEvent.UserLoggedIn,
            is GroupCustomerAccountEvent.Logout -> {
                notifyBookingChange().scheduleAndComplete(schedulerProvider)
            }
            else -> {
                /* no-op */
            }
        }
    }

    private fun notifyBookingChange(): Completable {
        // fromCallable defers the broadcast until the Completable is subscribed.
        return Completable.fromCallable { bookingChangedSender.notifyBookingChanged() }
    }
}
