/*
 * Runs a customer-account auth operation, then holds the login back while any bookings remain to
 * migrate, and only after that passes the result to the result handler. Because the migration
 * check comes before the handler, its error stops the chain before any login information is saved.
 */
package com.valraren.tda.components.auth.interactors

import com.valraren.authentication.model.success.AuthResult
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.components.auth.interactors.bookingmigration.BookingsCollector
import com.valraren.tda.data.auth.BookingIdentifier

import io.reactivex.Single

class CustomerAccountAuthOperationWrapper(
    private val bookingsCollector: BookingsCollector,
    private val customerAccountAuthenticationResultHandler: CustomerAccountAuthenticationResultHandler,
    private val schedulerProvider: SchedulerProvider,
) {

    /**
     * Emits the booking identifier produced by the result handler. An error from the auth
     * operation, the migration check or the handler travels down the same Single to the
     * subscriber.
     */
    internal fun associateBookings(authOperation: Single<AuthResult>): Single<BookingIdentifier> {
        // subscribeOn moves the auth operation's subscription onto the IO scheduler. The later
        // flatMap steps run on whichever thread emits into them.
        return authOperation
            .subscribeOn(schedulerProvider.getIoScheduler())
            .flatMap {
                checkBookingsToMigrate(it)
            }
            .flatMap { authResult ->
                customerAccountAuthenticationResultHandler.handleSuccessfulAuthResult(authResult)
            }
    }

    // Fails with BookingMigrationRequiredError while there are still bookings to migrate.
    private fun checkBookingsToMigrate(authResult: AuthResult): Single<AuthResult> {
        return bookingsCollector
            .collectBookings()
            .flatMap { bookingsToMigrate ->
                if (bookingsToMigrate.isEmpty()) {
                    Single.just(authResult)
                } else {
                    Single.error(BookingMigrationRequiredError())
                }
            }
    }
}
