/*
 * Builds the location repository that the form, dates and destination modules request each time
 * they are wired. Each call creates a new instance over the location client, geocoder provider,
 * location DAO and search form DAO.
 */
package com.valraren.tda.components.search.excursion.module

import com.valraren.tda.data.storage.provider.room.TdaRoomDatabaseManager
import com.valraren.tda.compkit.location.TuiLocationModule
import com.valraren.tda.components.search.excursion.repositories.ExcursionSearchLocationRepository
import com.valraren.tda.components.search.excursion.repositories.ExcursionSearchLocationRepositoryImpl

object ExcursionSearchLocationModule {

    fun provideRepository(): ExcursionSearchLocationRepository {
        return ExcursionSearchLocationRepositoryImpl(
            TuiLocationModule.getTuiLocationClient(),
            TdaRoomDatabaseManager.getInstance().getDatabase().locationDao(),
            TdaRoomDatabaseManager.getInstance().getDatabase().excursionSearchFormDao(),
            geocoderProvider = TuiLocationModule.getGeocoderProvider()
        )
    }
}
