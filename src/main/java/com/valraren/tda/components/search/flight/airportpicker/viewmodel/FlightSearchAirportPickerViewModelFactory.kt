/*
 * Builds FlightSearchAirportPickerViewModel from the four dependencies held by the factory. create
 * ignores modelClass and casts the new view model to T without a check. Because of that, it is
 * only valid when the picker view model itself is requested; asking for any other class fails with
 * a cast error where the result is used.
 */
package com.valraren.tda.components.search.flight.airportpicker.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.components.search.flight.airportpicker.analytics.FlightSearchAirportPickerAnalytics
import com.valraren.tda.components.search.flight.airportpicker.interactor.FlightSearchAirportPickerInteractor
import io.reactivex.Scheduler

class FlightSearchAirportPickerViewModelFactory(
    private val interactor: FlightSearchAirportPickerInteractor,
    private val flightSearchAirportPickerAnalytics: FlightSearchAirportPickerAnalytics,
    private val schedulerProvider: SchedulerProvider,
    private val debounceScheduler: Scheduler
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        FlightSearchAirportPickerViewModel(interactor, flightSearchAirportPickerAnalytics, schedulerProvider, debounceScheduler) as T
}
