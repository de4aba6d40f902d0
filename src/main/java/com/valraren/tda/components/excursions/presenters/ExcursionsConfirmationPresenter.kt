/*
 * Confirms an excursion booking by asking a validator, picked by the factory for that booking,
 * whether it is confirmed, showing the status, and recording the matching analytics screen. A
 * confirmed booking is then saved in the background through the interactor, and the outcome is
 * reported to the view. When the user finishes, onDoneClicked publishes a purchase event and picks
 * the next screen from the market group and the login state. The view and disposables come from
 * BasePresenterImpl.
 */
package com.valraren.tda.components.excursions.presenters

import com.valraren.tda.compkit.base.basemvp.BasePresenterImpl
import com.valraren.tda.compkit.base.baseview.BaseToolbarView
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.events.booking.BookingEventsPublisher
import com.valraren.tda.compkit.events.booking.BookingReason
import com.valraren.tda.components.excursions.analytics.ExcursionsAnalytics
import com.valraren.tda.components.excursions.interactors.ExcursionsConfirmationInteractor
import com.valraren.tda.components.excursions.validation.ExcursionConfirmationValidatorFactory
import com.valraren.tda.core.routes.factory.RouteFactory
import com.valraren.tda.core.utils.MarketResolver
import com.valraren.tda.data.auth.AuthManager
import com.valraren.tda.data.storage.provider.tables.excursions.booked.BookedExcursionsEntity

class ExcursionsConfirmationPresenter(
    private val excursionsConfirmationInteractor: ExcursionsConfirmationInteractor,
    private val schedulerProvider: SchedulerProvider,
    private val routeFactory: RouteFactory,
    private val eventsPublisher: BookingEventsPublisher,
    private val excursionsAnalytics: ExcursionsAnalytics,
    private val excursionConfirmationValidatorFactory: ExcursionConfirmationValidatorFactory,
    private val marketResolver: MarketResolver,
    private val authManager: AuthManager,
) : BasePresenterImpl<ExcursionsConfirmationPresenter.View>() {

    interface View : BaseToolbarView {
        fun showBookingStatus(isConfirmed: Boolean)
        fun showBookingError()
        fun showSaveComplete()
    }

    fun publishPurchaseEvent() {
        eventsPublisher.publish(BookingReason.ExcursionPurchased)
    }

    /**
     * showBookingStatus is called before either branch runs. On the confirmed path, the view later
     * gets either showSaveComplete or showBookingError from the save.
     */
    fun confirmBooking(bookingData: BookedExcursionsEntity) {
        // Get the validator for this booking and use it to check booking confirmation
        val isValidBooking = validateBooking(bookingData) ?: false

        view.showBookingStatus(isValidBooking)

        if (isValidBooking) {
            excursionsAnalytics.trackScreen("excursions_booking_confirmation")
            saveBooking(bookingData)
        } else {
            excursionsAnalytics.trackScreen("excursions_booking_error")
            excursionsAnalytics.trackConfirmationError()
            view.showBookingError()
        }
    }

    /**
     * Returns null rather than false when createValidator yields no validator. This keeps "no
     * validator" apart from "not confirmed", although confirmBooking collapses the two.
     */
    private fun validateBooking(bookingData: BookedExcursionsEntity): Boolean? {
        val validatorForSource = excursionConfirmationValidatorFactory.createValidator(bookingData)
        val isConfirmed = validatorForSource?.isConfirmed(bookingData)
        return isConfirmed
    }

    /**
     * The purchase event is published on every path before navigating. If isGermanyGroup() is
     * true, a logged-in user goes to booking summaries and a logged-out user to notifications. Any
     * other market goes to account bookings whatever the login state.
     */
    fun onDoneClicked() {
        // Publish purchase event
        publishPurchaseEvent()

        // Check navigation route based on market and auth status
        if (isMarketAndAuthenticated()) {
            routeFactory.launchBookingSummaries()
        } else if (isMarketWithoutAuth()) {
            routeFactory.launchNotifications()
        } else {
            routeFactory.launchAccountBookings()
        }
    }

    /**
     * The insert runs on the io scheduler and its result is observed on the main scheduler, so the
     * view callbacks run there. A failed save shows the same error as a failed validation, even
     * though confirmed status was already shown.
     */
    private fun saveBooking(bookedExcursion: BookedExcursionsEntity) {
        disposables.add(
            excursionsConfirmationInteractor.saveBookedExcursion(bookedExcursion)
                .subscribeOn(schedulerProvider.ioScheduler)
                .observeOn(schedulerProvider.mainScheduler)
                .subscribe({ view.showSaveComplete() }, { view.showBookingError() }),
        )
    }

    /**
     * Together with isMarketWithoutAuth, this splits the isGermanyGroup() markets by login state.
     * Each of the two methods calls isLoggedIn separately.
     */
    private fun isMarketAndAuthenticated(): Boolean {
        return marketResolver.isGermanyGroup() && authManager.isLoggedIn()
    }

    private fun isMarketWithoutAuth(): Boolean {
        return marketResolver.isGermanyGroup() && !authManager.isLoggedIn()
    }
}
