/*
 * Pushes the currently selected booking to Braze. It stores the booking's reservation code as a
 * user attribute and, for a non-empty identifier, loads the booking and logs its Braze attributes.
 * updateSelectedBooking runs both steps only when the new identifier differs from the user's
 * current selection. Booking loads run on the scheduler provider's threads, and each subscription
 * goes into the shared composite disposable, so whoever owns that disposable controls when pending
 * loads are cancelled.
 */
package com.valraren.tda.data.auth

import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.extensions.scheduleSingleOn
import com.valraren.tda.components.account.repository.BookingDetailsRepository
import com.valraren.tda.core.utils.braze.BrazePushUtils
import io.reactivex.disposables.CompositeDisposable

class BrazeBookingHandler(
    private val brazePushUtils: BrazePushUtils,
    private val schedulerProvider: SchedulerProvider,
    private val bookingDetailsRepository: BookingDetailsRepository,
    private val compositeDisposable: CompositeDisposable
) {
    fun syncBrazeAttributes(bookingIdentifier: BookingIdentifier) {
        // An empty identifier skips the repository call, so no select event is logged for it.
        if (bookingIdentifier.isNotEmpty()) {
            bookingDetailsRepository.getBooking(
                bookingIdentifier.bookingReference, bookingIdentifier.reservationCode
            ).scheduleSingleOn(schedulerProvider)
                .subscribe {
                    brazePushUtils.logSelectBooking(it.brazeAttributes)
                }.also(compositeDisposable::add)
        }
    }

    fun saveSelectedBookingRef(bookingIdentifier: BookingIdentifier) {

            brazePushUtils.setUserAttribute(
                "TDA_Currently_Selected_Booking_Ref",
                if (bookingIdentifier.isNotEmpty()) bookingIdentifier.reservationCode else null,
                true
            )
    }

    fun updateSelectedBooking(
        bookingIdentifier: BookingIdentifier,
        userSelectedBooking: BookingIdentifier
    ) {
            // Re-selecting the booking that is already selected does nothing, which avoids a
            // repeated attribute write and booking load.
            if (userSelectedBooking != bookingIdentifier) {
                saveSelectedBookingRef(bookingIdentifier)
                syncBrazeAttributes(bookingIdentifier)
            }

    }
}
