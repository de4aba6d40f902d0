/*
 * Builds the book-holiday dependencies by hand instead of through a container. Each provider
 * constructs new objects on every call, and only the network API, the Room database manager and
 * the other modules' providers supply shared pieces. Providers feed each other: the interactor
 * takes a repository from provideBookingDetailsRepository, and the view model factory takes the
 * search tabs repository and UI mapper from this object. The first three providers carry
 * @JvmStatic so Java can call them on the class, while the last three need
 * BookHolidayModule.INSTANCE from Java.
 */
package com.valraren.tda.components.bookholiday

import app.core.util.time.TimeProvider
import app.util.date.DateUtilsHolder
import com.valraren.tda.compkit.base.schedulers.SchedulerModule
import com.valraren.tda.components.account.repository.BookingDetailsRepository
import com.valraren.tda.components.bookholiday.analytics.BookHolidayAnalytics
import com.valraren.tda.components.bookholiday.interactors.BookHolidayInteractor
import com.valraren.tda.components.bookholiday.interactors.SearchTabsRepository
import com.valraren.tda.components.bookholiday.mappers.BookHolidayInspirationMapper
import com.valraren.tda.components.bookholiday.mappers.SearchTabsDtoMapper
import com.valraren.tda.components.bookholiday.mappers.SearchTabsEntityMapper
import com.valraren.tda.components.bookholiday.mappers.SearchTabsUiMapper
import com.valraren.tda.components.bookholiday.mappers.SeasonSelectorEntityMapper
import com.valraren.tda.components.bookholiday.viewmodels.BookHolidayViewModelFactory
import com.valraren.tda.components.contacts.ContactsModule
import com.valraren.tda.components.highlights.HighlightsModule
import com.valraren.tda.components.messages.guideonline.GuideOnlineModule
import com.valraren.tda.components.messages.mapper.TdaChatDtoMapper
import com.valraren.tda.components.search.flight.FlightSearchModule
import com.valraren.tda.components.search.holiday.module.HolidaySearchModule
import com.valraren.tda.core.country.CountryModule
import com.valraren.tda.core.di.resources.ResourcesModule
import com.valraren.tda.core.utils.UtilsModule
import com.valraren.tda.data.auth.BookingProviderModule
import com.valraren.tda.data.models.error.NetworkErrorModelDtoMapper
import com.valraren.tda.data.network.base.NetworkApi
import com.valraren.tda.data.storage.cache.SharedPreferencesModule
import com.valraren.tda.data.storage.provider.room.TdaRoomDatabaseManager
import com.valraren.tda.data.storage.provider.tables.booking.mapper.BookingMapper
import kotlin.jvm.JvmStatic

object BookHolidayModule {

    @JvmStatic
    fun provideBookingDetailsRepository(): BookingDetailsRepository {
        // Every call yields a fresh repository and BookingMapper, but the API instance and the DAO
        // come from the shared network and database singletons.
        return BookingDetailsRepository(
            NetworkApi.instance,
            BookingMapper(
                DateUtilsHolder.getDefault(),
                TdaChatDtoMapper,
                NetworkErrorModelDtoMapper
            ),
            TdaRoomDatabaseManager.getInstance().getDatabase().gardaDao()
        )
    }

    @JvmStatic
    fun provideBookHolidayInspirationMapper(): BookHolidayInspirationMapper {
        return BookHolidayInspirationMapper(
            ResourcesModule.provideStringProvider()
        )
    }

    @JvmStatic
    fun provideBookHolidayInteractor(): BookHolidayInteractor {
        // Constructor arguments are positional, so this order must follow the
        // BookHolidayInteractor constructor exactly; each dependency is built anew per call except
        // where the called module reuses one.
        return BookHolidayInteractor(
            provideBookingDetailsRepository(),
            ContactsModule.createContactUsRepository(),
            BookingProviderModule.provideBookingProvider(),
            HolidaySearchModule.provideRepository(),
            FlightSearchModule.provideFlightSearchRepository(),
            UtilsModule.createMarketResolver(),
            HighlightsModule.provideRepository(),
            GuideOnlineModule.provideUpdateObservable()
        )
    }

    fun provideBookHolidayViewModelFactory(): BookHolidayViewModelFactory {
        return BookHolidayViewModelFactory(
            provideSearchTabsRepository(),
            SchedulerModule.provideSchedulerProvider(),
            CountryModule.getCountryProvider(),
            ResourcesModule.provideStringProvider(),
            SharedPreferencesModule.provideBookHolidayPreferences(),
            BookHolidayAnalytics(),
            provideSearchTabsUiMapper(),
        )
    }

    fun provideSearchTabsRepository(): SearchTabsRepository {
        // Both DAOs come from the same database manager, the DTO and entity mappers are passed as
        // Kotlin objects, and the season selector mapper gets its own string provider.
        return SearchTabsRepository(
            NetworkApi.instance,
            TdaRoomDatabaseManager.getInstance().getDatabase().searchTabsDao(),
            TimeProvider(),
            SearchTabsDtoMapper,
            SearchTabsEntityMapper,
            TdaRoomDatabaseManager.getInstance().getDatabase().seasonSelectorDao(),
            SeasonSelectorEntityMapper(ResourcesModule.provideStringProvider())
        )
    }

    fun provideSearchTabsUiMapper(): SearchTabsUiMapper {
        // Builds a new mapper on each call, so the factory and any other caller do not share one.
        return SearchTabsUiMapper(ResourcesModule.provideStringProvider())
    }
}
