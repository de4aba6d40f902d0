/*
 * Creates the pickup detail view model for ViewModelProvider from the repository, scheduler,
 * mapper, route factory and analytics it holds. Each create call builds a new instance.
 */
package com.valraren.tda.components.excursions.viewmodels.pickup

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.components.excursions.analytics.ExcursionPickupAnalytics
import com.valraren.tda.components.excursions.mappers.pickups.ExcursionPickupMapper
import com.valraren.tda.components.excursions.repository.pickup.ExcursionPickupRepository
import com.valraren.tda.core.routes.factory.RouteFactory

class ExcursionPickupDetailViewModelFactory(
    private val repository: ExcursionPickupRepository,
    private val schedulerProvider: SchedulerProvider,
    private val mapper: ExcursionPickupMapper,
    private val routeFactory: RouteFactory,
    private val analytics: ExcursionPickupAnalytics

) : ViewModelProvider.Factory {
    /**
     * T is erased at runtime, so the cast is unchecked. Only the isAssignableFrom test protects
     * it.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Passes for the view model's own class or for any of its supertypes.
        if (modelClass.isAssignableFrom(ExcursionPickupDetailViewModel::class.java)) {
            return ExcursionPickupDetailViewModel(
                repository,
                schedulerProvider,
                mapper,
                routeFactory,
                analytics
            ) as T
        }

        // Any other requested class ends here, and the message names that class.
        throw IllegalArgumentException("Cannot build view model from: $modelClass")
    }
}
