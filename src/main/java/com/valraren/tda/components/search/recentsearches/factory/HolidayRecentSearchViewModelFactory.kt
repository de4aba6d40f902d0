/*
 * Builds HolidayRecentSearchViewModel for ViewModelProvider from the interactor, scheduler
 * provider, lifecycle observer and logger it holds, and throws IllegalArgumentException for any
 * other view model class.
 */
package com.valraren.tda.components.search.recentsearches.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.system.Logger
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.components.search.holiday.form.duration.RefetchDurationManager
import com.valraren.tda.components.search.recentsearches.interactor.HolidayRecentSearchInteractor
import com.valraren.tda.components.search.recentsearches.viewmodels.HolidayRecentSearchViewModel
import com.valraren.tda.components.utils.ApplicationLifecycleExtensionObserver

class HolidayRecentSearchViewModelFactory(
    private val interactor: HolidayRecentSearchInteractor,
    private val schedulerProvider: SchedulerProvider,
    private val applicationLifecycleExtensionObserver: ApplicationLifecycleExtensionObserver,
    private val logUtils: Logger
) : ViewModelProvider.Factory {
    /**
     * The unchecked cast is sound only because the branch requires modelClass to be assignable
     * from HolidayRecentSearchViewModel.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when {
        modelClass.isAssignableFrom(HolidayRecentSearchViewModel::class.java) -> {
            // RefetchDurationManager is referenced directly here instead of being a factory
            // argument, so each view model made here gets that same reference; arguments follow
            // the view model's constructor order, not this factory's.
            HolidayRecentSearchViewModel(
                interactor,
                schedulerProvider,
                applicationLifecycleExtensionObserver,
                RefetchDurationManager,
                logUtils
            ) as T
        }

        else -> throw IllegalArgumentException(
            "Unknown ViewModel class: $modelClass"
        )
    }
}
