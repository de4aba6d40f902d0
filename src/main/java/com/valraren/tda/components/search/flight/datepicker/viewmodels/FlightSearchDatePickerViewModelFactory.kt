/*
 * Builds the flight date-picker view model for Android's ViewModelProvider, handing the same
 * interactor, mappers, analytics and scheduler provider it was given to every view model it
 * creates.
 */
package com.valraren.tda.components.search.flight.datepicker.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.components.search.flight.datepicker.analytics.FlightSearchDatePickerAnalytics
import com.valraren.tda.components.search.flight.datepicker.analytics.FlightSearchDatePickerAnalyticsMapper
import com.valraren.tda.components.search.flight.datepicker.interactors.FlightSearchDatePickerInteractor
import com.valraren.tda.components.search.flight.datepicker.mappers.FlightSearchDatePickerUiModelMapper

class FlightSearchDatePickerViewModelFactory(
    private val interactor: FlightSearchDatePickerInteractor,
    private val mapper: FlightSearchDatePickerUiModelMapper,
    private val analyticsMapper: FlightSearchDatePickerAnalyticsMapper,
    private val analytics: FlightSearchDatePickerAnalytics,
    private val schedulerProvider: SchedulerProvider,
) : ViewModelProvider.Factory {

    /**
     * The requested modelClass is never inspected: each call builds a new
     * FlightSearchDatePickerViewModel and casts it unchecked to T, so callers should request only
     * that class.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return FlightSearchDatePickerViewModel(
            interactor = interactor,
            uiModelMapper = mapper,
            analyticsMapper = analyticsMapper,
            analytics = analytics,
            schedulerProvider = schedulerProvider,
        ) as T
    }
}
