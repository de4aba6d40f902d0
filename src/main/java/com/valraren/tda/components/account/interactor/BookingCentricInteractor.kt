/*
 * Serves the booking list when bookings are reached by booking reference: stored garda records,
 * generic bookings and booked excursions go through the mapper to become summaries or grouped
 * lists. Summaries wrap the single garda record found for a reference in BookingCentricBookings
 * with no generic bookings, and any error becomes an empty list. Grouping zips four sources,
 * including re-initialising the selected booking, so the result comes only when all four succeed,
 * and a failure in any one fails it. Cancelling removes a booking from the store that matches its
 * package type.
 */
package com.valraren.tda.components.account.interactor

import com.valraren.tda.components.account.mapper.BookingGroupMapper
import com.valraren.tda.components.account.model.BookingCentricBookings
import com.valraren.tda.components.account.model.BookingGroup
import com.valraren.tda.components.account.model.BookingSummaryModel
import com.valraren.tda.components.account.repository.BookingCleanerRepository
import com.valraren.tda.components.account.repository.GenericBookingRepository
import com.valraren.tda.components.excursions.repository.BookedExcursionsRepository
import com.valraren.tda.data.auth.BookingIdentifier
import com.valraren.tda.data.auth.BookingProvider
import com.valraren.tda.data.models.booking.PackageType
import com.valraren.tda.data.storage.provider.tables.garda.GardaDao
import io.reactivex.Completable
import io.reactivex.Single
import java.util.concurrent.Callable

/** Booking entrance method, referred to as 'Booking Centric' within the code.
 */
class BookingCentricInteractor(
    private val bookingProvider: BookingProvider,
    private val gardaDao: GardaDao,
    private val genericBookingRepository: GenericBookingRepository,
    private val bookedExcursionsRepository: BookedExcursionsRepository,
    private val bookingCleanerRepository: BookingCleanerRepository,
    private val bookingGroupMapper: BookingGroupMapper<BookingCentricBookings>
) : BookingListInteractor {

    /**
     * Load booking summaries for the bookings of the given garda reference.
     * @param gardaReference booking reference of the booking.
     */
    override fun loadBookingSummaries(
        gardaReference: String
    ): Single<List<BookingSummaryModel>> =
        gardaDao.getGardaByBookingReference(gardaReference).map { gardaData->
            bookingGroupMapper.getBookingSummaries(BookingCentricBookings(listOf(gardaData), null))
        }.onErrorReturn { emptyList() }

    /**
     * Load booking groups for all bookings of the user.
     **/
    override fun loadBookingGroups(): Single<List<BookingGroup>> = Single.zip(
        gardaDao.getAllGardas(),
        genericBookingRepository.getAllBookings(),
        bookedExcursionsRepository.getBookedExcursions(),
        bookingProvider.reInitializeSelectedBooking(),
        { garda, genericBookings, excursions, selectedBooking ->
            bookingGroupMapper.groupBookings(
                BookingCentricBookings(garda, genericBookings),
                excursions,
                selectedBooking
            )
        }
    )

    /**
     * The store is chosen by package type: accommodation, excursion, or anything else.
     */
    override fun cancelBooking(bookingReference: String, packageType: PackageType?, isGeneric: Boolean): Completable {
        return when (packageType) {
            // An accommodation booking with isGeneric set is deleted by reservation code from the
            // generic repository, and one without it goes to the booking cleaner.
            PackageType.ACCOMMODATION -> {
                // Accommodation booking can come from either the garda bookings or the GenericBooking DB,
                // so it is removed from where it was saved.
                if (isGeneric) {
                    genericBookingRepository.deleteByReservationCode(bookingReference)
                } else {
                    bookingCleanerRepository.clearBookingByReference(bookingReference)
                }
            }
            PackageType.EXCURSION -> {
                // For excursions the same reference string is used as the order UUID.
                bookedExcursionsRepository.deleteByOrderUuid(bookingReference)
            }
            else -> {
                // Every other type, including a null package type, goes to the booking cleaner by
                // reference.
                bookingCleanerRepository.clearBookingByReference(bookingReference)
            }
        }
    }

    override fun isCancellable(
        bookingIdentifier: BookingIdentifier,
        packageType: PackageType?,
        status: Int?,
    ): Single<Boolean> {
        // The answer is computed when the Single is subscribed, not when this method is called.
        return Single.fromCallable(SupportedPackageTypeCallable(packageType))
    }

    /**
     * This entrance reports false for every identifier and makes no lookup.
     */
    override fun checkBookingEligibility(bookingIdentifier: BookingIdentifier): Single<Boolean> = Single.just(false)

    /**
     * The key differs from the group customer entrance's "my_customer_account".
     */
    override fun getListKey(): String = "my_bookings"

    private class SupportedPackageTypeCallable(
        private val packageType: PackageType?,
    ) : Callable<Boolean> {
        /**
         * A null package type is not equal to UNSUPPORTED, so it yields true, as does every type
         * except UNSUPPORTED.
         */
        override fun call(): Boolean = packageType != PackageType.UNSUPPORTED
    }
}
