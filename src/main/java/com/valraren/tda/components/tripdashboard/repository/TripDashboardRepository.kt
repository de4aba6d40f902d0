/*
 * Loads a booking's trip dashboard from the API and caches each successful response in a local
 * table keyed by reservation code. When the call fails, it falls back to that cached copy unless
 * the booking looks cancelled. The network mapper turns a response into a stored entity, and the
 * database mapper turns the entity back into a response.
 */
package com.valraren.tda.components.tripdashboard.repository

import app.booking.service.TravelApiService
import com.valraren.network.models.response.tripdashboard.TripDashboardResponse
import com.valraren.tda.compkit.extensions.isBookingCanceledError
import com.valraren.tda.components.tripdashboard.mappers.TripDashboardNetworkMapper
import com.valraren.tda.components.tripdashboard.models.db.dashboard.TripDashboardDao
import com.valraren.tda.components.tripdashboard.models.db.dashboard.TripDashboardEntity
import com.valraren.tda.components.tripdashboard.models.db.utils.TripDashboardDbMapper
import com.valraren.tda.core.country.CountryProvider
import io.reactivex.Single

class TripDashboardRepository(
    private val api: TravelApiService,
    private val tripDashboardDao: TripDashboardDao,
    private val countryProvider: CountryProvider,
    private val tripDashboardDbMapper: TripDashboardDbMapper,
    private val tripDashboardNetworkMapper: TripDashboardNetworkMapper
) {

    /**
     * Any error from the DAO lookup or the mapper passes through to fetchTripDashboard, which
     * replaces it with the API error.
     */
    private fun loadTripDashboardFromDb(bookingId: String): Single<TripDashboardResponse> {
        return tripDashboardDao.getTripDashBoardEntityByBookingId(bookingId)
            .map {
                tripDashboardDbMapper.buildTripDashboardResponseFrom(it)
            }
    }

    fun fetchTripDashboard(
        reservationCode: String,
        bookingStatus: String?
    ): Single<TripDashboardResponse> {
        // storeTripDashboard runs inside doOnSuccess, which sits upstream of onErrorResumeNext. So
        // a failure while caching is handled like an API failure and can end in the fallback path.
        return api.getTripDashboard(countryProvider.getCountryCode(), reservationCode, bookingStatus)
            .doOnSuccess { response ->
                storeTripDashboard(response, reservationCode)
            }.onErrorResumeNext { apiError ->
                if (isFallbackEligible(apiError, bookingStatus)) {
                    // propagate the API error without falling back to the stored dashboard
                    Single.error<TripDashboardResponse>(apiError)
                } else {
                    loadTripDashboardFromDb(reservationCode)
                        .onErrorResumeNext { Single.error<TripDashboardResponse>(apiError) }
                }
            }
    }

    /**
     * Returns true when the error is a booking-cancelled error or the given status is exactly
     * "CANCELLED", and a true result skips the cache. For example, a timeout with status
     * "CONFIRMED" gives false, so the stored dashboard is read.
     */
    private fun isFallbackEligible(
        apiError: Throwable,
        bookingStatus: String?
    ): Boolean {
        return apiError.isBookingCanceledError() ||
            (!apiError.isBookingCanceledError() && bookingStatus == "CANCELLED")
    }

    private fun storeTripDashboard(
        tripDashboardResponse: TripDashboardResponse,
        bookingId: String
    ): TripDashboardEntity {
        val restoreEntity = tripDashboardNetworkMapper.toEntity(tripDashboardResponse, bookingId)
        tripDashboardDao.addTripDashBoardEntity(restoreEntity)
        return restoreEntity
    }
}
