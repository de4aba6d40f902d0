package com.valraren.tda.components.search.excursion.module

import com.valraren.tda.TdaApplication
import com.valraren.tda.compkit.location.TuiLocationModule
import com.valraren.tda.components.search.excursion.repositories.ExcursionSearchLocationRepository
import com.valraren.tda.components.search.excursion.repositories.ExcursionSearchLocationRepositoryImpl

object ExcursionSearchLocationModule {

    /**
     * Returns a new repository on every call, combining the location client, the geocoder and the
     * location and form DAOs.
     */
    fun provideRepository(): ExcursionSearchLocationRepository {
        return ExcursionSearchLocationRepositoryImpl(
            TuiLocationModule.getTuiLocationClient(),
            TdaApplication.getDatabase().getLocationDao(),
            TdaApplication.getDatabase().getExcursionSearchFormDao(),
            geocoderProvider = TuiLocationModule.getGeocoderProvider()
        )
    }
}
