/*
 * Builds HolidaySearchResultsViewModel instances for a ViewModelProvider by passing along every
 * dependency this factory receives. The factory keeps no state of its own. Each call to create
 * constructs a new view model from the same fifteen collaborators: interactors, routing, a
 * model-building strategy, schedulers, a price helper, analytics, feature switches, a mapper,
 * sharing utilities and a content card observer. Whatever modelClass is requested, create returns
 * a HolidaySearchResultsViewModel cast to T.
 */
package com.valraren.tda.components.search.results.list.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.utils.SharingUtils
import com.valraren.tda.components.filters.FiltersInteractor
import com.valraren.tda.components.holidaydetails.interactors.HolidayDetailsLauncherInteractor
import com.valraren.tda.components.search.recentsearches.interactor.HolidayRecentSearchInteractor
import com.valraren.tda.components.search.results.list.analytics.HolidaySearchResultsAnalytics
import com.valraren.tda.components.search.results.list.interactors.HolidaySearchResultsInteractor
import com.valraren.tda.components.search.results.list.mappers.HolidaySearchResultsViewModelMapper
import com.valraren.tda.components.search.results.list.request.builder.HolidaySearchResultsModelsBuilderStrategy
import com.valraren.tda.components.search.results.list.util.HolidaySearchResultPriceTypeHelper
import com.valraren.tda.components.shortlist.analytics.ShortlistAnalytics
import com.valraren.tda.components.shortlist.interactors.HolidaySearchResultsShortlistInteractor
import com.valraren.tda.core.featureswitch.FeatureSwitches
import com.valraren.tda.core.routes.factory.RouteFactory
import com.valraren.tda.core.utils.braze.AppboyContentCardObserver

/**
 * The dependencies are held as given and reused on every create call, so all view models from one
 * factory share the same instances.
 */
class HolidaySearchResultsViewModelFactory(
    private val holidaySearchResultsInteractor: HolidaySearchResultsInteractor,
    private val holidayDetailsLauncherInteractor: HolidayDetailsLauncherInteractor,
    private val holidayShortListInteractor: HolidaySearchResultsShortlistInteractor,
    private val holidayRecentSearchInteractor: HolidayRecentSearchInteractor,
    private val filtersInteractor: FiltersInteractor,
    private val routeFactory: RouteFactory,
    private val modelsStrategyHoliday: HolidaySearchResultsModelsBuilderStrategy,
    private val schedulerProvider: SchedulerProvider,
    private val holidaySearchResultPriceTypeHelper: HolidaySearchResultPriceTypeHelper,
    private val holidaySearchResultsShortlistAnalytics: ShortlistAnalytics,
    private val holidaySearchResultsAnalytics: HolidaySearchResultsAnalytics,
    private val featureSwitches: FeatureSwitches,
    private val holidaySearchResultsViewModelMapper: HolidaySearchResultsViewModelMapper,
    private val sharingUtils: SharingUtils,
    private val appboyContentCardObserver: AppboyContentCardObserver
) : ViewModelProvider.Factory {

    /**
     * The modelClass argument is never consulted. Because T is erased at runtime, the cast to T
     * cannot check anything here, so a mismatched modelClass is not caught inside this method.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This annotation silences the unchecked-cast warning that the generic as T cast below
        // would otherwise raise.
        @Suppress("UNCHECKED_CAST")
        return HolidaySearchResultsViewModel(
            holidaySearchResultsInteractor,
            holidayDetailsLauncherInteractor,
            holidayShortListInteractor,
            holidayRecentSearchInteractor,
            filtersInteractor,
            routeFactory,
            modelsStrategyHoliday,
            schedulerProvider,
            holidaySearchResultPriceTypeHelper,
            holidaySearchResultsShortlistAnalytics,
            holidaySearchResultsAnalytics,
            featureSwitches,
            holidaySearchResultsViewModelMapper,
            sharingUtils,
            appboyContentCardObserver
        ) as T
    }
}
