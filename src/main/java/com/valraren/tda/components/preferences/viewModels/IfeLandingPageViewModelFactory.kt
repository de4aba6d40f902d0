/*
 * Creates IfeLandingPageViewModel for ViewModelProvider, passing the five dependencies it was
 * built with straight into the view model.
 */
package com.valraren.tda.components.preferences.viewModels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.components.account.repository.SettingsRepository
import com.valraren.tda.components.preferences.analytics.IfeLandingPageAnalytics
import com.valraren.tda.core.routes.factory.RouteFactory
import com.valraren.tda.core.routes.iab.IabBuilder

class IfeLandingPageViewModelFactory(
    private val settingsRepository: SettingsRepository,
    private val schedulerProvider: SchedulerProvider,
    private val routeFactory: RouteFactory,
    private val iabBuilder: IabBuilder,
    private val ifeLandingPageAnalytics: IfeLandingPageAnalytics
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts a supertype of the view model, returning this type for it;
        // the cast to T is unchecked.
        if (modelClass.isAssignableFrom(IfeLandingPageViewModel::class.java)) {
            return IfeLandingPageViewModel(
                settingsRepository,
                schedulerProvider,
                routeFactory,
                iabBuilder,
                ifeLandingPageAnalytics
            ) as T
        }
        // Any other requested class fails here instead of being built through a no-argument
        // constructor.
        throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
    }
}
