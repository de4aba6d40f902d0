/*
 * Builds the holiday search form's object graph by hand, taking shared pieces from other modules'
 * provider functions. createFormViewModelFactory is the top entry point. It calls
 * createFormInteractor, createSearchInteractor, createPassengersTextBuilder and
 * createFormValidator; createSearchInteractor in turn calls createSearchRepository, which calls
 * createPassengerManager. Each create function calls constructors directly, so every call yields
 * new interactors, mappers and repositories, and only what the other modules' providers hand back
 * can be shared between graphs. SearchContainerMapper is an object and is passed as the same
 * instance to the form interactor, the search interactor and the repository.
 */
package com.valraren.tda.components.search.holiday.form

import app.util.date.DateUtilsHolder
import app.core.util.time.TimeProvider
import com.valraren.tda.compkit.base.schedulers.SchedulerModule
import com.valraren.tda.compkit.location.TuiLocationModule
import com.valraren.tda.components.account.SettingsModule
import com.valraren.tda.components.highlights.HighlightsModule
import com.valraren.tda.components.pax.utils.PassengerManagerImpl
import com.valraren.tda.components.recentlyviewed.holidays.RecentlyViewedHolidayModule
import com.valraren.tda.components.search.filters.utils.HolidaySearchResultsRequestBuilder
import com.valraren.tda.components.search.holiday.analytics.HolidaySearchAnalytics
import com.valraren.tda.components.search.holiday.form.interactors.HolidaySearchFormInteractor
import com.valraren.tda.components.search.holiday.form.mappers.HolidaySearchFormMapper
import com.valraren.tda.components.search.holiday.form.mappers.SearchContainerMapper
import com.valraren.tda.components.search.holiday.form.viewmodels.HolidaySearchFormViewModelFactory
import com.valraren.tda.components.search.holiday.interactors.HolidaySearchInteractor
import com.valraren.tda.components.search.holiday.module.HolidaySearchModule
import com.valraren.tda.components.search.holiday.repository.HolidaySearchRepository
import com.valraren.tda.components.search.holiday.repository.HolidaySearchRepositoryMapper
import com.valraren.tda.components.search.holiday.utils.DurationUtils
import com.valraren.tda.components.search.holiday.utils.FormFragmentUIValidate
import com.valraren.tda.components.search.holiday.utils.HolidaySearchRequestHelper
import com.valraren.tda.components.search.holiday.utils.PassengersTextBuilder
import com.valraren.tda.components.search.recentsearches.modules.HolidayRecentSearchModule
import com.valraren.tda.components.shortlist.ShortlistModule
import com.valraren.tda.core.country.CountryModule
import com.valraren.tda.core.di.resources.ResourcesModule
import com.valraren.tda.core.di.route.IabModule
import com.valraren.tda.core.di.route.RouteModule
import com.valraren.tda.data.network.base.NetworkApi
import com.valraren.tda.data.storage.cache.SharedPreferencesModule
import com.valraren.tda.data.storage.provider.tables.search.holiday.converters.DurationListConverter
import com.valraren.tda.data.storage.provider.tables.search.holiday.converters.FlexibleListConverter
import com.valraren.tda.data.storage.provider.room.TdaRoomDatabaseManager
import io.reactivex.schedulers.Schedulers
import unnamed.HolidaySearchResultsFactory

object HolidaySearchFormModule {
    /**
     * Takes its repository from HolidaySearchModule.provideRepository rather than from
     * createSearchRepository, so this interactor and the one from createSearchInteractor may hold
     * different HolidaySearchRepository instances over the same Room DAOs.
     */
    fun createFormInteractor(): HolidaySearchFormInteractor {
        return HolidaySearchFormInteractor(
            settingsRepository = SettingsModule.provideSettingsRepository(),
            holidaySearchRepository = HolidaySearchModule.provideRepository(),
            holidaySearchResultsRepository = HolidaySearchResultsFactory.createRepository(),
            countryProvider = CountryModule.getCountryProvider(),
            searchContainerMapper = SearchContainerMapper,
        )
    }

    /**
     * Each call builds a whole new graph, including a new HolidaySearchAnalytics and its own
     * request helper and form mapper. The form mapper gets its passenger manager from
     * HolidaySearchModule.providePassengerManager, while createSearchRepository makes a fresh
     * PassengerManagerImpl, so passenger state set through one may not be seen by the other.
     */
    fun createFormViewModelFactory(): HolidaySearchFormViewModelFactory {

        return HolidaySearchFormViewModelFactory(
            holidaySearchFormInteractor = createFormInteractor(),
            searchInteractor = createSearchInteractor(),
            holidaySearchResultsShortlistInteractor = ShortlistModule.createHolidaySearchInteractor(),
            recentViewedHolidayDetailsInteractor = RecentlyViewedHolidayModule.createRecentlyViewedHolidayDetailsInteractor(),
            holidayRecentSearchInteractor = HolidayRecentSearchModule.interactor(),
            scheduleProvider = SchedulerModule.provideSchedulerProvider(),
            analytics = HolidaySearchAnalytics(),
            shortlistAnalytics = ShortlistModule.createShortlistAnalytics(),
            dateHelper = DateUtilsHolder.default,
            passengersTextBuilder = createPassengersTextBuilder(),
            resultsRequestBuilder = HolidaySearchResultsRequestBuilder,
            routeFactory = RouteModule.provideRouteFactory(),
            iabBuilder = IabModule.provideIabBuilder(),
            urlHelper = IabModule.provideUrlHelper(),
            holidaySearchRequestHelper = HolidaySearchRequestHelper(
                DateUtilsHolder.default,
                DurationUtils(),
            ),
            holidaySearchFormMapper = HolidaySearchFormMapper(
                dateHelper = DateUtilsHolder.default,
                passengerManager = HolidaySearchModule.providePassengerManager(),
            ),
            holidayFormUIValidate = createFormValidator(),
            recentlyViewedHolidayNavigation = HighlightsModule.provideRecentlyViewedHolidayNavigationBuilder(),
        )
    }

    /**
     * Gets Schedulers.computation() as a fixed scheduler next to the scheduler provider. It also
     * builds its repository through createSearchRepository, so the Room database must already be
     * set up before this is called.
     */
    fun createSearchInteractor() =
        HolidaySearchInteractor(
            holidaySearchRepository = createSearchRepository(),
            holidaySearchConfigRepository = HolidaySearchModule.provideConfigRepository(),
            countryProvider = CountryModule.getCountryProvider(),
            settingsRepository = SettingsModule.provideSettingsRepository(),
            locationClient = TuiLocationModule.getTuiLocationClient(),
            scheduler = Schedulers.computation(),
            schedulerProvider = SchedulerModule.provideSchedulerProvider(),
            searchContainerMapper = SearchContainerMapper,
        )


    /**
     * The DAOs are read from the app's Room database, so this must only run once the database
     * manager is initialised.
     */
    fun createSearchRepository() = HolidaySearchRepository(
        tdaApi = NetworkApi.getApi(),
        holidaySearchConfigRepository = HolidaySearchModule.provideConfigRepository(),
        settingsRepository = SettingsModule.provideSettingsRepository(),
        holidaySearchConfigAndResponseDao = TdaRoomDatabaseManager.getInstance().getDatabase().holidaySearchConfigAndResponseDao(),
        holidaySearchFormAndSearchesDao = TdaRoomDatabaseManager.getInstance().getDatabase().holidaySearchFormAndSearchesDao(),
        holidaySearchDatePickerConfigDao = TdaRoomDatabaseManager.getInstance().getDatabase().holidaySearchDatePickerConfigDao(),
        holidaySearchResultDao = TdaRoomDatabaseManager.getInstance().getDatabase().holidaySearchResultDao(),
        holidaySearchRepositoryMapper = HolidaySearchRepositoryMapper(),
        passengerManager = createPassengerManager(),
        holidaySearchRequestHelper = HolidaySearchRequestHelper(
            DateUtilsHolder.default,
            DurationUtils(),
        ),
        timeProvider = TimeProvider(),
        flexibleListConverter = FlexibleListConverter(),
        durationListConverter = DurationListConverter(),
        preferences = SharedPreferencesModule.providePreferences(),
        searchContainerMapper = SearchContainerMapper,
    )

    /**
     * Shares DateUtilsHolder.default with the form mapper and the request helpers, so validation
     * and request building read dates through the same helper.
     */
    fun createFormValidator() =
        FormFragmentUIValidate(DateUtilsHolder.default)

    /**
     * Returns a new, unshared instance on each call; in this module only createSearchRepository
     * uses it.
     */
    fun createPassengerManager() = PassengerManagerImpl()

    /**
     * Passenger summary text is resolved through the app's string provider, so its wording comes
     * from resources and not from this class.
     */
    fun createPassengersTextBuilder(): PassengersTextBuilder {
        return PassengersTextBuilder(ResourcesModule.provideStringProvider())
    }
}
