/*
 * Builds FlightRecentSearchViewModel for ViewModelProvider, handing it the scheduler provider,
 * interactor, logger and lifecycle observer this factory holds; a request for any other class
 * throws.
 */
package com.valraren.tda.components.search.recentsearches.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.system.Logger
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.components.search.recentsearches.interactor.FlightRecentSearchInteractor
import com.valraren.tda.components.search.recentsearches.viewmodels.FlightRecentSearchViewModel
import com.valraren.tda.components.utils.ApplicationLifecycleExtensionObserver

class FlightRecentSearchViewModelFactory(
    private val schedulerProvider: SchedulerProvider,
    private val interactor: FlightRecentSearchInteractor,
    private val logUtils: Logger,
    private val applicationLifecycleExtensionObserver: ApplicationLifecycleExtensionObserver
) : ViewModelProvider.Factory {
    /**
     * The unchecked cast holds because this branch runs only when modelClass is assignable from
     * FlightRecentSearchViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when {
        // isAssignableFrom also matches a request for a supertype of the view model; anything else
        // throws IllegalArgumentException naming the class.
        modelClass.isAssignableFrom(FlightRecentSearchViewModel::class.java) -> {
            FlightRecentSearchViewModel(
                schedulerProvider,
                interactor,
                logUtils,
                applicationLifecycleExtensionObserver
            ) as T
        }

        else -> throw IllegalArgumentException(
            "Unknown ViewModel class: $modelClass"
        )
    }
}
