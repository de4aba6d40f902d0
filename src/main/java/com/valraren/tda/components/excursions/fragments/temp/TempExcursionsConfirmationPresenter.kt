/*
 * Drives the excursion booking confirmation screen: it validates a booked excursion, shows a
 * success or error state, and on success saves the booking, links it to the signed-in account and
 * then removes the stored copy. The confirmation chain runs the save, mapping and association on
 * the IO scheduler and returns to the main scheduler only to end the flow, with each subscription
 * held in compositeDisposable. Back navigation is separate: it publishes a purchase event and
 * opens the account bookings route whatever the confirmation outcome was.
 */
package com.valraren.tda.components.excursions.fragments.temp

import app.auth.AuthProvider
import com.valraren.authentication.model.success.AuthResult
import com.valraren.tda.compkit.base.basemvp.BasePresenterImpl
import com.valraren.tda.compkit.base.baseview.BaseToolbarView
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.events.booking.BookingEventsPublisher
import com.valraren.tda.compkit.events.booking.BookingReason
import com.valraren.tda.components.auth.interactors.bookingmigration.ExcursionMigrationMapper
import com.valraren.tda.components.auth.models.AssociateBookingModel
import com.valraren.tda.components.excursions.analytics.ExcursionsAnalytics
import com.valraren.tda.components.excursions.validation.ExcursionConfirmationValidatorFactory
import com.valraren.tda.core.routes.factory.RouteFactory
import com.valraren.tda.data.storage.provider.tables.excursions.booked.BookedExcursionsEntity
import io.reactivex.Completable
import io.reactivex.functions.BiFunction

class TempExcursionsConfirmationPresenter(
    private val excursionsConfirmationInteractor: TempExcursionsConfirmationInteractor,
    private val schedulerProvider: SchedulerProvider,
    private val routeFactory: RouteFactory,
    private val eventsPublisher: BookingEventsPublisher,
    private val excursionsAnalytics: ExcursionsAnalytics,
    private val excursionConfirmationValidatorFactory: ExcursionConfirmationValidatorFactory,
    private val bookedExcursionMigrationMapper: ExcursionMigrationMapper,
    private val authProvider: AuthProvider
) : BasePresenterImpl<TempExcursionsConfirmationPresenter.View>() {

    /**
     * Carries the zipped pair into flatMapCompletable so the migration step gets both the token
     * and the booking in one value.
     */
    private data class AuthResultToBookings(
        val authResult: AuthResult,
        val bookingToMigrate: AssociateBookingModel
    )

    /**
     * The booking is saved first; toSingle emits its mapped model only once the save completes,
     * and zipWith waits for the auth result before migration starts. removeBooking is chained with
     * andThen, so it runs only after association succeeds. Any failure in the save, auth,
     * association or removal reaches the error callback, which ends the flow exactly as success
     * does, so the view gets no error from this path.
     */
    fun confirmBooking(bookedExcursion: BookedExcursionsEntity) {
        compositeDisposable.add(
            excursionsConfirmationInteractor.saveBookedExcursion(bookedExcursion)
                .toSingle { mapToBookingModel(bookedExcursion) }
                .subscribeOn(schedulerProvider.ioScheduler)
                .zipWith(
                    authProvider.getAuthResult(),
                    BookingMigrationCombiner()
                )
                .observeOn(schedulerProvider.ioScheduler)
                .flatMapCompletable { migrateBooking(it).andThen(excursionsConfirmationInteractor.removeBooking(it.bookingToMigrate.bookingReference)) }
                .observeOn(schedulerProvider.mainScheduler)
                .doOnSubscribe { view.showProgress() }
                .subscribe({ finishFlow() }, { finishFlow() })
        )
    }

    private fun mapToBookingModel(bookedExcursion: BookedExcursionsEntity): AssociateBookingModel =
        bookedExcursionMigrationMapper.mapExcursion(bookedExcursion)

    /**
     * retryOnPartialFailure is fixed to true because this path always holds an auth token.
     */
    private fun migrateBooking(authResultToBookings: AuthResultToBookings): Completable =
        excursionsConfirmationInteractor.associateBookings(
            rawAuthorizationToken = authResultToBookings.authResult.authToken,
            bookingsList = listOf(authResultToBookings.bookingToMigrate),
            retryOnPartialFailure = true,
        )

    /**
     * Tells the view the flow is over before hiding the progress shown in doOnSubscribe.
     */
    private fun finishFlow() {
        view.onFlowFinished()
        view.hideProgress()
    }

    /**
     * The purchase event is published on every back press, whether or not confirmBooking
     * succeeded.
     */
    fun navigateOnBack() {
        publishPurchaseEvent()
        routeFactory.launchAccountBookings()
    }

    private fun publishPurchaseEvent() {
        eventsPublisher.publish(BookingReason.ExcursionPurchased)
    }

    /**
     * A null validator yields null here, which the elvis turns into false; for example, an entity
     * the factory has no validator for shows the error state and tracks a confirmation error, and
     * confirmBooking is never called.
     */
    fun showBookingResult(bookedExcursionsEntity: BookedExcursionsEntity) {
        val isSuccess = validateBooking(bookedExcursionsEntity) ?: false
        view.showConfirmationState(isSuccess)
        if (isSuccess) {
            excursionsAnalytics.trackScreen("excursions_booking_confirmation")
            confirmBooking(bookedExcursionsEntity)
        } else {
            excursionsAnalytics.trackScreen("excursions_booking_error")
            excursionsAnalytics.trackConfirmationError()
            view.showError()
        }
    }

    private fun validateBooking(bookedExcursion: BookedExcursionsEntity): Boolean? {
        val validator = excursionConfirmationValidatorFactory.createValidator(bookedExcursion)
        return validator?.isConfirmed(bookedExcursion)
    }

    interface View : BaseToolbarView {
        fun onFlowFinished()
        fun showConfirmationState(isConfirmed: Boolean)
        fun showError()
    }

    /**
     * Pairs the booking to migrate with the auth result so the migration runs with a token.
     */
    private class BookingMigrationCombiner : BiFunction<AssociateBookingModel, AuthResult, AuthResultToBookings> {
        override fun apply(bookingsToMigrate: AssociateBookingModel, authResult: AuthResult): AuthResultToBookings {
            return AuthResultToBookings(
                authResult = authResult,
                bookingToMigrate = bookingsToMigrate,
            )
        }
    }
}
