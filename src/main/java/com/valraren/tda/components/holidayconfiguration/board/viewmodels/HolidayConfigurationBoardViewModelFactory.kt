/*
 * Builds the section view model for the holiday configuration board. It passes on the running
 * total price and price type given to the factory, together with collaborators obtained from
 * module factories.
 */
package com.valraren.tda.components.holidayconfiguration.board.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.valraren.tda.compkit.base.schedulers.SchedulerModule
import com.valraren.tda.components.holidayconfiguration.HolidayConfigurationModule
import com.valraren.tda.components.holidayconfiguration.board.HolidayConfigurationBoardModule
import com.valraren.tda.components.holidayconfiguration.models.PriceType
import com.valraren.tda.components.holidayconfiguration.viewmodels.HolidayConfigurationSectionViewModel
import com.valraren.tda.core.di.route.RouteModule

@Suppress("UNCHECKED_CAST")
class HolidayConfigurationBoardViewModelFactory(
    private val currentTotalPrice: Float,
    private val currentPriceType: PriceType
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * Only HolidayConfigurationSectionViewModel, or a supertype of it, passes the isAssignableFrom
     * check, so the unchecked cast to T is reached only on that branch. Any other requested class
     * throws IllegalArgumentException.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        if (modelClass.isAssignableFrom(HolidayConfigurationSectionViewModel::class.java)) {
            // The handler, interactor, event handler, scheduler provider and route factory are
            // fetched from their modules on each create call rather than cached in the factory.
            HolidayConfigurationSectionViewModel(
                currentTotalPrice,
                currentPriceType,
                HolidayConfigurationModule.createCardStatusHandler(),
                HolidayConfigurationBoardModule.createBoardInteractor(),
                HolidayConfigurationModule.createEventHandler(),
                SchedulerModule.provideSchedulerProvider(),
                // the seventh parameter keeps its default value
                routeFactory = RouteModule.provideRouteFactory()
            ) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
        }
}
