/*
 * Builds HolidayConfigurationLuggageViewModel for ViewModelProvider. The screen's current total
 * price and price type become the view model's initialPrice and priceType, and every other
 * dependency comes from static module providers, so each instance gets whatever those providers
 * return.
 */
package com.valraren.tda.components.holidayconfiguration.luggage.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.valraren.tda.compkit.base.schedulers.SchedulerModule
import com.valraren.tda.components.holidayconfiguration.HolidayConfigurationModule
import com.valraren.tda.components.holidayconfiguration.luggage.HolidayConfigurationLuggageModule
import com.valraren.tda.components.holidayconfiguration.models.PriceType
import com.valraren.tda.core.di.route.IabModule
import com.valraren.tda.core.di.route.RouteModule
import com.valraren.tda.core.utils.fonts.HtmlFormatterModule

class HolidayConfigurationLuggageViewModelFactory(
    private val currentTotalPrice: Float,
    private val currentPriceType: PriceType,
): ViewModelProvider.NewInstanceFactory() {

    /**
     * Any class not assignable from the luggage view model is rejected, which is what makes the
     * unchecked cast to T hold; asking for a supertype such as ViewModel also passes this check.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (!modelClass.isAssignableFrom(HolidayConfigurationLuggageViewModel::class.java)) {
            throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
        }
        return HolidayConfigurationLuggageViewModel(
            HolidayConfigurationLuggageModule.provideAnalytics(),
            currentTotalPrice,
            currentPriceType,
            HolidayConfigurationModule.createCardStatusHandler(),
            HolidayConfigurationLuggageModule.provideInteractor(),
            HolidayConfigurationModule.createEventHandler(),
            SchedulerModule.provideSchedulerProvider(),
            RouteModule.provideRouteFactory(),
            IabModule.provideIabBuilder(),
            HtmlFormatterModule.provideHtmlFormatter()
        ) as T
    }
}
