/*
 * Builds FiltersViewModel for the lifecycle ViewModelProvider, giving every instance it creates
 * the same interactor, schedulers, mapper and analytics that this factory holds.
 */
package com.valraren.tda.components.filters

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.components.search.results.list.analytics.HolidaySearchResultsAnalytics

class FiltersViewModelFactory(
    private val interactor: FiltersInteractor,
    private val schedulerProvider: SchedulerProvider,
    private val uiFilterModelMapper: UiFiltersModelMapper,
    private val analytics: HolidaySearchResultsAnalytics
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts supertypes of FiltersViewModel, such as ViewModel itself;
        // any other class throws, and the cast to T is unchecked.
        return if (modelClass.isAssignableFrom(FiltersViewModel::class.java)) {
            FiltersViewModel(interactor, schedulerProvider, uiFilterModelMapper, analytics) as T
        } else {
            throw IllegalArgumentException("Can not create view model for: $modelClass")
        }
    }
}
