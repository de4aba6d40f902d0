/*
 * Creates RecentlyViewedHolidayDetailsViewModel for ViewModelProvider, passing in its repository,
 * scheduler provider and interactor.
 */
package com.valraren.tda.components.recentlyviewed.holidays.viewmodels.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.components.recentlyviewed.holidays.interactors.RecentlyViewedHolidayDetailsInteractor
import com.valraren.tda.components.recentlyviewed.holidays.repository.RecentlyViewedHolidayDetailsRepository
import com.valraren.tda.components.recentlyviewed.holidays.viewmodels.RecentlyViewedHolidayDetailsViewModel

class RecentlyViewedHolidayDetailsViewModelFactory(
    private val repository: RecentlyViewedHolidayDetailsRepository,
    private val schedulerProvider: SchedulerProvider,
    private val recentlyViewedHolidayDetailsInteractor: RecentlyViewedHolidayDetailsInteractor
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom is true when modelClass is the view model class or one of its
        // supertypes, so a request for ViewModel itself also gets this view model. Each call
        // builds a new instance.
        if (modelClass.isAssignableFrom(RecentlyViewedHolidayDetailsViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return RecentlyViewedHolidayDetailsViewModel(
                repository,
                schedulerProvider,
                recentlyViewedHolidayDetailsInteractor
            ) as T
        }
        // Any other requested class, such as an unrelated view model, fails here instead of
        // returning a wrong type.
        throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
    }
}
