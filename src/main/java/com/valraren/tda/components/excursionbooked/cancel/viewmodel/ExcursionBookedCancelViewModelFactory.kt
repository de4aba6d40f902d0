/*
 * Builds ExcursionBookedCancelViewModel for a ViewModelProvider. It combines the order UUID,
 * excursion ID and item list passed to the factory with analytics, repository, mapper, schedulers
 * and routing. Those dependencies are requested from ExcursionBookedModule, SchedulerModule and
 * RouteModule on each create call.
 */
package com.valraren.tda.components.excursionbooked.cancel.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.valraren.tda.compkit.base.schedulers.SchedulerModule
import com.valraren.tda.components.excursionbooked.ExcursionBookedModule
import com.valraren.tda.core.di.route.RouteModule

/**
 * Factory for the [ExcursionBookedCancelViewModel].
 */
class ExcursionBookedCancelViewModelFactory(
    private val orderUuid: String,
    private val excursionId: String,
    private val items: List<String>
) : ViewModelProvider.NewInstanceFactory() {
    /**
     * The unchecked cast holds because create only returns after isAssignableFrom confirms T
     * accepts this ViewModel type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(ExcursionBookedCancelViewModel::class.java)) {
            return ExcursionBookedCancelViewModel(
                orderUuid = orderUuid,
                excursionId = excursionId,
                items = items,
                analytics = ExcursionBookedModule.getAnalytics(),
                repository = ExcursionBookedModule.createRepository(),
                schedulerProvider = SchedulerModule.provideSchedulerProvider(),
                mapper = ExcursionBookedModule.createCancelMapper(),
                routeFactory = RouteModule.provideRouteFactory()
            ) as T
        }
        // Any other requested class is rejected, so this factory serves only this one ViewModel.
        throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
    }
}
