/*
 * Hand-wires the holiday search object graph: each provider builds new instances from the network
 * API, shared preferences, Room DAOs and other modules. Providers call one another, so
 * provideWhereToPickerInteractor leads to provideInteractor, which calls both provideRepository
 * and provideConfigRepository. provideRepository also calls provideConfigRepository, so one
 * interactor ends up holding two separate config repository instances. Nothing is cached here;
 * callers must keep the objects they get back.
 */
package com.valraren.tda.components.search.holiday.module

import com.valraren.tda.compkit.base.schedulers.SchedulerModule
import com.valraren.tda.compkit.location.TuiLocationModule
import com.valraren.tda.components.account.SettingsModule
import com.valraren.tda.components.pax.utils.PassengerManagerImpl
import com.valraren.tda.components.recentlyviewed.holidays.RecentlyViewedHolidayModule
import com.valraren.tda.components.recentlyviewed.holidays.viewmodels.factory.RecentlyViewedHolidayDetailsViewModelFactory
import com.valraren.tda.components.search.holiday.analytics.HolidaySearchAnalytics
import com.valraren.tda.components.search.holiday.form.mappers.SearchContainerMapper
import com.valraren.tda.components.search.holiday.interactors.HolidaySearchInteractor
import com.valraren.tda.components.search.holiday.repository.HolidaySearchConfigRepository
import com.valraren.tda.components.search.holiday.repository.HolidaySearchRepository
import com.valraren.tda.components.search.holiday.repository.HolidaySearchRepositoryMapper
import com.valraren.tda.components.search.holiday.utils.DurationUtils
import com.valraren.tda.components.search.holiday.utils.HolidaySearchRequestHelper
import com.valraren.tda.components.search.holiday.wheretopicker.interactor.WhereToPickerInteractor
import com.valraren.tda.components.search.holiday.wheretopicker.utils.DestinationTreeHelper
import com.valraren.tda.components.search.holiday.wheretopicker.utils.WhereToPickerMapper
import com.valraren.tda.core.country.CountryModule
import com.valraren.tda.core.utils.UtilsModule
import com.valraren.tda.data.network.base.NetworkApi
import com.valraren.tda.data.storage.cache.SharedPreferencesModule
import com.valraren.tda.data.storage.provider.room.TdaRoomDatabaseManager
import com.valraren.tda.data.storage.provider.tables.search.holiday.converters.DurationListConverter
import com.valraren.tda.data.storage.provider.tables.search.holiday.converters.FlexibleListConverter
import app.util.date.DateUtilsHolder
import app.core.util.time.TimeProvider
import io.reactivex.schedulers.Schedulers

internal object HolidaySearchModule {

    @JvmStatic
    fun provideAnalytics() = HolidaySearchAnalytics()

    @JvmStatic
    fun provideConfigRepository(): HolidaySearchConfigRepository {
        // Takes three DAOs from the database, fetched through the manager once per DAO, plus a new
        // mapper and TimeProvider on each call, so these are not shared with the repository's own
        // copies.
        return HolidaySearchConfigRepository(
            NetworkApi.api,
            SharedPreferencesModule.providePreferences(),
            TdaRoomDatabaseManager.getInstance().getDatabase().holidaySearchResultsConfigDao(),
            TdaRoomDatabaseManager.getInstance().getDatabase().holidaySearchConfigAndResponseDao(),
            TdaRoomDatabaseManager.getInstance().getDatabase().holidaySearchDatePickerConfigDao(),
            HolidaySearchRepositoryMapper(),
            UtilsModule.createMarketResolver(),
            TimeProvider()
        )
    }

    @JvmStatic
    fun provideInteractor(): HolidaySearchInteractor {
        // Gets both a raw computation scheduler and the scheduler provider. SearchContainerMapper
        // is passed as the object itself, so every interactor and repository uses that one
        // instance.
        return HolidaySearchInteractor(
            provideRepository(),
            provideConfigRepository(),
            CountryModule.getCountryProvider(),
            SettingsModule.provideSettingsRepository(),
            TuiLocationModule.getTuiLocationClient(),
            Schedulers.computation(),
            SchedulerModule.provideSchedulerProvider(),
            SearchContainerMapper
        )
    }

    @JvmStatic
    fun provideRepository(): HolidaySearchRepository {
        // Builds its own config repository, request helper and converters on each call. It also
        // gets a new PassengerManagerImpl, so any passenger state held there is not seen through a
        // later providePassengerManager call.
        return HolidaySearchRepository(
            NetworkApi.api,
            provideConfigRepository(),
            SettingsModule.provideSettingsRepository(),
            TdaRoomDatabaseManager.getInstance().getDatabase().holidaySearchConfigAndResponseDao(),
            TdaRoomDatabaseManager.getInstance().getDatabase().holidaySearchFormAndSearchesDao(),
            TdaRoomDatabaseManager.getInstance().getDatabase().holidaySearchDatePickerConfigDao(),
            TdaRoomDatabaseManager.getInstance().getDatabase().holidaySearchResultDao(),
            HolidaySearchRepositoryMapper(),
            providePassengerManager(),
            HolidaySearchRequestHelper(DateUtilsHolder.getDefault(), DurationUtils()),
            TimeProvider(),
            SharedPreferencesModule.providePreferences(),
            FlexibleListConverter(),
            DurationListConverter(),
            SearchContainerMapper
        )
    }

    @JvmStatic
    fun providePassengerManager() = PassengerManagerImpl()

    /**
     * Each call runs the whole interactor, repository and config repository chain again.
     * DestinationTreeHelper is an object shared by all callers, while the request helper is a new
     * instance apart from the repository's.
     */
    @JvmStatic
    fun provideWhereToPickerInteractor() = WhereToPickerInteractor(
        provideInteractor(),
        DestinationTreeHelper,
        WhereToPickerMapper(),
        HolidaySearchRequestHelper(DateUtilsHolder.getDefault(), DurationUtils())
    )

    fun createRecentlyViewedDetailsViewModelFactory() =
        RecentlyViewedHolidayDetailsViewModelFactory(
            RecentlyViewedHolidayModule.createRecentlyViewedHolidayDetailsRepository(),
            SchedulerModule.provideSchedulerProvider(),
            RecentlyViewedHolidayModule.createRecentlyViewedHolidayDetailsInteractor()
        )
}
