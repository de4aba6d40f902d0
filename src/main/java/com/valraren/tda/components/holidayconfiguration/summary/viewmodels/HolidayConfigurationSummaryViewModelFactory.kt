/*
 * Builds the summary view model for a ViewModelProvider. Analytics come from the factory's caller,
 * while every other dependency is taken from module objects each time create runs.
 */
package com.valraren.tda.components.holidayconfiguration.summary.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.valraren.tda.compkit.base.schedulers.SchedulerModule
import com.valraren.tda.components.holidayconfiguration.HolidayConfigurationModule
import com.valraren.tda.components.holidayconfiguration.analytics.HolidayConfigurationAnalytics
import com.valraren.tda.components.holidayconfiguration.summary.HolidayConfigurationSummaryModule
import com.valraren.tda.components.search.common.utils.UtmParamsBuilder
import com.valraren.tda.core.di.route.IabModule
import com.valraren.tda.core.di.route.RouteModule
import com.valraren.tda.core.routes.iab.UrlHelperImpl

class HolidayConfigurationSummaryViewModelFactory(
    private val analytics: HolidayConfigurationAnalytics,
): ViewModelProvider.NewInstanceFactory() {

    /**
     * The unchecked cast holds because create returns only after isAssignableFrom confirms the
     * requested class accepts a summary view model.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This also accepts a supertype, so a request for ViewModel itself returns a summary
        // instance.
        if (modelClass.isAssignableFrom(HolidayConfigurationSummaryViewModel::class.java)) {
            return HolidayConfigurationSummaryViewModel(
                interactor = HolidayConfigurationSummaryModule.createSummaryInteractor(),
                schedulerProvider = SchedulerModule.provideSchedulerProvider(),
                routeFactory = RouteModule.provideRouteFactory(),
                iabBuilder = IabModule.provideIabBuilder(),
                eventHandler = HolidayConfigurationModule.createEventHandler(),
                analytics = analytics,
                utmParamsBuilder = UtmParamsBuilder,
                urlHelper = UrlHelperImpl
            ) as T
        }
        // A request for an unrelated ViewModel subclass fails the check above and ends here.
        throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
    }
}
