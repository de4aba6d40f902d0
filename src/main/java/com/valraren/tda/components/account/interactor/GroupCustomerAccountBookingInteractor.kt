/*
 * Serves the booking list for group customer accounts: bookings come from the customer account
 * repository and excursions from the local booked-excursions table, and the mapper turns them into
 * summaries or grouped lists. Summaries read the cached bookings, keep those whose garda reference
 * equals the argument exactly, and map them; any error in that chain becomes an empty list.
 * Grouping zips account bookings, booked excursions and the re-initialised selected booking. The
 * result comes only when all three succeed, and a failure in any one fails the whole list.
 * Cancellation and the eligibility check go to the account and details repositories.
 */
package com.valraren.tda.components.account.interactor

import com.valraren.tda.components.account.mapper.BookingGroupMapper
import com.valraren.tda.components.account.model.BookingGroup
import com.valraren.tda.components.account.model.BookingSummaryModel
import com.valraren.tda.components.account.repository.BookingDetailsRepository
import com.valraren.tda.components.account.repository.GroupCustomerAccountBookingRepository
import com.valraren.tda.data.auth.BookingIdentifier
import com.valraren.tda.data.auth.BookingProvider
import com.valraren.tda.data.models.Status
import com.valraren.tda.data.models.booking.PackageType
import com.valraren.tda.data.models.customeraccount.CustomerAccountBooking
import com.valraren.tda.data.storage.provider.tables.excursions.booked.BookedExcursionsDao
import com.valraren.tda.data.storage.provider.tables.excursions.booked.BookedExcursionsEntity
import io.reactivex.Completable
import io.reactivex.Single
import java.util.concurrent.Callable

/** Booking entrance method, referred to as 'Group Customer' within the code.
 */
class GroupCustomerAccountBookingInteractor(
    private val groupCustomerAccountBookingRepository: GroupCustomerAccountBookingRepository,
    private val bookedExcursionsDao: BookedExcursionsDao,
    private val bookingProvider: BookingProvider,
    private val bookingGroupMapper: BookingGroupMapper<List<CustomerAccountBooking>>,
    private val bookingDetailsRepository: BookingDetailsRepository,
) : BookingListInteractor {

    /**
     * Load booking summaries for the cached bookings of the given garda reference.
     * @param gardaReference booking reference of the booking.
     * **/
    override fun loadBookingSummaries(gardaReference: String): Single<List<BookingSummaryModel>> =
        groupCustomerAccountBookingRepository.getCachedBookings()
            .map { customerAccountBookings ->
                customerAccountBookings.filter { booking ->
                    booking.gardaReference == gardaReference
                }
            }.map { customerAccountBooking ->
                bookingGroupMapper.getBookingSummaries(customerAccountBooking)
            }.onErrorReturn { emptyList() }


    /**
     * Load booking groups for all bookings of the user.
     * **/
    override fun loadBookingGroups(): Single<List<BookingGroup>> = Single.zip(
        getCustomerAccountBookings(),
        getBookedExcursions(),
        bookingProvider.reInitializeSelectedBooking(),
        { bookings, excursions, selectedBooking ->
            bookingGroupMapper.groupBookings(bookings, excursions, selectedBooking)
        }
    )

    /**
     * Deletion goes through the account repository by reference alone, whatever the package type
     * or generic flag.
     */
    override fun cancelBooking(bookingReference: String, packageType: PackageType?, isGeneric: Boolean): Completable {
        return groupCustomerAccountBookingRepository.deleteBooking(bookingReference)
    }

    override fun isCancellable(
        bookingIdentifier: BookingIdentifier,
        packageType: PackageType?,
        status: Int?,
    ): Single<Boolean> {
        // The check runs when the Single is subscribed and depends only on the package type and
        // status.
        return Single.fromCallable(CancellableStatusCallable(packageType, status))
    }

    /**
     * Has booking by identifier
     * @param bookingIdentifier represents information about booking
     * **/
    override fun checkBookingEligibility(bookingIdentifier: BookingIdentifier): Single<Boolean> {
        // Any error from the lookup becomes false, so a failed check shows as not eligible rather
        // than as an error.
        return bookingDetailsRepository.hasBookingByIdentifier(bookingIdentifier).onErrorReturnItem(false)
    }

    /**
     * This feeds the excursion source of the zip in loadBookingGroups.
     */
    fun getBookedExcursions(): Single<List<BookedExcursionsEntity>> =
        bookedExcursionsDao.getAllBookedExcursions()

    /**
     * This feeds the first source of the zip in loadBookingGroups with the repository's booking
     * summaries.
     */
    fun getCustomerAccountBookings(): Single<List<CustomerAccountBooking>> =
        groupCustomerAccountBookingRepository.getBookingSummaries()

    /**
     * The key differs from the booking-centric entrance's "my_bookings".
     */
    override fun getListKey(): String = "my_customer_account"

    private class CancellableStatusCallable(
        private val packageType: PackageType?,
        private val status: Int?,
    ) : Callable<Boolean> {
        override fun call(): Boolean {
            // Supported types, and a null type, are always cancellable. An UNSUPPORTED booking
            // yields true only when its status equals the cancelled status id. For example, a null
            // status with UNSUPPORTED compares unequal and gives false.
            return if (packageType == PackageType.UNSUPPORTED) status == Status.CANCELLED.statusId else true
        }
    }
}
