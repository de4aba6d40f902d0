/*
 * Supplies the holiday configuration section view model set up for transfers. It keeps the running
 * total price and price type given at construction and passes them to each new view model, along
 * with the transfers interactor and collaborators taken from the shared modules.
 */
package com.valraren.tda.components.holidayconfiguration.transfers.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.valraren.tda.compkit.base.schedulers.SchedulerModule
import com.valraren.tda.components.holidayconfiguration.HolidayConfigurationModule
import com.valraren.tda.components.holidayconfiguration.models.PriceType
import com.valraren.tda.components.holidayconfiguration.transfers.HolidayConfigurationTransfersModule
import com.valraren.tda.components.holidayconfiguration.viewmodels.HolidayConfigurationSectionViewModel
import com.valraren.tda.core.di.route.RouteModule

@Suppress("UNCHECKED_CAST")
class HolidayConfigurationTransfersViewModelFactory(
    private val currentTotalPrice : Float ,
    private val currentPriceType: PriceType
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * isAssignableFrom accepts the section view model class or any of its supertypes. Any other
     * class throws IllegalArgumentException, and the result is cast unchecked to T.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when {
        modelClass.isAssignableFrom(HolidayConfigurationSectionViewModel::class.java) -> HolidayConfigurationSectionViewModel(
            currentTotalPrice,
            currentPriceType,
            HolidayConfigurationModule.createCardStatusHandler(),
            HolidayConfigurationTransfersModule.createInteractor(),
            HolidayConfigurationModule.createEventHandler(),
            SchedulerModule.provideSchedulerProvider(),
            routeFactory = RouteModule.provideRouteFactory(),
        ) as T
        else -> throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
    }
}
