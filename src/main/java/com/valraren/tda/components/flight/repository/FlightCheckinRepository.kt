/*
 * Combines a booking's check-in data from the network with the copy stored in the local database,
 * merges their flight lists and writes the result back. loadCheckIn zips the network fetch with
 * the cache read. Both sources replace their errors with empty objects, so a failure in either one
 * does not fail the zip. The merged flights then go through mergePayload, and the merged booking
 * is inserted via the DAO on success. loadCachedOrError reads the DAO directly and wraps the
 * stored payload, or emits the given error when no row exists.
 */
package com.valraren.tda.components.flight.repository

import app.booking.service.TravelApiService
import com.valraren.network.models.response.flightcheckin.FlightCheckInFlight
import com.valraren.network.models.response.flightcheckin.FlightCheckInResponse
import com.valraren.network.models.response.flightcheckin.FlightCheckInResponsePayload
import com.valraren.tda.compkit.extensions.unionBy
import com.valraren.tda.data.models.error.NetworkErrorModel
import com.valraren.tda.data.storage.provider.tables.flightcheckin.FlightCheckInDao
import com.valraren.tda.data.storage.provider.tables.flightcheckin.FlightCheckInEntity
import io.reactivex.Single

class FlightCheckinRepository(
    private val api: TravelApiService,
    private val flightCheckInDao: FlightCheckInDao
) {

    // Builds the booking payload with the given flights, preferring the network booking over the cached one.
    private fun mergePayload(
        networkPayload: FlightCheckInResponse,
        networkFlights: List<FlightCheckInFlight>,
        cachedPayload: FlightCheckInEntity
    ): FlightCheckInResponsePayload? {
        val cachedPayloadBody = cachedPayload.flightCheckInResponsePayload

        // Uses the network summary with the merged flights. If the network booking or its summary
        // is null, it falls back to a copy of the cached summary built from networkFlights.
        val summary = networkPayload
            .booking
            ?.flightCheckInSummary
            ?.copy(flights = networkFlights)
            ?: cachedPayloadBody
                ?.flightCheckInSummary
                ?.copy(networkFlights)

        // The booking shell and the summary are chosen separately. A network booking with a null
        // summary is kept, but it is given the cached summary. The result is null only when both
        // bookings are null.
        return networkPayload
            .booking
            ?.copy(flightCheckInSummary = summary)
            ?: cachedPayloadBody?.copy(flightCheckInSummary = summary)
    }

    private fun getCachedBooking(bookingReference: String): Single<FlightCheckInEntity> =
        flightCheckInDao
            .findByBookingReferenceAsync(bookingReference)
            .onErrorReturn {
                // A failed lookup yields an empty entity, so the merge simply sees no cached
                // flights.
                FlightCheckInEntity()
            }

    /**
     * A failed request yields an empty response whose booking is null, so the result is built from
     * the cache alone.
     */
    private fun fetchFlightCheckIn(
        reservationCode: String,
        fetchCheckInDataWithNoCacheHeaders: Boolean
    ): Single<FlightCheckInResponse> =
        api.getFlightCheckIn(reservationCode, fetchCheckInDataWithNoCacheHeaders)
            .onErrorReturn { FlightCheckInResponse() }

    // Merges network and cached flights by flight number and stores the merged booking.
    internal fun loadCheckIn(
        bookingReference: String,
        reservationCode: String,
        fetchCheckInDataWithNoCacheHeaders: Boolean = false
    ): Single<FlightCheckInResponse> =
        Single.zip(
            fetchFlightCheckIn(reservationCode, fetchCheckInDataWithNoCacheHeaders),
            getCachedBooking(bookingReference)
        ) { networkPayload: FlightCheckInResponse, cachedPayload: FlightCheckInEntity ->

            val mergedFlights = networkPayload.booking?.flightCheckInSummary?.flights.orEmpty().unionBy(
                other = cachedPayload.flightCheckInResponsePayload?.flightCheckInSummary?.flights.orEmpty()
            ) { it.flightNumber }

            // mergedFlights already holds the cached flights, so passing it as networkFlights
            // still keeps cache-only flights.
            val merged = mergePayload(
                networkPayload = networkPayload,
                networkFlights = mergedFlights,
                cachedPayload = cachedPayload
            )

            // Keeps every other field of the network response and replaces only the booking.
            networkPayload.copy(booking = merged)
        }.doOnSuccess {
            // Runs on every success, storing whatever booking the merge produced under
            // bookingReference.
            flightCheckInDao.insert(FlightCheckInEntity(bookingReference, it.booking))
        }

    internal fun loadCachedOrError(
        bookingReference: String,
        networkError: Throwable = NetworkErrorModel.errorUnknown()
    ): Single<FlightCheckInResponse> {
        // Synchronous lookup, unlike the async variant used by loadCheckIn.
        val cached = flightCheckInDao.findByBookingReference(bookingReference)
        return if (cached != null) {
            Single.just(FlightCheckInResponse(cached.flightCheckInResponsePayload))
        } else {
            Single.error(networkError)
        }
    }
}
