/*
 * Creates HolidayConfigurationSummaryViewModel, backed by the price breakdown interactor from the
 * summary module. It passes the analytics instance handed to the factory, along with the scheduler
 * provider, the route factory, the Iab builder and the event handler from their modules. The
 * UtmParamsBuilder and UrlHelperImpl objects are passed in as they are.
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

class HolidayConfigurationPriceBreakdownViewModelFactory(
    private val analytics: HolidayConfigurationAnalytics
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Each request for HolidayConfigurationSummaryViewModel or one of its supertypes gets a
        // new instance sharing the same analytics object. Any other class throws.
        if (modelClass.isAssignableFrom(HolidayConfigurationSummaryViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return HolidayConfigurationSummaryViewModel(
                HolidayConfigurationSummaryModule.createPriceBreakdownInteractor(),
                SchedulerModule.provideSchedulerProvider(),
                RouteModule.provideRouteFactory(),
                IabModule.provideIabBuilder(),
                HolidayConfigurationModule.createEventHandler(),
                analytics,
                UtmParamsBuilder,
                UrlHelperImpl
            ) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
    }
}
