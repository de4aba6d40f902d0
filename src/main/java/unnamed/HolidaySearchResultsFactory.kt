/*
 * Builds the object graph for the holiday search results screen by hand, with no injection
 * framework. Each create method constructs one collaborator from module providers, the application
 * instance and its Room database DAOs. The larger builders call the smaller ones:
 * createViewModelFactory calls createInteractor, which calls createDataSourceFactory,
 * createRepository, createFiltersRepository and createShortlistRepository. createRepository in
 * turn pulls in the custom filters builder, filters mapper, price mapper and analytics. The only
 * state held is defaultModel; classes constructed directly here are new on every call, while
 * module-provided objects follow their providers' own rules.
 */
package unnamed

import android.os.Bundle
import app.system.CurrencyNumberFormatter
import app.util.date.DateUtilsHolder
import com.valraren.tda.TdaApplication
import com.valraren.tda.compkit.base.schedulers.SchedulerModule
import com.valraren.tda.compkit.utils.SharingUtils
import com.valraren.tda.compkit.utils.UUIDGenerator
import com.valraren.tda.components.filters.AnalyticsFiltersMapper
import com.valraren.tda.components.filters.FiltersMapperImpl
import com.valraren.tda.components.filters.FiltersModule
import com.valraren.tda.components.filters.FiltersRepository
import com.valraren.tda.components.holidaydetails.HolidayDetailsModule
import com.valraren.tda.components.languagepicker.modules.LanguageModule
import com.valraren.tda.components.pax.utils.PassengerManagerImpl
import com.valraren.tda.components.search.common.mappers.PriceMapper
import com.valraren.tda.components.search.filters.mappers.ResultFiltersMapper
import com.valraren.tda.components.search.filters.utils.CustomFiltersBuilderImpl
import com.valraren.tda.components.search.holiday.module.HolidaySearchModule
import com.valraren.tda.components.search.recentsearches.modules.HolidayRecentSearchModule
import com.valraren.tda.components.search.results.common.mapper.ScreenLauncherMapper
import com.valraren.tda.components.search.results.list.analytics.HolidaySearchResultsAnalytics
import com.valraren.tda.components.search.results.list.di.HolidaySearchResultsRequestModule
import com.valraren.tda.components.search.results.list.interactors.HolidaySearchResultsInteractor
import com.valraren.tda.components.search.results.list.mappers.HolidaySearchResultsDataSourceFactoryMapper
import com.valraren.tda.components.search.results.list.mappers.HolidaySearchResultsDepositMessageMapper
import com.valraren.tda.components.search.results.list.mappers.HolidaySearchResultsInteractorMapper
import com.valraren.tda.components.search.results.list.mappers.HolidaySearchResultsOptionalLineMapper
import com.valraren.tda.components.search.results.list.mappers.HolidaySearchResultsPriceAndCurrencyMapper
import com.valraren.tda.components.search.results.list.mappers.HolidaySearchResultsViewModelMapper
import com.valraren.tda.components.search.results.list.pagination.HolidaySearchResultsDataSourceFactory
import com.valraren.tda.components.search.results.list.pagination.HolidaySearchResultsDataSourceFactoryModel
import com.valraren.tda.components.search.results.list.repositories.HolidaySearchResultsPageNumberHelper
import com.valraren.tda.components.search.results.list.repositories.HolidaySearchResultsRepository
import com.valraren.tda.components.search.results.list.util.FormatPriceTextModule
import com.valraren.tda.components.search.results.list.util.HolidaySearchResultPriceTypeHelper
import com.valraren.tda.components.search.results.list.viewmodels.HolidaySearchResultsViewModelFactory
import com.valraren.tda.components.shortlist.ShortlistModule
import com.valraren.tda.components.shortlist.repository.HolidayShortlistRepository
import com.valraren.tda.core.country.CountryModule
import com.valraren.tda.core.di.context.ContextProviderModule
import com.valraren.tda.core.di.resources.ResourcesModule
import com.valraren.tda.core.di.route.RouteModule
import com.valraren.tda.core.featureswitch.FeatureSwitchModule
import com.valraren.tda.core.routes.factory.RouteExtrasMapper
import com.valraren.tda.core.routes.factory.RouteFactoryUtils
import com.valraren.tda.core.utils.braze.BrazeModule
import com.valraren.tda.data.models.generic.mappers.CurrencyDtoMapper
import com.valraren.tda.data.network.base.NetworkApi
import java.text.NumberFormat

object HolidaySearchResultsFactory {

    /**
     * JvmField exposes this to Java callers as a plain static field with no getter. It is created
     * once, when the object is first used, and every data source factory built by
     * createDataSourceFactory receives this same instance, so any state it carries is shared
     * across them.
     */
    @JvmField
    val defaultModel = HolidaySearchResultsDataSourceFactoryModel()

    /**
     * Delegates to FiltersModule, so whether the caller gets a shared or fresh repository is
     * decided there.
     */
    fun createFiltersRepository(): FiltersRepository {
        return FiltersModule.provideFiltersRepository()
    }

    /**
     * Combines the search result DAO from the application instance with the pagination config DAO
     * from the Room database. These are the same two accessors createRepository reads, so the data
     * source factory and the repository work against the same stored results and pagination state.
     * The mapper is assembled from date, price text, price and currency, screen launcher, optional
     * line and deposit message mappers.
     */
    fun createDataSourceFactory(): HolidaySearchResultsDataSourceFactory {
        return HolidaySearchResultsDataSourceFactory(
            TdaApplication.getInstance().holidaySearchResultDao,
            TdaApplication.getRoomDatabase().holidaySearchResultPaginationConfigDao(),
            HolidaySearchResultsDataSourceFactoryMapper(
                DateUtilsHolder.default,
                FormatPriceTextModule.formatPriceText(),
                HolidaySearchResultsPriceAndCurrencyMapper(NumberFormat.getInstance()),
                ScreenLauncherMapper(
                    DateUtilsHolder.default
                ),
                HolidaySearchResultsOptionalLineMapper(
                    ResourcesModule.provideStringProvider(),
                    DateUtilsHolder.default
                ),
                HolidaySearchResultsDepositMessageMapper(
                    ResourcesModule.provideStringProvider(),
                    NumberFormat.getInstance()
                )
            ),
            defaultModel
        )
    }

    /**
     * Takes the network API and country and language providers, plus DAOs for results, pagination
     * config, filters, results config and shortlisted holidays. It also takes mappers and a
     * filters builder from the sibling create methods. The page number helper gets its own
     * analytics instance, separate from the one createViewModelFactory builds.
     */
    fun createRepository(): HolidaySearchResultsRepository {
        return HolidaySearchResultsRepository(
            NetworkApi.instance,
            CountryModule.getCountryProvider(),
            DateUtilsHolder.default,
            TdaApplication.getInstance().holidaySearchResultDao,
            TdaApplication.getRoomDatabase().holidaySearchResultPaginationConfigDao(),
            TdaApplication.getRoomDatabase().filtersDao(),
            TdaApplication.getRoomDatabase().holidaySearchResultsConfigDao(),
            createCustomFiltersBuilder(),
            createFiltersMapper(),
            createPriceMapper(),
            TdaApplication.getRoomDatabase().shortlistHolidayDao(),
            LanguageModule.getProvider(),
            HolidaySearchResultsPageNumberHelper(createAnalytics())
        )
    }

    /**
     * RouteFactoryUtils is passed once directly and once wrapped in a new RouteExtrasMapper. A new
     * PassengerManagerImpl is created on each call.
     */
    fun createViewModelMapper() = HolidaySearchResultsViewModelMapper(
        RouteFactoryUtils,
        ResourcesModule.provideStringProvider(),
        RouteExtrasMapper(
            RouteFactoryUtils
        ),
        DateUtilsHolder.default,
        PassengerManagerImpl(),
        ResourcesModule.provideResourceProvider()
    )

    /**
     * UUIDGenerator is handed over as an object reference, so every builder shares the same
     * generator.
     */
    fun createCustomFiltersBuilder() = CustomFiltersBuilderImpl(
        ResourcesModule.provideStringProvider(),
        UUIDGenerator
    )

    /**
     * Every call builds a complete new data source factory, repository and shortlist repository
     * through the sibling methods. The route factory and price type helper made here are obtained
     * separately from the ones createViewModelFactory makes, so the interactor and the view model
     * factory each hold their own.
     */
    fun createInteractor(): HolidaySearchResultsInteractor {
        return HolidaySearchResultsInteractor(
            createDataSourceFactory(),
            createRepository(),
            createFiltersRepository(),
            createShortlistRepository(),
            HolidaySearchModule.provideRepository(),
            RouteModule.provideRouteFactory(),
            HolidaySearchResultsInteractorMapper(
                DateUtilsHolder.default,
            ),
            HolidaySearchResultPriceTypeHelper(
                ResourcesModule.provideStringProvider()
            )
        )
    }

    /**
     * Takes the screen's arguments bundle. Only the request builder strategy is derived from it;
     * every other dependency is built the same way regardless of which search opened the screen.
     */
    fun createViewModelFactory(arguments: Bundle): HolidaySearchResultsViewModelFactory {
        val interactor = createInteractor()
        val launcherInteractor = HolidayDetailsModule.createLauncherInteractor()
        val holidaySearchResultsShortlistInteractor = ShortlistModule.createHolidaySearchInteractor()
        val holidayRecentSearchInteractor = HolidayRecentSearchModule.interactor()
        val filtersInteractor = FiltersModule.provideFiltersInteractor()

        val routeFactory = RouteModule.provideRouteFactory()
        // The strategy is created from the arguments so the view model factory can build search
        // requests for this particular launch.
        val holidaySearchResultsRequestBuilderStrategy =
            HolidaySearchResultsRequestModule.createBuilderStrategy(arguments)
        // Scheduler choice is delegated to SchedulerModule, so threading behaviour is set there
        // rather than here.
        val schedulerProvider = SchedulerModule.provideSchedulerProvider()
        val holidaySearchPriceTypeHelper =
            HolidaySearchResultPriceTypeHelper(ResourcesModule.provideStringProvider())

        // A fresh analytics instance, distinct from the one held by the page number helper inside
        // the repository.
        val holidaySearchResultsAnalytics = createAnalytics()
        val holidaySearchResultsShortlistAnalytics = ShortlistModule.createShortlistAnalytics()

        return HolidaySearchResultsViewModelFactory(
            holidaySearchResultsInteractor = interactor,
            holidayDetailsLauncherInteractor = launcherInteractor,
            holidayShortListInteractor = holidaySearchResultsShortlistInteractor,
            holidayRecentSearchInteractor = holidayRecentSearchInteractor,
            filtersInteractor = filtersInteractor,
            routeFactory = routeFactory,
            modelsStrategyHoliday = holidaySearchResultsRequestBuilderStrategy,
            schedulerProvider = schedulerProvider,
            holidaySearchResultPriceTypeHelper = holidaySearchPriceTypeHelper,
            holidaySearchResultsShortlistAnalytics = holidaySearchResultsShortlistAnalytics,
            holidaySearchResultsAnalytics = holidaySearchResultsAnalytics,
            featureSwitches = FeatureSwitchModule.provideFeatureSwitches(),
            holidaySearchResultsViewModelMapper = createViewModelMapper(),
            sharingUtils = SharingUtils(
                ContextProviderModule.provideContext(),
                ResourcesModule.provideStringProvider()
            ),
            appboyContentCardObserver = BrazeModule.createContentCardObserver()
        )
    }

    /**
     * Built from the application context, a new AnalyticsFiltersMapper and the ResultFiltersMapper
     * object, so each call yields an independent analytics instance.
     */
    fun createAnalytics(): HolidaySearchResultsAnalytics = HolidaySearchResultsAnalytics(
        ContextProviderModule.provideContext(),
        AnalyticsFiltersMapper(),
        ResultFiltersMapper
    )

    /**
     * The NumberFormat is taken for the default locale at call time and wrapped in
     * CurrencyNumberFormatter. CurrencyDtoMapper is passed as an object.
     */
    fun createPriceMapper(): PriceMapper {
        return PriceMapper(
            ResourcesModule.provideStringProvider(),
            CurrencyNumberFormatter(NumberFormat.getInstance()),
            CurrencyDtoMapper
        )
    }

    /**
     * Returns the concrete FiltersMapperImpl type rather than an interface, as obtained from
     * FiltersModule.
     */
    fun createFiltersMapper(): FiltersMapperImpl {
        return FiltersModule.provideFiltersMapper()
    }

    /**
     * Reads the same shortlistHolidayDao accessor that createRepository passes to the search
     * results repository. It also uses the same date utilities, country provider and language
     * provider.
     */
    fun createShortlistRepository(): HolidayShortlistRepository {
        return HolidayShortlistRepository(
            TdaApplication.getRoomDatabase().shortlistHolidayDao(),
            DateUtilsHolder.default,
            CountryModule.getCountryProvider(),
            LanguageModule.getProvider()
        )
    }
}
