/*
 * Wires up by hand the objects behind the holiday results map screen, and createViewModelFactory
 * is its only public entry point. The screen's arguments bundle goes only to the request module,
 * which picks how search models are built. Everything else comes from TdaApplication singletons,
 * Room DAOs and other modules' provider functions. The private helpers construct new interactor,
 * data source factory, mapper and analytics objects on every call.
 */
package com.valraren.tda.components.search.results.map.di

import android.os.Bundle
import unnamed.HolidaySearchResultsFactory
import app.util.date.DateUtilsHolder
import com.valraren.tda.TdaApplication
import com.valraren.tda.compkit.base.schedulers.SchedulerModule
import com.valraren.tda.components.filters.AnalyticsFiltersMapper
import com.valraren.tda.components.filters.FiltersModule
import com.valraren.tda.components.holidaydetails.HolidayDetailsModule
import com.valraren.tda.components.search.filters.mappers.ResultFiltersMapper
import com.valraren.tda.components.search.results.common.mapper.ScreenLauncherMapper
import com.valraren.tda.components.search.results.common.repository.HolidaySearchResultsSavedStateRepositoryModule
import com.valraren.tda.components.search.results.list.mappers.HolidaySearchResultsPriceAndCurrencyMapper
import com.valraren.tda.components.search.results.list.pagination.HolidaySearchResultsDataSourceFactoryModel
import com.valraren.tda.components.search.results.list.util.FormatPriceTextModule
import com.valraren.tda.components.search.results.list.util.HolidaySearchResultPriceTypeHelper
import com.valraren.tda.components.search.results.map.analytics.HolidaySearchMapResultsAnalytics
import com.valraren.tda.components.search.results.map.interactors.HolidaySearchMapResultsInteractor
import com.valraren.tda.components.search.results.map.mappers.HolidaySearchMapResultsDataSourceFactoryMapper
import com.valraren.tda.components.search.results.map.mappers.HolidaySearchMapResultsViewModelMapper
import com.valraren.tda.components.search.results.map.pagination.HolidaySearchMapResultsDataSourceFactory
import com.valraren.tda.components.search.results.map.viewmodels.HolidaySearchMapResultsViewModelFactory
import com.valraren.tda.components.shortlist.ShortlistModule
import com.valraren.tda.components.shortlist.repository.HolidayShortlistRepository
import com.valraren.tda.components.languagepicker.modules.LanguageModule
import com.valraren.tda.core.country.CountryModule
import com.valraren.tda.core.di.resources.ResourcesModule
import com.valraren.tda.core.di.route.RouteModule
import java.text.NumberFormat

object HolidaySearchMapResultsModule {

    /**
     * Reads results through the same holidaySearchResultDao that the interactor receives, plus the
     * pagination config DAO from the Room database, and converts rows with the mapper built in
     * createDataSourceFactoryMapper.
     */
    private fun createDataSourceFactory(): HolidaySearchMapResultsDataSourceFactory {
        return HolidaySearchMapResultsDataSourceFactory(
            TdaApplication.getInstance().holidaySearchResultDao,
            TdaApplication.getRoomDatabase().holidaySearchResultPaginationConfigDao(),
            createDataSourceFactoryMapper(),
            HolidaySearchResultsSavedStateRepositoryModule.provideRepository(),
            HolidaySearchResultsDataSourceFactoryModel()
        )
    }

    /**
     * The constructor arguments are positional, so their order must match
     * HolidaySearchMapResultsViewModelFactory's parameters. HolidaySearchMapResultsViewModelMapper
     * and ResultFiltersMapper are passed as objects rather than constructed.
     */
    fun createViewModelFactory(
        arguments: Bundle
    ): HolidaySearchMapResultsViewModelFactory {
        // Two separate HolidaySearchResultPriceTypeHelper instances exist per call: one passed
        // here and another inside createInteractor. Both are built from the string provider.
        return HolidaySearchMapResultsViewModelFactory(
            createInteractor(),
            HolidaySearchMapResultsViewModelMapper,
            HolidayDetailsModule.createLauncherInteractor(),
            ShortlistModule.createHolidaySearchInteractor(),
            HolidaySearchMapResultsRequestModule.createModelsBuilderStrategy(arguments),
            createAnalytics(),
            HolidaySearchResultPriceTypeHelper(ResourcesModule.provideStringProvider()),
            ShortlistModule.createShortlistAnalytics(),
            ResourcesModule.provideStringProvider(),
            SchedulerModule.provideSchedulerProvider()
        )
    }

    /**
     * AnalyticsFiltersMapper gets a fresh instance and ResultFiltersMapper is the object itself.
     * The analytics class uses both to turn a stored FiltersEntity into the filtersSelected value.
     */
    private fun createAnalytics(): HolidaySearchMapResultsAnalytics {
        return HolidaySearchMapResultsAnalytics(
            AnalyticsFiltersMapper(),
            ResultFiltersMapper
        )
    }

    /**
     * DateUtilsHolder.getDefault() is fetched twice, once for this mapper and once for its
     * ScreenLauncherMapper. The price mapper formats numbers with NumberFormat.getInstance(),
     * which follows the device's default locale.
     */
    private fun createDataSourceFactoryMapper() =
        HolidaySearchMapResultsDataSourceFactoryMapper(
            DateUtilsHolder.getDefault(),
            ResourcesModule.provideStringProvider(),
            ScreenLauncherMapper(DateUtilsHolder.getDefault()),
            FormatPriceTextModule.formatPriceText(),
            HolidaySearchResultsPriceAndCurrencyMapper(NumberFormat.getInstance())
        )

    /**
     * The saved state repository comes from the same provider the data source factory uses, so
     * both read the screen's saved state through one source.
     */
    private fun createInteractor() = HolidaySearchMapResultsInteractor(
        resultDao = TdaApplication.getInstance().holidaySearchResultDao,
        dataSourceFactory = createDataSourceFactory(),
        resultsRepository = HolidaySearchResultsFactory.createRepository(),
        savedStateRepository = HolidaySearchResultsSavedStateRepositoryModule.provideRepository(),
        shortlistRepository = createShortlistRepository(),
        filtersRepository = FiltersModule.provideFiltersRepository(),
        priceTypeHelper = HolidaySearchResultPriceTypeHelper(ResourcesModule.provideStringProvider()),
        routeFactory = RouteModule.provideRouteFactory()
    )

    /**
     * Built here rather than taken from ShortlistModule, even though ShortlistModule supplies the
     * shortlist interactor and analytics in createViewModelFactory.
     */
    private fun createShortlistRepository() =
        HolidayShortlistRepository(
            shortlistHolidayDao = TdaApplication.getRoomDatabase().shortlistHolidayDao(),
            dateHelper = DateUtilsHolder.getDefault(),
            countryProvider = CountryModule.getCountryProvider(),
            languageProvider = LanguageModule.getProvider()
        )
}
