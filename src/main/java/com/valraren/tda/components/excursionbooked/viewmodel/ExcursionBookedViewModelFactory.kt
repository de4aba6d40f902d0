/*
 * Builds ExcursionBookedViewModel for ViewModelProvider from the screen's order UUID, excursion id
 * and items, pulling each dependency from its module. Every created view model gets a new
 * DocumentDownloader made from the provided context and the default date utils. A request for any
 * other class fails with IllegalArgumentException.
 */
package com.valraren.tda.components.excursionbooked.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.valraren.tda.compkit.base.schedulers.SchedulerModule
import com.valraren.tda.components.documents.utils.DocumentDownloader
import com.valraren.tda.components.excursionbooked.ExcursionBookedModule
import com.valraren.tda.core.di.context.ContextProviderModule
import com.valraren.tda.core.di.route.RouteModule

import app.util.date.DateUtilsHolder

class ExcursionBookedViewModelFactory(
    private val orderUuid: String,
    private val excursionId: String,
    private val items: List<String>
) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts ViewModel and other supertypes of
        // ExcursionBookedViewModel, so the unchecked cast to T holds for them too.
        if (modelClass.isAssignableFrom(ExcursionBookedViewModel::class.java)) {

            val excursionBookedModule = ExcursionBookedModule

            return ExcursionBookedViewModel(
                orderUuid = orderUuid,
                excursionId = excursionId,
                items = items,
                analytics = excursionBookedModule.getAnalytics(),
                repository = excursionBookedModule.createRepository(),
                schedulerProvider = SchedulerModule.provideSchedulerProvider(),
                mapper = excursionBookedModule.createMapper(),
                documentDownloader = DocumentDownloader(
                    ContextProviderModule.provideContext(),
                    DateUtilsHolder.getDefault()
                ),
                routeFactory = RouteModule.provideRouteFactory()
            ) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
    }
}
