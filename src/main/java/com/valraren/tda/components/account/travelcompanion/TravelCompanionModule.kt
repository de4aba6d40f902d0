/*
 * Hand-written factory functions for the travel companion screen; each call builds a new date
 * picker config provider or view model factory. Both take their date helper from
 * DateUtilsHolder.getDefault(), while the view model factory also draws its interactor and route
 * factory from ProfileModule and RouteModule.
 */
package com.valraren.tda.components.account.travelcompanion

import app.util.date.DateUtilsHolder
import com.valraren.tda.compkit.base.schedulers.AppSchedulerProvider
import com.valraren.tda.components.account.ProfileModule
import com.valraren.tda.components.account.travelcompanion.mappers.TravelCompanionUiMapper
import com.valraren.tda.components.account.travelcompanion.viewmodels.TravelCompanionViewModelFactory
import com.valraren.tda.core.di.route.RouteModule

object TravelCompanionModule {

    fun provideDobDatePickerConfigProvider(): TravelCompanionDobDatePickerConfigProvider {
        return TravelCompanionDobDatePickerConfigProvider(
            DateUtilsHolder.getDefault()
        )
    }

    fun provideTravelCompanionViewModelFactory(): TravelCompanionViewModelFactory {
        return TravelCompanionViewModelFactory(
            interactor = ProfileModule.provideProfileInteractor(),
            uiMapper = TravelCompanionUiMapper(DateUtilsHolder.getDefault()),
            schedulerProvider = AppSchedulerProvider(),
            routeFactory = RouteModule.provideRouteFactory()
        )
    }

}
