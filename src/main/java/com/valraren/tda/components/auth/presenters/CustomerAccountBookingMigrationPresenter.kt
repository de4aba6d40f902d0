/*
 * Drives the screen that attaches bookings made before sign-in to a customer account.
 * startMigration waits for both an auth result and the collected bookings, then shows how many
 * bookings were found. It associates those bookings using the auth token, clears booking data and
 * passes the auth result to the result handler, and on success publishes the account events and
 * closes. A failure becomes either a partial error, with booking ids the user can retry, or a
 * generic error. Each outcome is written to the view as a MigrationState, which resumeMigration
 * takes back to rerun, finish or show the error again without new work.
 */
package com.valraren.tda.components.auth.presenters

import androidx.core.util.Pair
import app.auth.AuthProvider
import app.model.AuthResultBookings
import com.valraren.authentication.model.params.FinishEmailVerificationFlowParams
import com.valraren.authentication.model.success.AuthResult
import com.valraren.tda.R
import com.valraren.tda.analytics.AnalyticNames
import com.valraren.tda.compkit.base.basemvp.BasePresenterImpl
import com.valraren.tda.compkit.base.fragments.BaseFragmentView
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.events.account.GroupCustomerAccountEvent
import com.valraren.tda.compkit.events.account.GroupCustomerAccountEventsPublisher
import com.valraren.tda.components.auth.analytics.AuthenticationAnalytics
import com.valraren.tda.components.auth.interactors.AssociateBookingsFailure
import com.valraren.tda.components.auth.interactors.AssociateBookingsPartialFailure
import com.valraren.tda.components.auth.interactors.CustomerAccountAuthenticationResultHandler
import com.valraren.tda.components.auth.interactors.bookingmigration.BookingMigrationInteractor
import com.valraren.tda.components.auth.interactors.bookingmigration.BookingsCollector
import com.valraren.tda.components.auth.models.AssociateBookingModel
import com.valraren.tda.components.auth.models.MigrationState
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.core.routes.factory.RouteFactory
import com.valraren.tda.core.routes.factory.RouteFactoryConstants
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.BiFunction

class CustomerAccountBookingMigrationPresenter(
    private val bookingsCollector: BookingsCollector,
    private val bookingsMigrationInteractor: BookingMigrationInteractor,
    private val authProvider: AuthProvider,
    private val customerAccountAuthenticationResultHandler: CustomerAccountAuthenticationResultHandler,
    private val customerAccountEventsPublisher: GroupCustomerAccountEventsPublisher,
    private val stringProvider: StringProvider,
    private val routeFactory: RouteFactory,
    private val analytics: AuthenticationAnalytics,
    private val schedulerProvider: SchedulerProvider
) : BasePresenterImpl<CustomerAccountBookingMigrationPresenter.View>() {

    /**
     * The zip emits only when both the auth result and the collected bookings succeed; if either
     * one fails, the chain goes straight to onMigrationError. The threads switch in order: the
     * fetch runs on IO, the count message on main, the association back on IO, and the finish or
     * error handling on main. Clearing and the auth handling run only after the association
     * completes, so a failed association leaves the booking data in place.
     */
    fun startMigration(params: FinishEmailVerificationFlowParams?, isThisTheOnlyOpenedScreen: Boolean) {
        disposables.add(
            fetchAuthResult(params)
                .zipWith(
                    bookingsCollector.collectBookings(),
                    BiFunction { authResult: AuthResult, bookingsToMigrate: List<AssociateBookingModel> ->
                        AuthResultBookings(authResult, bookingsToMigrate)
                    }
                )
                .subscribeOn(schedulerProvider.getIoScheduler())
                .observeOn(schedulerProvider.getMainScheduler())
                .doOnSuccess { authResultBookings -> showMigratableBookingsCount(authResultBookings.bookingsToMigrate) }
                .observeOn(schedulerProvider.getIoScheduler())
                .flatMapCompletable { authResultBookings ->
                    migrateBookingsForAuth(authResultBookings)
                        .andThen(associateBookings(authResultBookings.authResult))
                }
                .observeOn(schedulerProvider.getMainScheduler())
                .subscribe(
                    { finishMigration(isThisTheOnlyOpenedScreen) },
                    ::onMigrationError
                )
        )
    }

    /**
     * Only the Running state does network work again, and it repeats the whole flow from fetching
     * the auth result. Success goes directly to the finish steps. Every other state rebuilds an
     * error without any request.
     */
    fun resumeMigration(
        params: FinishEmailVerificationFlowParams?,
        isThisTheOnlyOpenedScreen: Boolean,
        migrationState: MigrationState
    ) {
        if (migrationState is MigrationState.Running) {
            startMigration(params, isThisTheOnlyOpenedScreen)
        } else if (migrationState is MigrationState.Success) {
            finishMigration(isThisTheOnlyOpenedScreen)
        } else {
            handleMigrationStateError(migrationState)
        }
    }

    /**
     * Turns a stored state back into the throwable that onMigrationError expects, so the view
     * receives the same calls it got when the error first happened. A PartialError carries its
     * failed booking ids. Any other state maps to a plain AssociateBookingsFailure.
     */
    private fun handleMigrationStateError(state: MigrationState) {
        onMigrationError(
            if (state is MigrationState.PartialError) {
                AssociateBookingsPartialFailure(state.failedBookings)
            } else {
                AssociateBookingsFailure()
            }
        )
    }

    /**
     * Success is written before the screen closes, so a later resumeMigration takes the finish
     * branch instead of migrating again. Both events are published on every finish, including the
     * path where bookings are discarded.
     */
    private fun finishMigration(isThisTheOnlyOpenedScreen: Boolean) {
        view.setMigrationState(MigrationState.Success)
        customerAccountEventsPublisher.publish(GroupCustomerAccountEvent.RegistrationSuccessful)
        customerAccountEventsPublisher.publish(GroupCustomerAccountEvent.UserLoggedIn)
        closeScreen(isThisTheOnlyOpenedScreen)
    }

    /**
     * An empty list shows no message. One booking uses the singular string. Two or more use the
     * plural string, with the [x] placeholder (written as an escaped pattern) replaced by the
     * count; for example, 3 bookings replace it with "3".
     */
    private fun showMigratableBookingsCount(migratableBookings: List<AssociateBookingModel>) {
        when {
            migratableBookings.isEmpty() -> {}
            migratableBookings.size == 1 -> view.showMessage(
                stringProvider.getString(R.string.customer_account_migration_booking_number_1)
            )
            else -> view.showMessage(
                stringProvider.getStringWithPairs(
                    R.string.customer_account_migration_bookings_number,
                    Pair("\\[x\\]", migratableBookings.size.toString())
                )
            )
        }
    }

    /**
     * When params are given, the email verification is finished to obtain the auth result. When
     * params are null, the provider's current auth result is used instead.
     */
    private fun fetchAuthResult(params: FinishEmailVerificationFlowParams?): Single<AuthResult> {
        return if (params != null) {
            authProvider.finishEmailVerification(params)
        } else {
            authProvider.getAuthResult()
        }
    }

    /**
     * With nothing to migrate, this completes at once and the interactor is not called, so the
     * chain moves straight on to clearing and auth handling.
     */
    private fun migrateBookingsForAuth(authResultToBookings: AuthResultBookings): Completable {
        return if (authResultToBookings.bookingsToMigrate.isEmpty()) {
            Completable.complete()
        } else {
            bookingsMigrationInteractor.associateBookings(
                authResultToBookings.authResult.authToken,
                authResultToBookings.bookingsToMigrate,
                true
            )
        }
    }

    /**
     * For a partial failure, the ids shown and stored are failedBookingIds followed by
     * bookingIdsToRetry; for example, [a] and [b, c] give [a, b, c], and duplicates are kept.
     * Every other throwable, including a failed auth fetch or a failed booking collection, gets
     * the generic error.
     */
    private fun onMigrationError(error: Throwable) {
        if (error is AssociateBookingsPartialFailure) {
            analytics.trackScreen(partialErrorTag)
            error.failedBookingIds
                .plus(error.bookingIdsToRetry)
                .also { bookingIdsToRetry ->
                    view.showRetryBookings(bookingIdsToRetry)
                    view.setMigrationState(MigrationState.PartialError(bookingIdsToRetry))
                }
        } else {
            analytics.trackScreen(errorTag)
            view.showGenericError()
            view.setMigrationState(MigrationState.Error)
        }
    }

    /**
     * Both calls are deferred so they run only when subscribed. Without defer, clearBookingData
     * would run as soon as the chain is built in startMigration, which is before the association
     * starts. The Single returned by the handler is reduced to completion or error, and its value
     * is dropped.
     */
    private fun associateBookings(authResult: AuthResult): Completable {
        return Completable.defer { bookingsMigrationInteractor.clearBookingData() }
            .andThen(
                Single.defer { customerAccountAuthenticationResultHandler.handleSuccessfulAuthResult(authResult) }
            )
            .ignoreElement()
    }

    /**
     * Home is launched before the dismissal only when the caller says no other screen is open.
     */
    fun closeScreen(isThisTheOnlyOpenedScreen: Boolean) {
        if (isThisTheOnlyOpenedScreen) {
            routeFactory.launchHome(RouteFactoryConstants.LaunchAction.LAUNCH)
        }
        view.dismissScreen()
    }

    /**
     * The screen view is recorded each time the presenter stops.
     */
    override fun onStop() {
        analytics.trackScreen(groupAccountBookingMigrationTag)
    }

    /**
     * Analytics receives only how many ids were discarded, as a string, and not the ids
     * themselves. The current auth result is always used, never the email-verification finish.
     * Clearing and auth handling still run, so this path ends in the same finish steps and error
     * handling as a full migration.
     */
    fun discardBookingsWithoutMigration(bookingIdsToDiscard: List<String>, isThisTheOnlyOpenedScreen: Boolean) {
        analytics.trackWithParams(
            AnalyticNames.Events.GROUP_CUSTOMER_ACCOUNT_CONTINUE_WITHOUT_BOOKINGS_CLICKED,
            mapOf("nonMigratedBookings" to bookingIdsToDiscard.size.toString())
        )
        disposables.add(
            authProvider.getAuthResult()
                .subscribeOn(schedulerProvider.getIoScheduler())
                .observeOn(schedulerProvider.getIoScheduler())
                .flatMapCompletable {
                    associateBookings(it)
                }
                .observeOn(schedulerProvider.getMainScheduler())
                .doOnSubscribe { view.showMigrationProgress() }
                .subscribe(
                    { finishMigration(isThisTheOnlyOpenedScreen) },
                    ::onMigrationError
                )
        )
    }

    /**
     * Contract the presenter drives. setMigrationState receives every final outcome, and those are
     * the values resumeMigration branches on.
     */
    interface View : BaseFragmentView {

        fun showMessage(message: String)

        fun setMigrationState(migrationState: MigrationState)

        fun showRetryBookings(bookingIdsToRetry: List<String>)

        fun showMigrationProgress()

        fun dismissScreen()

        fun showGenericError()
    }

    /**
     * Screen names passed to trackScreen for the partial-error outcome, the generic-error outcome
     * and the screen's own stop.
     */
    private companion object {

        const val partialErrorTag = "group_customer_account_booking_migration_failure_error"

        const val errorTag = "group_customer_account_booking_migration_server_error"

        const val groupAccountBookingMigrationTag = "group_customer_account_booking_migration"
    }
}
