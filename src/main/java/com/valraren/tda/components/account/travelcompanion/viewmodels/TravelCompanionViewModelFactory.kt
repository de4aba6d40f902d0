/*
 * Creates TravelCompanionViewModel for ViewModelProvider from dependencies injected through its
 * constructor, with the analytics object supplied directly. Any other requested class is rejected.
 */
package com.valraren.tda.components.account.travelcompanion.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.components.account.interactor.ProfileInteractor
import com.valraren.tda.components.account.travelcompanion.analyitcs.TravelCompanionAnalytics
import com.valraren.tda.components.account.travelcompanion.mappers.TravelCompanionUiMapper
import com.valraren.tda.core.routes.factory.RouteFactory

@Suppress("UNCHECKED_CAST")
class TravelCompanionViewModelFactory(
    private val interactor: ProfileInteractor,
    private val uiMapper: TravelCompanionUiMapper,
    private val schedulerProvider: SchedulerProvider,
    private val routeFactory: RouteFactory
) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Matches when the requested class is TravelCompanionViewModel or a supertype such as
        // ViewModel. The same injected instances are handed to every model it creates.
        if (modelClass.isAssignableFrom(TravelCompanionViewModel::class.java)) {
            return TravelCompanionViewModel(
                interactor,
                uiMapper,
                schedulerProvider,
                routeFactory,
                TravelCompanionAnalytics
            ) as T
        }
        // Thrown for any class outside that hierarchy.
        throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
    }
}
