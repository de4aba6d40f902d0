/*
 * Wires the flight search form together by hand, building the form interactor, form mapper and
 * result URL builder from other modules' providers. It passes them, along with route, in-app
 * browser (IAB), string and scheduler dependencies, into the form view model factory.
 * createViewModelFactory is the entry point, and each call builds new interactor, mapper, URL
 * builder and PassengerManagerImpl objects rather than reusing earlier ones. The interactor gets
 * its own mapper from createFormMapper, so the interactor and the view model factory hold two
 * separate mapper instances.
 */
package com.valraren.tda.components.search.flight.form

import app.util.date.DateUtilsHolder
import com.valraren.tda.compkit.base.schedulers.SchedulerModule
import com.valraren.tda.components.pax.utils.PassengerManagerImpl
import com.valraren.tda.components.search.flight.FlightSearchModule
import com.valraren.tda.components.search.flight.common.mappers.FlightSearchResultUrlBuilderImpl
import com.valraren.tda.components.search.flight.common.mappers.FlightsAndRoutesMapper
import com.valraren.tda.components.search.flight.form.interactors.FlightSearchFormInteractor
import com.valraren.tda.components.search.flight.form.mappers.FlightSearchFormMapper
import com.valraren.tda.components.search.flight.form.viewmodels.FlightSearchFormViewModelFactory
import com.valraren.tda.components.search.flight.form.viewmodels.FlightSearchViewModelInitData
import com.valraren.tda.components.search.seasonselector.SeasonSelectorModule
import com.valraren.tda.core.di.resources.ResourcesModule
import com.valraren.tda.core.di.route.IabModule
import com.valraren.tda.core.di.route.RouteModule
import com.valraren.tda.core.routes.iab.IabBuilder

object FlightSearchFormModule {

    /**
     * The interactor uses its mapper to turn fetched configuration into a default form entity, so
     * it needs the mapper built here.
     */
    private fun createFormInteractor(): FlightSearchFormInteractor {
        return FlightSearchFormInteractor(
            flightSearchRepository = FlightSearchModule.provideFlightSearchRepository(),
            seasonSelectorRepository = SeasonSelectorModule.provideRepository(),
            flightSearchFormMapper = createFormMapper(),
            flightsAndRoutesMapper = FlightsAndRoutesMapper(),
            flightSearchRequestHelper = FlightSearchModule.provideFlightSearchRequestHelper(),
            stringProvider = ResourcesModule.provideStringProvider(),
        )
    }

    /**
     * Reachable from outside this object; each call returns a new mapper with its own
     * PassengerManagerImpl and DateUtilsHolder's default date helper.
     */
    fun createFormMapper(): FlightSearchFormMapper {
        return FlightSearchFormMapper(
            stringProvider = ResourcesModule.provideStringProvider(),
            dateUtils = DateUtilsHolder.getDefault(),
            passengerManager = PassengerManagerImpl(),
            dateRangeToTextMapper = FlightSearchModule.provideDateRangeToTextMapper(),
            flightPaxTextMapper = FlightSearchModule.provideFlightPaxTextMapper(),
        )
    }

    private fun createUrlBuilder(): FlightSearchResultUrlBuilderImpl {
        return FlightSearchResultUrlBuilderImpl(
            urlHelper = IabModule.provideUrlHelper(),
            dateHelper = DateUtilsHolder.getDefault(),
            passengerManager = PassengerManagerImpl()
        )
    }

    /**
     * Only needToRequestDeeplink varies between calls, and it is just forwarded inside
     * FlightSearchViewModelInitData.
     */
    fun createViewModelFactory(needToRequestDeeplink: Boolean): FlightSearchFormViewModelFactory {
        return FlightSearchFormViewModelFactory(
            interactor = createFormInteractor(),
            routeFactory = RouteModule.provideRouteFactory(),
            iabBuilder = IabBuilder(),
            stringProvider = ResourcesModule.provideStringProvider(),
            schedulerProvider = SchedulerModule.provideSchedulerProvider(),
            mapper = createFormMapper(),
            analytics = FlightSearchModule.provideFlightSearchAnalytics(),
            flightSearchResultUrlBuilder = createUrlBuilder(),
            flightSearchViewModelInitData = FlightSearchViewModelInitData(needToRequestDeeplink = needToRequestDeeplink)
        )
    }
}
