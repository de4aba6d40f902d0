/*
 * Builds HolidayConfigurationDiscountViewModel for the Android ViewModel framework. It wires in a
 * new analytics object, the summary module's discount interactor, the shared scheduler provider
 * and an event handler. It also passes the caller given to the factory, which the view model
 * forwards to the interactor with each promo code.
 */
package com.valraren.tda.components.holidayconfiguration.summary.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.valraren.tda.compkit.base.schedulers.SchedulerModule
import com.valraren.tda.components.holidayconfiguration.HolidayConfigurationModule
import com.valraren.tda.components.holidayconfiguration.analytics.HolidayConfigurationAnalytics
import com.valraren.tda.components.holidayconfiguration.summary.HolidayConfigurationSummaryModule
import com.valraren.tda.components.holidayconfiguration.summary.uimodels.HolidayConfigurationDiscountCaller

class HolidayConfigurationDiscountViewModelFactory(
    private val holidayDiscountCaller: HolidayConfigurationDiscountCaller
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts requests for a supertype of the view model. Any other
        // class falls through to the exception below.
        if (modelClass.isAssignableFrom(HolidayConfigurationDiscountViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return HolidayConfigurationDiscountViewModel(
                HolidayConfigurationAnalytics(),
                HolidayConfigurationSummaryModule.createDiscountInteractor(),
                SchedulerModule.provideSchedulerProvider(),
                HolidayConfigurationModule.createEventHandler(),
                holidayDiscountCaller
            ) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
    }
}
