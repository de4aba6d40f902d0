/*
 * Wires the filters screen together by hand. Each provide function builds a fresh instance on
 * every call and gets its dependencies from the other provide functions or from other modules. The
 * chain runs from the view model factory through the interactor and the repository down to the DAO
 * taken from the application database. SelectedFiltersMapper, ResultFiltersMapper and
 * UiFiltersModelMapper are passed by name without being constructed, so the same instance is
 * shared everywhere.
 */
package com.valraren.tda.components.filters

import com.valraren.tda.TdaApplication
import com.valraren.tda.compkit.base.schedulers.SchedulerModule
import com.valraren.tda.components.search.filters.mappers.ResultFiltersMapper
import com.valraren.tda.components.search.results.list.analytics.HolidaySearchResultsAnalytics
import com.valraren.tda.core.di.context.ContextProviderModule
import com.valraren.tda.data.storage.provider.tables.filters.FiltersDao

object FiltersModule {

    fun provideFiltersViewModelFactory(): FiltersViewModelFactory {
        return FiltersViewModelFactory(
            interactor = provideFiltersInteractor(),
            schedulerProvider = SchedulerModule.provideSchedulerProvider(),
            uiFilterModelMapper = UiFiltersModelMapper,
            analytics = provideHolidaySearchResultsAnalytics()
        )
    }

    fun provideFiltersInteractor(): FiltersInteractor {
        return FiltersInteractorImpl(
            repository = provideFiltersRepository(),
            resultsFiltermapper = ResultFiltersMapper,
            selectedFiltersMapper = SelectedFiltersMapper
        )
    }

    fun provideFiltersRepository(): FiltersRepository {
        return FiltersRepositoryImpl(provideFiltersDao())
    }

    fun provideFiltersDao(): FiltersDao {
        return TdaApplication.database.filtersDao()
    }

    /**
     * Builds the mapper with the shared SelectedFiltersMapper, the one that convertApiToDb hands
     * its result to.
     */
    fun provideFiltersMapper(): FiltersMapperImpl {
        return FiltersMapperImpl(SelectedFiltersMapper)
    }

    fun provideHolidaySearchResultsAnalytics(): HolidaySearchResultsAnalytics {
        return HolidaySearchResultsAnalytics(
            contextProvider = ContextProviderModule.provideContext(),
            analyticsFiltersMapper = AnalyticsFiltersMapper(),
            resultsFiltersMapper = ResultFiltersMapper
        )
    }
}
