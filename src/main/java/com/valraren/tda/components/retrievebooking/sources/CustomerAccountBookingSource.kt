/*
 * Associates a booking with the signed-in customer account and turns the result into an
 * Identifier. Each public call builds one association request from the params map, using "id",
 * "surname" and an optional "departureDate", and sends it with the current auth token.
 * retrieveBooking also stores the first returned booking as the user's selected booking and tracks
 * start and error analytics. The token and params are read when the Single is built, so a missing
 * token or param throws from the call itself rather than through the Single's error path.
 */
package com.valraren.tda.components.retrievebooking.sources

import com.valraren.network.models.request.AssociateBookingRequest
import com.valraren.network.models.response.booking.AssociatedBookingBody
import com.valraren.tda.analytics.AnalyticNames
import com.valraren.tda.components.auth.analytics.AuthenticationAnalytics
import com.valraren.tda.components.auth.models.AssociateBookingModel
import com.valraren.tda.components.auth.repository.AssociateBookingsRepository
import com.valraren.tda.components.retrievebooking.interactor.RetrieveBookingSource
import com.valraren.tda.data.auth.AuthManager
import com.valraren.tda.data.auth.BookingIdentifier
import com.valraren.tda.data.auth.UserSelectedBookingProvider
import com.valraren.tda.data.auth.marketresolver.BookingList
import com.valraren.tda.data.auth.marketresolver.Identifier
import com.valraren.tda.data.models.booking.BookingAssociationMethod
import io.reactivex.Single

class CustomerAccountBookingSource(
    private val userSelectedBookingProvider: UserSelectedBookingProvider,
    private val associateBookingsRepository: AssociateBookingsRepository,
    private val authManager: AuthManager,
    private val analytics: AuthenticationAnalytics
) : RetrieveBookingSource {

    /**
     * Analytics fire on subscribe, before the request. If the response has no bookings, the
     * selected booking is left unchanged and BookingIdentifier.EMPTY is emitted.
     */
    override fun retrieveBooking(params: Map<String, String>): Single<Identifier> {
        // Only the first returned booking is used.
        return associateBookingsRepository
            .associateBookings(getAuthToken(), listOf(buildAssociateModel(params, secondaryParamsKey = "surname")))
            .doOnSuccess { response -> response.bookings.firstOrNull()?.let { userSelectedBookingProvider.setUserSelectedBooking(it.toBookingIdentifier(), fireBookingChangedEvent = true) } }
            .doOnSubscribe { analytics.trackEvent(AnalyticNames.Events.accountRetrieveBooking) }
            .doOnError { analytics.trackEvent(AnalyticNames.Events.accountRetrieveBookingError) }
            .map { it.bookings.firstOrNull().toBookingIdentifier() }
    }

    /**
     * Sends the same association request but does not change the selected booking or send
     * analytics. Whatever bookings come back, the result is always BookingList.
     */
    override fun retrieveExcursion(params: Map<String, String>): Single<Identifier> {
        return associateBookingsRepository.associateBookings(getAuthToken(), listOf(buildAssociateModel(params, secondaryParamsKey = "surname")))
            .map { BookingList }
    }

    /**
     * The "id" value becomes both bookingReference and bookingId, and the secondary key's value
     * goes into additionalInfo. departureDate is not checked and is sent as null when absent.
     */
    private fun buildAssociateModel(params: Map<String, String?>, secondaryParamsKey: String): AssociateBookingModel {
        val reservationCode = requireNonEmpty(params["id"])
        val departureDate = params["departureDate"]
        val secondaryParam = requireNonEmpty(params[secondaryParamsKey])
        return AssociateBookingModel(
            bookingReference = reservationCode,
            AssociateBookingRequest(
                bookingId = reservationCode,
                additionalInfo = secondaryParam,
                associationMethod = BookingAssociationMethod.MANUAL.name,
                departureDate = departureDate
            )
        )
    }

    // Falls back to the empty identifier when there is no booking
    private fun AssociatedBookingBody?.toBookingIdentifier(): BookingIdentifier =
        if (this != null) BookingIdentifier(reservationCode, reservationCode) else BookingIdentifier.EMPTY

    /**
     * Throws IllegalStateException when there is no token object or its token is null.
     */
    private fun getAuthToken(): String = authManager.getAuthenticationToken()?.token
        ?: throw IllegalStateException("Cannot associate booking without valid auth token!")

    /**
     * Rejects null and "" with IllegalArgumentException, but lets whitespace-only values through.
     * Returning value after require gives a non-null String.
     */
    private fun requireNonEmpty(value: String?): String {
        require(!value.isNullOrEmpty()) { "A required param for AssociateBooking is missing!" }
        return value
    }
}
