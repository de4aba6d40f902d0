/*
 * Creates the flight search form view model for the lifecycle ViewModelProvider. The factory holds
 * the nine dependencies it is built with and passes those same instances to every view model it
 * creates, including the init data that carries the deeplink flag.
 */
package com.valraren.tda.components.search.flight.form.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.components.search.flight.common.analytics.FlightSearchAnalytics
import com.valraren.tda.components.search.flight.common.mappers.FlightSearchResultUrlBuilder
import com.valraren.tda.components.search.flight.form.interactors.FlightSearchFormInteractor
import com.valraren.tda.components.search.flight.form.mappers.FlightSearchFormMapper
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.core.routes.factory.RouteFactory
import com.valraren.tda.core.routes.iab.IabBuilder

class FlightSearchFormViewModelFactory(
    private val interactor: FlightSearchFormInteractor,
    private val routeFactory: RouteFactory,
    private val iabBuilder: IabBuilder,
    private val stringProvider: StringProvider,
    private val schedulerProvider: SchedulerProvider,
    private val mapper: FlightSearchFormMapper,
    private val analytics: FlightSearchAnalytics,
    private val flightSearchResultUrlBuilder: FlightSearchResultUrlBuilder,
    private val flightSearchViewModelInitData: FlightSearchViewModelInitData
) : ViewModelProvider.Factory {

    /**
     * The requested modelClass is never inspected. Each call builds a new
     * FlightSearchFormViewModel and casts it to T. The unchecked cast is why the warning is
     * suppressed.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        FlightSearchFormViewModel(
            interactor,
            routeFactory,
            iabBuilder,
            stringProvider,
            schedulerProvider,
            mapper,
            analytics,
            flightSearchResultUrlBuilder,
            flightSearchViewModelInitData
        ) as T
}
