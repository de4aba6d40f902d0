/*
 * Builds a location-and-map view model factory for one package id. It wires a repository over the
 * Room DAO from the shared database manager singleton, a mapper given Google API availability, and
 * a new analytics instance.
 */
package com.valraren.tda.components.holidaydetails.locationandmap

import com.valraren.tda.data.storage.provider.room.TdaRoomDatabaseManager
import com.valraren.tda.components.holidaydetails.analytics.HolidayDetailsAnalytics
import com.valraren.tda.components.holidaydetails.locationandmap.mapper.LocationAndMapMapper
import com.valraren.tda.components.holidaydetails.locationandmap.repository.LocationAndMapRepository
import com.valraren.tda.components.holidaydetails.locationandmap.viewmodels.LocationAndMapViewModelFactory
import com.valraren.tda.core.di.googleapi.GoogleApiAvailabilityModule

object LocationAndMapModule {

    @JvmStatic
    fun createViewModelFactory(
        packageId: String
    ) = LocationAndMapViewModelFactory(
        LocationAndMapRepository(TdaRoomDatabaseManager.getInstance().getDatabase().locationAndMapDao()),
        LocationAndMapMapper(GoogleApiAvailabilityModule.provideGoogleApiAvailability()),
        HolidayDetailsAnalytics(),
        packageId
    )
}
