/*
 * Builds ExcursionPickupViewModel for the lifecycle ViewModelProvider. It holds the seven
 * dependencies the view model needs and passes them through unchanged on each create call.
 */
package com.valraren.tda.components.excursions.viewmodels.pickup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.system.locale.LocaleProvider
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.components.excursions.analytics.ExcursionPickupAnalytics
import com.valraren.tda.components.excursions.mappers.pickups.ExcursionPickupMapper
import com.valraren.tda.components.excursions.repository.pickup.ExcursionPickupRepository
import com.valraren.tda.core.routes.factory.RouteFactory
import io.reactivex.Scheduler

class ExcursionPickupViewModelFactory(
    private val repository: ExcursionPickupRepository,
    private val schedulerProvider: SchedulerProvider,
    private val mapper: ExcursionPickupMapper,
    private val debounceScheduler: Scheduler,
    private val localeProvider: LocaleProvider,
    private val routeFactory: RouteFactory,
    private val analytics: ExcursionPickupAnalytics
) : ViewModelProvider.Factory {
    /**
     * Succeeds when the requested class is ExcursionPickupViewModel or a supertype of it. The
     * result is an unchecked cast to T, and every call builds a fresh instance sharing the same
     * dependencies.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(ExcursionPickupViewModel::class.java)) {
            return ExcursionPickupViewModel(
                repository,
                schedulerProvider,
                mapper,
                debounceScheduler,
                localeProvider,
                routeFactory,
                analytics
            )
                as T
        }
        // Any other requested class fails here, with the class named in the message.
        throw IllegalArgumentException("Cannot build view model from: $modelClass")
    }

}
