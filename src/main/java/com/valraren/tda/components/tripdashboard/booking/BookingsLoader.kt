/*
 * Loads booking summaries based on the market's account type and reports only completion or
 * failure as a Completable, dropping the loaded values. Booking-centric accounts complete at once.
 * User-centric accounts complete once their summaries load. Gigya accounts fail with a network
 * error when their summary list is empty.
 */
package com.valraren.tda.components.tripdashboard.booking

import com.valraren.tda.components.account.repository.GroupCustomerAccountBookingRepository
import com.valraren.tda.components.account.repository.UserCentricBookingRepository
import com.valraren.tda.core.utils.AccountType
import com.valraren.tda.data.auth.marketresolver.RuntimeMarketResolver
import com.valraren.tda.data.models.error.NetworkErrorModel
import io.reactivex.Completable

class BookingsLoader(
    private val marketResolver: RuntimeMarketResolver,
    private val userCentricBookingRepository: UserCentricBookingRepository,
    private val customerAccountBookingRepository: GroupCustomerAccountBookingRepository
) {

    fun loadBookings(): Completable {
        return when (marketResolver.accountType) {
            // Nothing is fetched for this account type, and the Completable completes immediately.
            AccountType.BOOKING_CENTRIC -> Completable.complete()
            // ignoreElement keeps only the success or error of the fetch, so an empty result still
            // completes.
            AccountType.USER_CENTRIC -> userCentricBookingRepository.getBookingSummaries()
                .ignoreElement()

            AccountType.GIGYA -> errorWhenNoGigyaBookings()
        }
    }

    private fun errorWhenNoGigyaBookings(): Completable {
        return customerAccountBookingRepository.getBookingSummaries()
            .flatMapCompletable { customerAccountBookings ->
                if (customerAccountBookings.isEmpty()) {
                    Completable.error(networkErrorOf())
                } else {
                    Completable.complete()
                }
            }
    }

    // Error reported when a Gigya account has no bookings
    private fun networkErrorOf() = NetworkErrorModel(
        code = 298,
        status = 298
    )
}
