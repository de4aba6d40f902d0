/*
 * Adds RxJava helpers for booking data. One helper publishes the guide-online value of a booking
 * after a booking response succeeds. Another fetches a booking identifier with work on the IO
 * scheduler and results on the main thread. The caller gets the subscription's Disposable through
 * a callback and must keep it to cancel the fetch later. The last function passes its arguments
 * straight to subscribeBookingIdentifier.
 */
package com.valraren.tda.compkit.extensions

import com.valraren.network.models.response.booking.BookingResponse
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.components.auth.interactors.BookingIdentifierInteractor
import com.valraren.tda.components.messages.guideonline.GuideOnlineUpdateObservable
import com.valraren.tda.data.auth.BookingIdentifier
import com.valraren.tda.data.models.api.booking.booking
import io.reactivex.Single
import io.reactivex.disposables.Disposable

/**
 * doAfterSuccess runs after the downstream subscriber has received the response, so the
 * subscriber's own handling comes before the publish.
 */
fun Single<BookingResponse>.notifyMessages(
    reservationCode: String,
    guideOnlineUpdateObservable: GuideOnlineUpdateObservable
) = doAfterSuccess {
    // Nothing is published when no booking matches the reservation code or when that booking has
    // no guideOnline value.
    val guideOnline = it.garda.booking(reservationCode)?.guideOnline
    if (guideOnline != null) {
        guideOnlineUpdateObservable.publish(guideOnline)
    }
}

fun subscribeBookingIdentifier(
    interactor: BookingIdentifierInteractor,
    reservationCode: String?,
    schedulerProvider: SchedulerProvider,
    error: (Throwable) -> Unit,
    addDisposable: (Disposable) -> Unit,
    action: (BookingIdentifier) -> Unit
) {
    // The Disposable is handed over as soon as the subscription starts, before any result or error
    // arrives.
    addDisposable(
        interactor.fetchBookingIdentifier(reservationCode = reservationCode)
            .scheduleSingleOn(schedulerProvider)
            .subscribe(action, error)
    )
}

fun scheduleBookingIdentifierOrError(
    interactor: BookingIdentifierInteractor,
    reservationCode: String?,
    scheduler: SchedulerProvider,
    error: (Throwable) -> Unit,
    add: (Disposable) -> Unit,
    doOnSuccess: (BookingIdentifier) -> Unit
) = subscribeBookingIdentifier(interactor, reservationCode, scheduler, error, add, doOnSuccess)
