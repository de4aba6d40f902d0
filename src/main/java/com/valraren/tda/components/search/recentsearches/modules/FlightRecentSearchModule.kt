/*
 * Builds the flight recent-search feature by hand. viewModelFactory needs interactor, and
 * interactor needs repository and mapper. The object caches nothing, so every call makes a new
 * graph. Because repository() calls mapper() itself, one interactor() call makes two separate
 * mappers: one for the interactor and one inside the repository. Other dependencies come from
 * shared providers such as NetworkApi, the Room database manager and ResourcesModule.
 */
package com.valraren.tda.components.search.recentsearches.modules

import com.valraren.tda.compkit.base.schedulers.SchedulerModule
import com.valraren.tda.components.pax.utils.PassengerManagerImpl
import com.valraren.tda.components.search.flight.FlightSearchModule
import com.valraren.tda.components.search.recentsearches.factory.FlightRecentSearchViewModelFactory
import com.valraren.tda.components.search.recentsearches.interactor.FlightRecentSearchInteractor
import com.valraren.tda.components.search.recentsearches.mappers.FlightRecentSearchMapper
import com.valraren.tda.components.search.recentsearches.repository.FlightRecentSearchRepository
import com.valraren.tda.components.utils.ApplicationLifecycleObserverModule
import com.valraren.tda.core.country.CountryModule
import com.valraren.tda.core.di.resources.ResourcesModule
import com.valraren.tda.data.auth.AuthManagerImpl
import com.valraren.tda.data.network.base.NetworkApi
import app.system.DependencyLocator
import app.util.date.DateUtilsHolder
import com.valraren.tda.data.storage.provider.room.TdaRoomDatabaseManager

object FlightRecentSearchModule {

    /**
     * Calls repository() and mapper() afresh, so this interactor never shares its repository or
     * mapper with another caller.
     */
    fun interactor(): FlightRecentSearchInteractor {
        return FlightRecentSearchInteractor(
            repositoryFlight = repository(),
            flightSearchRepository = FlightSearchModule.provideFlightSearchRepository(),
            flightRecentSearchMapper = mapper()
        )
    }

    /**
     * A new PassengerManagerImpl is made on every call. The text mappers come from
     * FlightSearchModule.
     */
    fun mapper(): FlightRecentSearchMapper {
        return FlightRecentSearchMapper(
            flightPaxTextMapper = FlightSearchModule.provideFlightPaxTextMapper(),
            dateRangeToTextMapper = FlightSearchModule.provideDateRangeToTextMapper(),
            stringProvider = ResourcesModule.provideStringProvider(),
            passengerManager = PassengerManagerImpl(),
            dateHelper = DateUtilsHolder.getDefault()
        )
    }

    /**
     * AuthManagerImpl is passed as both authManager and marketResolver, so one object fills both
     * roles. The DAO comes from the Room database returned by
     * TdaRoomDatabaseManager.getInstance().
     */
    fun repository(): FlightRecentSearchRepository = FlightRecentSearchRepository(
        tdaApi = NetworkApi.getApi(),
        authManager = AuthManagerImpl,
        countryProvider = CountryModule.getCountryProvider(),
        marketResolver = AuthManagerImpl,
        flightRecentSearchMapper = mapper(),
        flightRecentSearchDao = TdaRoomDatabaseManager.getInstance().getDatabase().flightRecentSearchDao()
    )

    /**
     * Each factory gets its own interactor chain. The logger is read from DependencyLocator when
     * this is called.
     */
    fun viewModelFactory(): FlightRecentSearchViewModelFactory {
        return FlightRecentSearchViewModelFactory(
            schedulerProvider = SchedulerModule.provideSchedulerProvider(),
            interactor = interactor(),
            logUtils = DependencyLocator.logger,
            applicationLifecycleExtensionObserver = ApplicationLifecycleObserverModule.provideObserver()
        )
    }
}
