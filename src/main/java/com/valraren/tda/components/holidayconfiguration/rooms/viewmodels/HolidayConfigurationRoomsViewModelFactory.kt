/*
 * Builds the shared section view model for the rooms step. It passes in the price, price type and
 * room index fixed at construction, along with collaborators from the holiday configuration,
 * rooms, scheduler and route modules.
 */
package com.valraren.tda.components.holidayconfiguration.rooms.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.valraren.tda.compkit.base.schedulers.SchedulerModule
import com.valraren.tda.components.holidayconfiguration.HolidayConfigurationModule
import com.valraren.tda.components.holidayconfiguration.models.PriceType
import com.valraren.tda.components.holidayconfiguration.rooms.HolidayConfigurationRoomsModule
import com.valraren.tda.components.holidayconfiguration.viewmodels.HolidayConfigurationSectionViewModel
import com.valraren.tda.core.di.route.RouteModule

/**
 * These values are fixed for the life of the factory, so a different room or price needs a new
 * factory instance.
 */
class HolidayConfigurationRoomsViewModelFactory(
    val currentTotalPrice: Float,
    val currentPriceType: PriceType,
    val roomIndex: String
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(HolidayConfigurationSectionViewModel::class.java)) {
            // The arguments are positional, so their order must follow the section view model's
            // constructor. Apart from roomIndex, the rooms interactor is the only rooms-specific
            // collaborator.
            return HolidayConfigurationSectionViewModel(
                currentTotalPrice,
                currentPriceType,
                HolidayConfigurationModule.createCardStatusHandler(),
                HolidayConfigurationRoomsModule.createRoomInteractor(),
                HolidayConfigurationModule.createEventHandler(),
                SchedulerModule.provideSchedulerProvider(),
                roomIndex,
                RouteModule.provideRouteFactory(),
            ) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
        }
    }
}
