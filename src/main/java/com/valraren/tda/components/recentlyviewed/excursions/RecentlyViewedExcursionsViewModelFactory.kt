/*
 * A singleton ViewModelProvider factory that supports only the recently viewed excursions view
 * model. Each create call builds a new view model with a fresh interactor and mapper, plus the
 * shared route, scheduler and analytics dependencies. Any other requested class throws
 * IllegalArgumentException.
 */
package com.valraren.tda.components.recentlyviewed.excursions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.valraren.tda.compkit.base.schedulers.SchedulerModule
import com.valraren.tda.core.di.route.RouteModule

object RecentlyViewedExcursionsViewModelFactory : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom is true when modelClass is this view model or one of its supertypes.
        // The instance is therefore a valid T, and the unchecked cast holds.
        if (modelClass.isAssignableFrom(RecentlyViewedExcursionsViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return RecentlyViewedExcursionsViewModel(
                interactor = RecentlyViewedExcursionsModule.createInteractor(),
                schedulerProvider = SchedulerModule.provideSchedulerProvider(),
                mapper = RecentlyViewedExcursionsModule.createMapper(),
                routeFactory = RouteModule.provideRouteFactory(),
                analytics = RecentlyViewedExcursionsAnalytics
            ) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
    }
}
