/*
 * Loads a reservation's widgets from the API, stores every successful response in a local table
 * under the reservation code, and serves that stored copy when the request fails. The request
 * carries the country code plus the optional date range and hotel fields.
 */
package com.valraren.tda.components.tripdashboard.repository

import app.booking.service.TravelApiService
import com.valraren.network.models.response.tripdashboard.widgets.TripDashboardWidgetsRequest
import com.valraren.network.models.response.tripdashboard.widgets.TripDashboardWidgetsResponse
import com.valraren.tda.components.tripdashboard.models.db.utils.TripDashboardWidgetsDbMapper
import com.valraren.tda.components.tripdashboard.models.db.utils.TripDashboardWidgetsNetworkMapper
import com.valraren.tda.components.tripdashboard.models.db.widgets.TripDashboardWidgetsDao
import com.valraren.tda.core.country.CountryProvider
import io.reactivex.Single

class TripDashboardWidgetsRepository(
    private val api: TravelApiService,
    private val tripDashboardWidgetsDao: TripDashboardWidgetsDao,
    private val countryProvider: CountryProvider,
    private val tripDashboardWidgetsNetworkMapper: TripDashboardWidgetsNetworkMapper,
    private val tripDashboardWidgetsDbMapper: TripDashboardWidgetsDbMapper
) {

    /**
     * Errors from the DAO lookup or from mapping pass through here, and fetchWidgets swaps them
     * for the original request error.
     */
    private fun loadWidgetsFromDb(bookingId: String): Single<TripDashboardWidgetsResponse> {
        return tripDashboardWidgetsDao.getTripDashBoardWidgetEntityByBookingId(bookingId)
            .map {
                tripDashboardWidgetsDbMapper.buildTripDashboardWidgetsResponseFrom(it)
            }
    }

    fun fetchWidgets(
        reservationCode: String,
        fromDate: String?,
        toDate: String?,
        hotelId: String?,
        hotelName: String?
    ): Single<TripDashboardWidgetsResponse> {
        // Unlike the dashboard fetch, any failure falls back to the cache, with no check for
        // cancellation. If the cache read also fails, the caller sees the first error, not the
        // database one. An exception thrown while storing in doOnSuccess also lands in this
        // fallback.
        return api.getTripDashboardWidgets(
            TripDashboardWidgetsRequest(
                countryProvider.getCountryCode(),
                reservationCode,
                fromDate,
                toDate,
                hotelId,
                hotelName
            )
        )
            .doOnSuccess { response ->
                storeWidgets(response, reservationCode)
            }
            .onErrorResumeNext { throwable ->
                loadWidgetsFromDb(reservationCode)
                    .onErrorResumeNext { Single.error<TripDashboardWidgetsResponse>(throwable) }
            }
    }

    /**
     * Runs as a side effect of doOnSuccess, so the API response is passed on unchanged after the
     * DAO write returns.
     */
    private fun storeWidgets(
        widgetsResponse: TripDashboardWidgetsResponse,
        reservationCode: String
    ) {
        val restoreEntity =
            tripDashboardWidgetsNetworkMapper.buildTripDashboardWidgetsDbEntityFrom(widgetsResponse, reservationCode)
        tripDashboardWidgetsDao.addTripDashBoardWidgetsEntity(restoreEntity)
    }
}
