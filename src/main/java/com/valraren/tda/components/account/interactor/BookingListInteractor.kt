/*
 * Contract for booking list entrances such as the booking-centric and group customer account
 * variants. Each one supplies a list key, loads summaries for one garda reference and grouped
 * bookings, cancels a booking, and answers the cancellability and eligibility checks as Rx
 * results.
 */
package com.valraren.tda.components.account.interactor

import com.valraren.tda.components.account.model.BookingGroup
import com.valraren.tda.components.account.model.BookingSummaryModel
import com.valraren.tda.data.auth.BookingIdentifier
import com.valraren.tda.data.models.booking.PackageType
import io.reactivex.Completable
import io.reactivex.Single

interface BookingListInteractor {
    fun getListKey(): String
    fun loadBookingSummaries(gardaReference: String): Single<List<BookingSummaryModel>>
    fun loadBookingGroups(): Single<List<BookingGroup>>
    fun cancelBooking(bookingReference: String, packageType: PackageType?, isGeneric: Boolean): Completable
    fun isCancellable(bookingIdentifier: BookingIdentifier, packageType: PackageType?, status: Int?): Single<Boolean>
    fun checkBookingEligibility(bookingIdentifier: BookingIdentifier): Single<Boolean>
}
