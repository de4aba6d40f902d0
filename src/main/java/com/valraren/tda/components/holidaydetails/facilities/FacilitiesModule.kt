/*
 * Builds the factory for the facilities view model from four parts: a repository over the
 * facilities DAO of the shared Room database, a mapper built on CollapsibleDtoMapper, analytics,
 * and the package id to load.
 */
package com.valraren.tda.components.holidaydetails.facilities

import com.valraren.tda.data.storage.provider.room.TdaRoomDatabaseManager
import com.valraren.tda.components.holidaydetails.analytics.HolidayDetailsAnalytics
import com.valraren.tda.components.holidaydetails.facilities.mappers.FacilitiesMapper
import com.valraren.tda.components.holidaydetails.facilities.repository.FacilitiesRepository
import com.valraren.tda.components.holidaydetails.facilities.viewmodels.FacilitiesViewModelFactory
import com.valraren.tda.data.models.generic.mappers.CollapsibleDtoMapper

object FacilitiesModule {

    /**
     * JvmStatic lets Java callers call this on the object itself, without going through INSTANCE.
     */
    @JvmStatic
    fun createViewModelFactory(packageId: String) = FacilitiesViewModelFactory(
        FacilitiesRepository(facilitiesDao = TdaRoomDatabaseManager.getInstance().getDatabase().facilitiesDao()),
        FacilitiesMapper(CollapsibleDtoMapper),
        HolidayDetailsAnalytics(),
        packageId
    )
}
