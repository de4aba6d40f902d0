/*
 * Creates ExcursionSearchDestinationViewModel for a ViewModelProvider and passes its six
 * constructor dependencies through unchanged, including the scheduler the view model uses to
 * throttle typed queries.
 */
package com.valraren.tda.components.search.excursion.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.components.search.excursion.analytics.ExcursionSearchAnalytics
import com.valraren.tda.components.search.excursion.interactors.ExcursionSearchDestinationInteractor
import com.valraren.tda.components.search.excursion.mappers.AutocompleteMapper
import com.valraren.tda.components.search.excursion.repositories.ExcursionSearchLocationRepository
import io.reactivex.Scheduler

class ExcursionSearchDestinationViewModelFactory(
    private val locationRepository: ExcursionSearchLocationRepository,
    private val interactor: ExcursionSearchDestinationInteractor,
    private val mapper: AutocompleteMapper,
    private val schedulerProvider: SchedulerProvider,
    private val debounceScheduler: Scheduler,
    private val analytics: ExcursionSearchAnalytics
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Also matches a request for any supertype of the view model, so asking for ViewModel
        // returns this destination view model.
        if (modelClass.isAssignableFrom(ExcursionSearchDestinationViewModel::class.java)) {
            return ExcursionSearchDestinationViewModel(
                locationRepository,
                interactor,
                mapper,
                schedulerProvider,
                debounceScheduler,
                analytics
            ) as T
        }
        // Requests for unrelated classes fail at once, naming the class that was asked for.
        throw IllegalArgumentException("Unknown ViewModel: $modelClass")
    }
}
