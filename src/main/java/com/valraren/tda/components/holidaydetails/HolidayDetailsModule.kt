/*
 * Builds the object graph for the holiday details screens by hand, taking shared dependencies from
 * other modules' factory methods and getInstance singletons. createViewModelFactory wires a fresh
 * HolidayDetailsInteractor into the view model factory. That interactor is assembled by
 * createInteractor from repositories backed by the network API and the Room database. The launcher
 * interactor, navigation handler, number formatter and shortlist builder are exposed for callers
 * that need them on their own. Each call constructs new instances of the classes created here,
 * while the database, network API and other module-provided parts come from those modules.
 */
package com.valraren.tda.components.holidaydetails

import com.valraren.tda.compkit.base.schedulers.AppSchedulerProvider
import com.valraren.tda.compkit.utils.SharingUtils
import com.valraren.tda.components.account.SettingsModule
import com.valraren.tda.components.excursions.ExcursionsListModule
import com.valraren.tda.components.holidaydetails.analytics.HolidayDetailsAnalytics
import com.valraren.tda.components.holidaydetails.extras.models.HolidayDetailsExtras
import com.valraren.tda.components.holidaydetails.interactors.HolidayDetailsLauncherInteractor
import com.valraren.tda.components.holidaydetails.mappers.HolidayDetailsLauncherMapper
import com.valraren.tda.components.holidaydetails.mappers.HolidayDetailsMapperBuilderImpl
import com.valraren.tda.components.holidaydetails.mappers.HolidayDetailsMapperImpl
import com.valraren.tda.components.holidaydetails.navigation.HolidayDetailsNavigationHandler
import com.valraren.tda.components.holidaydetails.repository.HolidayDetailsRepository
import com.valraren.tda.components.holidaydetails.repository.HolidayDetailsRepositoryImpl
import com.valraren.tda.components.holidaydetails.viewmodels.HolidayDetailsViewModelFactory
import com.valraren.tda.components.languagepicker.modules.LanguageModule
import com.valraren.tda.components.recentlyviewed.holidays.RecentlyViewedHolidayModule
import com.valraren.tda.components.search.common.utils.UtmParamsBuilder
import com.valraren.tda.components.search.holiday.module.HolidaySearchModule
import com.valraren.tda.components.search.recentsearches.modules.HolidayRecentSearchModule
import com.valraren.tda.components.shortlist.ShortlistModule
import com.valraren.tda.components.shortlist.mapper.HolidayShortlistBuilder
import com.valraren.tda.components.shortlist.repository.HolidayShortlistRepository
import com.valraren.tda.components.shorturl.ShortUrlModule
import com.valraren.tda.core.country.CountryModule
import com.valraren.tda.core.di.context.ContextProviderModule
import com.valraren.tda.core.di.resources.ResourcesModule
import com.valraren.tda.core.di.route.IabModule
import com.valraren.tda.core.di.route.RouteModule
import com.valraren.tda.core.routes.iab.IabBuilder
import com.valraren.tda.core.routes.iab.UrlHelperImpl
import com.valraren.tda.data.network.base.NetworkApi
import com.valraren.tda.data.storage.provider.room.TdaRoomDatabaseManager
import app.security.Services
import app.util.date.DateUtilsHolder
import app.system.CurrencyNumberFormatter
import app.system.DependencyLocator
import java.text.NumberFormat
import kotlin.jvm.JvmStatic

/**
 * Module that facilitates creation of objects used by the presentation layer screens in the
 * holiday details flow.
 */
@Suppress("UtilityClassWithPublicConstructor")
internal object HolidayDetailsModule {

    @JvmStatic
    fun createViewModelFactory(
        extras: HolidayDetailsExtras,
        searchType: Int,
        recentlyViewedHolidayDetails: String
    ) = HolidayDetailsViewModelFactory(
        holidayDetailsAnalytics = HolidayDetailsAnalytics(),
        schedulerProvider = AppSchedulerProvider(),
        extras = extras,
        searchType = searchType,
        recentlyViewedHolidayDetailsId = recentlyViewedHolidayDetails,
        interactor = RecentlyViewedHolidayModule.createRecentlyViewedHolidayDetailsInteractor(),
        routeFactory = RouteModule.provideRouteFactory(),
        shortUrlRepository = ShortUrlModule.getRepository(),
        sharingUtils = SharingUtils(
            contextProvider = ContextProviderModule.provideContext(),
            stringProvider = ResourcesModule.provideStringProvider()
        ),
        urlHelper = UrlHelperImpl,
        iabBuilder = IabBuilder(),
        holidayDetailsInteractor = createInteractor(),
        shortlistAnalytics = ShortlistModule.createShortlistAnalytics(),
        stringProvider = ResourcesModule.provideStringProvider(),
        logUtils = DependencyLocator.getInstance()
    )

    /**
     * Navigation of the details screen: facilities, location and map, images and the package
     * call to action, which gets the UTM parameters of [searchType].
     */
    fun createNavigationHandler(searchType: Int) = HolidayDetailsNavigationHandler(
        routeFactory = RouteModule.provideRouteFactory(),
        iabBuilder = IabBuilder(),
        urlHelper = IabModule.provideUrlHelper(),
        searchType = searchType,
        logUtils = DependencyLocator.getInstance(),
        utmBuilder = UtmParamsBuilder
    )

    /**
     * NumberFormat.getInstance() uses the default locale at the time of the call, so the formatter
     * keeps the locale that is current when it is created.
     */
    fun createNumberFormatter(): CurrencyNumberFormatter {
        val numberFormatter = NumberFormat.getInstance()
        return CurrencyNumberFormatter(
            numberFormatter = numberFormatter
        )
    }

    /**
     * Arguments are positional and must follow the HolidayDetailsInteractor constructor order.
     * Services.storage fills the RemoteConfigReader slot. The mapper gets the
     * HolidayDetailsMapperBuilderImpl object. The shortlist repository and builder are new
     * instances made by this module's own factory methods.
     */
    private fun createInteractor(): HolidayDetailsInteractor {
        return HolidayDetailsInteractor(
            HolidayRecentSearchModule.repository(),
            createRepository(),
            HolidaySearchModule.provideConfigRepository(),
            ExcursionsListModule.provideRepository(),
            RecentlyViewedHolidayModule.createRecentlyViewedHolidayDetailsRepository(),
            HolidayDetailsMapperImpl(HolidayDetailsMapperBuilderImpl),
            createShortlistRepository(),
            SettingsModule.provideSettingsRepository(),
            createShortlistBuilder(),
            CountryModule.getCountryProvider(),
            Services.storage
        )
    }

    /**
     * The launcher reads the latest search form from the app's Room database.
     */
    fun createLauncherInteractor(): HolidayDetailsLauncherInteractor {
        // The DAO is taken from the database returned by TdaRoomDatabaseManager.getInstance(),
        // while the mapper and the recently viewed interactor are built anew on each call.
        return HolidayDetailsLauncherInteractor(
            holidaySearchFormAndSearchesDao = TdaRoomDatabaseManager.getInstance().getDatabase().holidaySearchFormAndSearchesDao(),
            holidayDetailsLauncherMapper = createLauncherMapper(),
            recentlyViewedHolidayDetailsInteractor = RecentlyViewedHolidayModule.createRecentlyViewedHolidayDetailsInteractor()
        )
    }

    /**
     * Gets the same UtmParamsBuilder object as createNavigationHandler, so launcher routes and
     * navigation build UTM parameters the same way.
     */
    private fun createLauncherMapper(): HolidayDetailsLauncherMapper {
        return HolidayDetailsLauncherMapper(
            recentlyViewedHolidayDetailsMapper = RecentlyViewedHolidayModule.createRecentlyViewedHolidayDetailsMapper(),
            routeFactory = RouteModule.provideRouteFactory(),
            utmParamsBuilder = UtmParamsBuilder,
            urlHelper = IabModule.provideUrlHelper(),
            iabBuilder = IabBuilder()
        )
    }

    /**
     * The repository keeps each loaded package's facilities and location in the app's Room
     * database, where the facilities and location pages read them.
     */
    private fun createRepository(): HolidayDetailsRepository {
        // One database lookup supplies both DAOs, and the network side is the NetworkApi instance
        // from getInstance().
        val database = TdaRoomDatabaseManager.getInstance().getDatabase()
        return HolidayDetailsRepositoryImpl(
            NetworkApi.getInstance(),
            database.facilitiesDao(),
            database.locationAndMapDao()
        )
    }

    /**
     * Each call returns a new builder, using the same date, country and language sources as
     * createShortlistRepository; the details interactor gets its builder from here as well.
     */
    fun createShortlistBuilder(): HolidayShortlistBuilder {
        return HolidayShortlistBuilder(
            dateHelper = DateUtilsHolder.getDefault(),
            countryProvider = CountryModule.getCountryProvider(),
            languageProvider = LanguageModule.getProvider(),
            stringProvider = ResourcesModule.provideStringProvider()
        )
    }

    /**
     * Each call returns a new repository over the shortlist DAO of the database from
     * TdaRoomDatabaseManager.getInstance(); createInteractor gets its own instance from here.
     */
    private fun createShortlistRepository(): HolidayShortlistRepository {
        return HolidayShortlistRepository(
            shortlistHolidayDao = TdaRoomDatabaseManager.getInstance().getDatabase().shortlistHolidayDao(),
            dateHelper = DateUtilsHolder.getDefault(),
            countryProvider = CountryModule.getCountryProvider(),
            languageProvider = LanguageModule.getProvider()
        )
    }
}
