/*
 * Builds the holiday recent-search feature by hand, plus a navigation builder that has no link to
 * the rest. viewModelFactory needs interactor, which needs repository, mapper, the holiday search
 * repository and a form DAO. The repository builds its own mapper, so the interactor and its
 * repository never share one. Both DAOs come from the same Room database: the form-and-searches
 * DAO goes to the interactor and the recent-search DAO goes to the repository. Nothing is cached,
 * so every call makes new objects.
 */
package com.valraren.tda.components.search.recentsearches.modules

import com.valraren.tda.data.storage.provider.room.TdaRoomDatabaseManager
import com.valraren.tda.compkit.base.schedulers.SchedulerModule
import com.valraren.tda.components.pax.model.PaxConfigData
import com.valraren.tda.components.pax.utils.PassengerManagerImpl
import com.valraren.tda.components.search.holiday.module.FormTextModule
import com.valraren.tda.components.search.holiday.module.HolidaySearchModule
import com.valraren.tda.components.search.holiday.utils.PassengersTextBuilder
import com.valraren.tda.components.search.recentsearches.factory.HolidayRecentSearchViewModelFactory
import com.valraren.tda.components.search.recentsearches.interactor.HolidayRecentSearchInteractor
import com.valraren.tda.components.search.recentsearches.mappers.HolidayRecentSearchMapper
import com.valraren.tda.components.search.recentsearches.navigation.HolidayRecentSearchNavigationBuilder
import com.valraren.tda.components.search.recentsearches.repository.HolidayRecentSearchRepository
import com.valraren.tda.components.utils.ApplicationLifecycleObserverModule
import com.valraren.tda.core.country.CountryModule
import com.valraren.tda.core.di.resources.ResourcesModule
import com.valraren.tda.core.routes.factory.RouteExtrasMapper
import com.valraren.tda.core.routes.factory.RouteFactoryUtils
import com.valraren.tda.data.auth.AuthManagerImpl
import com.valraren.tda.data.network.base.NetworkApi
import app.system.DependencyLocator
import app.util.date.DateUtilsHolder

object HolidayRecentSearchModule {

    fun navigationBuilder(): HolidayRecentSearchNavigationBuilder {
        // The same RouteFactoryUtils is passed directly and also wrapped in a new
        // RouteExtrasMapper.
        return HolidayRecentSearchNavigationBuilder(
            ResourcesModule.provideStringProvider(),
            RouteExtrasMapper(RouteFactoryUtils),
            RouteFactoryUtils
        )
    }

    fun interactor(): HolidayRecentSearchInteractor {
        // The first two arguments are positional, repository first and then mapper. The rest are
        // named.
        return HolidayRecentSearchInteractor(
            repository(),
            mapper(),
            holidaySearchRepository = HolidaySearchModule.provideRepository(),
            holidaySearchFormDao = TdaRoomDatabaseManager.getInstance().getDatabase().holidaySearchFormAndSearchesDao(),
            countryProvider = CountryModule.getCountryProvider(),
            logUtils = DependencyLocator.logger
        )
    }

    fun mapper(): HolidayRecentSearchMapper {
        // All arguments are positional, so their order must match the mapper constructor.
        // PaxConfigData is made with its default values. The passengers text builder gets its own
        // string provider from ResourcesModule.
        return HolidayRecentSearchMapper(
            FormTextModule.createBinder(),
            DateUtilsHolder.getDefault(),
            PassengerManagerImpl(),
            PassengersTextBuilder(ResourcesModule.provideStringProvider()),
            PaxConfigData()
        )
    }

    fun repository(): HolidayRecentSearchRepository {
        // AuthManagerImpl serves as both authManager and marketResolver. A second mapper is made
        // here, apart from the one in interactor().
        return HolidayRecentSearchRepository(
            tdaApi = NetworkApi.getApi(),
            authManager = AuthManagerImpl,
            countryProvider = CountryModule.getCountryProvider(),
            marketResolver = AuthManagerImpl,
            recentSearchesDao = TdaRoomDatabaseManager.getInstance().getDatabase().holidayRecentSearchDao(),
            holidayRecentSearchMapper = mapper(),
            dateHelper = DateUtilsHolder.getDefault()
        )
    }

    fun viewModelFactory(): HolidayRecentSearchViewModelFactory {
        // These arguments are positional, in the order interactor, scheduler provider, lifecycle
        // observer, logger. This differs from the named order in the flight module.
        return HolidayRecentSearchViewModelFactory(
            interactor(),
            SchedulerModule.provideSchedulerProvider(),
            ApplicationLifecycleObserverModule.provideObserver(),
            DependencyLocator.logger
        )
    }
}
