/*
 * Builds, on each call, a fresh object graph for the flight details screen. viewModelFactory takes
 * the flight id and booking reference and calls interactor, uiMapper and ctaTargetHandler;
 * interactor in turn calls both repository builders. One factory call therefore creates new
 * repositories, mappers and a new handler rather than sharing existing ones. Nothing is cached
 * here: each dependency is pulled from other modules, the network singleton or the application
 * instance at the moment it is needed.
 */
package com.valraren.tda.components.flight

import app.system.DependencyLocator
import app.util.date.DateUtilsHolder
import com.valraren.tda.TdaApplication
import com.valraren.tda.compkit.base.schedulers.AppSchedulerProvider
import com.valraren.tda.compkit.utils.SharingUtils
import com.valraren.tda.components.flight.fragments.FlightDetailsViewModelFactory
import com.valraren.tda.components.flight.interactors.FlightDetailsInteractor
import com.valraren.tda.components.flight.mapper.FlightCheckInEntityMapper
import com.valraren.tda.components.flight.mapper.FlightDetailsDomainMapper
import com.valraren.tda.components.flight.mapper.FlightDetailsUiMapper
import com.valraren.tda.components.flight.mapper.FlightDirectionsEntityMapper
import com.valraren.tda.components.flight.repository.FlightCheckInStatusRepository
import com.valraren.tda.components.flight.repository.FlightDirectionsRepository
import com.valraren.tda.components.flight.utils.FlightDetailsCtaTargetHandler
import com.valraren.tda.core.country.CountryModule
import com.valraren.tda.core.di.context.ContextProviderModule
import com.valraren.tda.core.di.resources.ResourcesModule
import com.valraren.tda.core.di.route.RouteModule
import com.valraren.tda.core.routes.iab.UrlHelperImpl
import com.valraren.tda.data.network.base.NetworkApi

object FlightDetailsModule {

    /**
     * Joins the network api and the application's flight details dao, with one mapper for stored
     * entities and another for domain models.
     */
    fun directionsRepository(): FlightDirectionsRepository {
        return FlightDirectionsRepository(
            api = NetworkApi.instance.api,
            dao = TdaApplication.getInstance().flightDetailsDao,
            entityMapper = FlightDirectionsEntityMapper,
            domainMapper = FlightDetailsDomainMapper,
            countryProvider = CountryModule.provideCountryProvider()
        )
    }

    /**
     * Uses the same api and dao sources as the directions repository but needs only an entity
     * mapper and no domain mapper.
     */
    fun checkInStatusRepository(): FlightCheckInStatusRepository {
        return FlightCheckInStatusRepository(
            api = NetworkApi.instance.api,
            dao = TdaApplication.getInstance().flightDetailsDao,
            entityMapper = FlightCheckInEntityMapper,
            countryProvider = CountryModule.provideCountryProvider()
        )
    }

    /**
     * Each call makes two new repositories, so separate interactors do not share repository
     * instances.
     */
    fun interactor(): FlightDetailsInteractor {
        return FlightDetailsInteractor(
            flightDirectionsRepository = directionsRepository(),
            flightCheckInStatusRepository = checkInStatusRepository()
        )
    }

    fun uiMapper(): FlightDetailsUiMapper {
        return FlightDetailsUiMapper(
            stringProvider = ResourcesModule.provideStringProvider(),
            dateUtils = DateUtilsHolder.getDefault()
        )
    }

    /**
     * The sharing utils are built here from the current context and string provider instead of
     * being fetched ready-made, so each handler gets its own.
     */
    fun ctaTargetHandler(): FlightDetailsCtaTargetHandler {
        return FlightDetailsCtaTargetHandler(
            urlHelper = UrlHelperImpl,
            sharingUtils = SharingUtils(
                ContextProviderModule.provideContext(),
                ResourcesModule.provideStringProvider()
            ),
            logUtils = DependencyLocator.getLogUtils()
        )
    }
    
    /**
     * flightId and bookingRef are non-null here and are handed unchanged to the factory, along
     * with a newly created scheduler provider.
     */
    fun viewModelFactory(flightId: String, bookingRef: String): FlightDetailsViewModelFactory {
        return FlightDetailsViewModelFactory(
            flightId = flightId,
            bookingRef = bookingRef,
            interactor = interactor(),
            uiMapper = uiMapper(),
            schedulerProvider = AppSchedulerProvider(),
            routeFactory = RouteModule.provideRouteFactory(),
            ctaTargetHandler = ctaTargetHandler()
        )
    }
}
