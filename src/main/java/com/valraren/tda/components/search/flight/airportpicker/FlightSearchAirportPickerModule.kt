/*
 * Wires the airport picker by hand: createViewModelFactory builds a view-model factory around a
 * new interactor, analytics tracker and schedulers, and createInteractor assembles that interactor
 * from the flight search repository and request helper plus newly made mappers. Nothing is cached
 * here, so each call yields new objects apart from whatever FlightSearchModule and SchedulerModule
 * return.
 */
package com.valraren.tda.components.search.flight.airportpicker

import com.valraren.tda.compkit.base.schedulers.SchedulerModule
import com.valraren.tda.components.search.common.utils.airportpicker.recursivepicker.utils.TreeViewAdapterHelper
import com.valraren.tda.components.search.flight.FlightSearchModule
import com.valraren.tda.components.search.flight.airportpicker.analytics.FlightSearchAirportPickerAnalytics
import com.valraren.tda.components.search.flight.airportpicker.interactor.FlightSearchAirportPickerInteractor
import com.valraren.tda.components.search.flight.airportpicker.mappers.FlightSearchAirportPickerInteractorMapper
import com.valraren.tda.components.search.flight.airportpicker.viewmodel.FlightSearchAirportPickerViewModelFactory
import com.valraren.tda.components.search.flight.common.mappers.FlightsAndRoutesMapper

import io.reactivex.schedulers.Schedulers

object FlightSearchAirportPickerModule {

    fun createViewModelFactory(): FlightSearchAirportPickerViewModelFactory {
        // The computation scheduler is passed on its own as the debounce scheduler, apart from the
        // schedulers that come from the provider.
        return FlightSearchAirportPickerViewModelFactory(
            interactor = createInteractor(),
            flightSearchAirportPickerAnalytics = FlightSearchAirportPickerAnalytics(),
            schedulerProvider = SchedulerModule.provideSchedulerProvider(),
            debounceScheduler = Schedulers.computation()
        )
    }

    fun createInteractor(): FlightSearchAirportPickerInteractor {
        // TreeViewAdapterHelper is passed by name as a value, so the mapper receives an object
        // rather than a new instance.
        return FlightSearchAirportPickerInteractor(
            flightSearchRepository = FlightSearchModule.provideFlightSearchRepository(),
            flightSearchRequestHelper = FlightSearchModule.provideFlightSearchRequestHelper(),
            flightsAndRoutesMapper = FlightsAndRoutesMapper(),
            flightSearchAirportPickerInteractorMapper = FlightSearchAirportPickerInteractorMapper(TreeViewAdapterHelper)
        )
    }
}
