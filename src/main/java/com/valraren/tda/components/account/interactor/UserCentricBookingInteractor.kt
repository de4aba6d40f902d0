/*
 * Supplies account-level bookings to a BookingListInteractor caller. loadBookingGroups zips three
 * Singles (the remote booking summaries, the locally stored booked excursions and the
 * re-initialised selected booking) and lets bookingGroupMapper build the groups from them.
 * Cancellation acts only on excursions, by deleting their local records. Cancellability is
 * computed from package type and status without I/O, and eligibility is a lookup in
 * BookingDetailsRepository.
 */
package com.valraren.tda.components.account.interactor

import com.valraren.network.models.response.booking.summary.BookingSummariesResponse
import com.valraren.tda.components.account.mapper.BookingGroupMapper
import com.valraren.tda.components.account.model.BookingGroup
import com.valraren.tda.components.account.model.BookingSummaryModel
import com.valraren.tda.components.account.repository.BookingDetailsRepository
import com.valraren.tda.components.account.repository.UserCentricBookingRepository
import com.valraren.tda.components.excursions.repository.BookedExcursionsRepository
import com.valraren.tda.data.auth.BookingIdentifier
import com.valraren.tda.data.auth.BookingProvider
import com.valraren.tda.data.models.Status
import com.valraren.tda.data.models.booking.PackageType
import com.valraren.tda.data.storage.provider.tables.excursions.booked.BookedExcursionsEntity
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.functions.Function3

/**
 * [BookingListInteractor] that loads and handles user-centric bookings.
 */
class UserCentricBookingInteractor(
    private val userCentricBookingRepository: UserCentricBookingRepository,
    private val bookedExcursionsRepository: BookedExcursionsRepository,
    private val bookingProvider: BookingProvider,
    private val bookingGroupMapper: BookingGroupMapper<BookingSummariesResponse>,
    private val bookingDetailsRepository: BookingDetailsRepository
) : BookingListInteractor {

    override fun getListKey(): String = "my_account"

    /**
     * Always returns an empty list.
     */
    override fun loadBookingSummaries(gardaReference: String): Single<List<BookingSummaryModel>> {
        return Single.just(emptyList())
    }

    override fun loadBookingGroups(): Single<List<BookingGroup>> {
        // Single.zip subscribes to all three sources and calls the mapper only once each has
        // emitted; if any source errors, the whole Single errors and no groups are produced.
        return Single.zip(
            getBookingSummariesResponse(),
            getBookedExcursions(),
            bookingProvider.reInitializeSelectedBooking(),
            Function3 {
                    bookingResponse: BookingSummariesResponse,
                    excursionBookings: List<BookedExcursionsEntity>,
                    selectedBookingIdentifier: BookingIdentifier,
                -> bookingGroupMapper
                .groupBookings(bookingResponse, excursionBookings, selectedBookingIdentifier)
            },
        )
    }

    override fun cancelBooking(
        bookingReference: String,
        packageType: PackageType?,
        isGeneric: Boolean
    ): Completable {
        // For EXCURSION the booking reference is used as the order UUID of the local excursion
        // record to delete; any other type, including null, completes at once without side
        // effects.
        return if (packageType == PackageType.EXCURSION) {
            bookedExcursionsRepository.deleteByOrderUuid(bookingReference)
        } else {
            Completable.complete()
        }
    }

    override fun isCancellable(
        bookingIdentifier: BookingIdentifier,
        packageType: PackageType?,
        status: Int?
    ): Single<Boolean> {
        return Single.fromCallable {
            // The result is false only for UNSUPPORTED with a status other than the CANCELLED id.
            // For example, EXCURSION gives true, a null type gives true, and UNSUPPORTED with a
            // null status gives false.
            packageType != PackageType.UNSUPPORTED || status == Status.CANCELLED.statusId
        }
    }

    /**
     * A failed lookup becomes false, so an error reads as not eligible instead of reaching the
     * subscriber.
     */
    override fun checkBookingEligibility(bookingIdentifier: BookingIdentifier): Single<Boolean> =
        bookingDetailsRepository.hasBookingByIdentifier(bookingIdentifier)
            .onErrorReturnItem(false)

    fun getBookedExcursions(): Single<List<BookedExcursionsEntity>> {
        return bookedExcursionsRepository.getBookedExcursions()
    }

    fun getBookingSummariesResponse(): Single<BookingSummariesResponse> {
        return userCentricBookingRepository.getBookingSummaries()
    }
}
