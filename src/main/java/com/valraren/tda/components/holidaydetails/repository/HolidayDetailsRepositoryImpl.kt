/*
 * Fetches holiday details from the travel API using the package id, hotel id and request
 * coordinates from the extras. When the request succeeds, it stores the facilities and the
 * location and map data in two local DAOs, keyed by package id, before the response reaches the
 * subscriber. If the request fails, nothing is written.
 */
package com.valraren.tda.components.holidaydetails.repository

import app.booking.service.TravelApiService
import com.valraren.network.models.response.holidaydetails.HolidayDetailsResponse
import com.valraren.tda.components.holidaydetails.extras.models.HolidayDetailsExtras
import com.valraren.tda.data.storage.provider.tables.holidaydetails.LocationAndMapDao
import com.valraren.tda.data.storage.provider.tables.holidaydetails.LocationAndMapEntity
import com.valraren.tda.data.storage.provider.tables.holidaydetails.facilities.FacilitiesDao
import com.valraren.tda.data.storage.provider.tables.holidaydetails.facilities.FacilitiesEntity
import io.reactivex.Single

class HolidayDetailsRepositoryImpl(
    private val tdaApi: TravelApiService,
    private val facilitiesDao: FacilitiesDao,
    private val locationAndMapDao: LocationAndMapDao
) : HolidayDetailsRepository {

    override fun fetchDetails(extras: HolidayDetailsExtras): Single<HolidayDetailsResponse> {
        return tdaApi.getHolidayDetails(
            extras.packageId,
            extras.hotelId,
            extras.geo.latitude,
            extras.geo.longitude
        ).doOnSuccess {
            // These inserts run inside doOnSuccess, on the thread that emits the response. If an
            // insert throws, RxJava turns the exception into an error on the returned Single.
            facilitiesDao.insert(
                FacilitiesEntity(
                    packageId = extras.packageId,
                    facilities = it.facilities
                )
            )
            // The stored coordinates come from the response's accommodation, not from the request
            // extras. They are stored as null when the accommodation has no geo.
            locationAndMapDao.insert(
                LocationAndMapEntity(
                    packageId = extras.packageId,
                    locationAndMap = it.locationAndMap,
                    latitude = it.accommodation.geo?.latitude,
                    longitude = it.accommodation.geo?.longitude,
                    markerTitle = it.accommodation.name
                )
            )
        }
    }

}
