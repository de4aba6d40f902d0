/*
 * Builds the section view model for the seats step of holiday configuration, passing it the total
 * price and price type given to the factory and wiring its status handler, seats interactor, event
 * handler, schedulers and route factory from static module providers.
 */
package com.valraren.tda.components.holidayconfiguration.seats.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.valraren.tda.compkit.base.schedulers.SchedulerModule
import com.valraren.tda.components.holidayconfiguration.HolidayConfigurationModule
import com.valraren.tda.components.holidayconfiguration.models.PriceType
import com.valraren.tda.components.holidayconfiguration.seats.HolidayConfigurationSeatsModule
import com.valraren.tda.components.holidayconfiguration.viewmodels.HolidayConfigurationSectionViewModel
import com.valraren.tda.core.di.route.RouteModule

class HolidayConfigurationSeatsViewModelFactory(private val currentTotalPrice: Float,
                                                private val currentPriceType: PriceType) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom accepts HolidayConfigurationSectionViewModel or any supertype of it;
        // every other requested class ends in the exception below.
        if (modelClass.isAssignableFrom(HolidayConfigurationSectionViewModel::class.java)) {
            // A new view model with new dependencies is built on each call, and the cast to T is
            // unchecked, hence the suppression.
            return HolidayConfigurationSectionViewModel(
                initialPrice = currentTotalPrice,
                priceType = currentPriceType,
                statusHandler = HolidayConfigurationModule.createCardStatusHandler(),
                interactor = HolidayConfigurationSeatsModule.createInteractor(),
                eventHandler = HolidayConfigurationModule.createEventHandler(),
                schedulerProvider = SchedulerModule.provideSchedulerProvider(),
                routeFactory = RouteModule.provideRouteFactory()
            ) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
        }
    }
}
