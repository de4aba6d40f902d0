/*
 * Creates DestinationViewModel instances for ViewModelProvider from dependencies captured once.
 * Because the view model starts loading in its init block, each create call immediately triggers a
 * destination request.
 */
package com.valraren.tda.components.destinationcontent.viewmodels.factory

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.components.destinationcontent.analytics.DestinationsAnalytics
import com.valraren.tda.components.destinationcontent.mappers.content.ui.DestinationTabsUiMapper
import com.valraren.tda.components.destinationcontent.repository.DestinationRepository
import com.valraren.tda.components.destinationcontent.viewmodels.DestinationViewModel
import com.valraren.tda.components.destinationcontent.viewmodels.bundle.DestinationsQueryBundle
import com.valraren.tda.core.routes.factory.RouteFactory
import com.valraren.tda.core.routes.iab.UrlHelper

class DestinationViewModelFactory(
    private val bundle: DestinationsQueryBundle,
    private val repository: DestinationRepository,
    private val responseMapper: DestinationTabsUiMapper,
    private val schedulerProvider: SchedulerProvider,
    private val routeFactory: RouteFactory,
    private val reservationCode: String?,
    private val analytics: DestinationsAnalytics,
    private val urlHelper: UrlHelper,
) : ViewModelProvider.NewInstanceFactory() {

    /**
     * A request for DestinationViewModel or any supertype of it yields a new instance, cast
     * unchecked to T; any other class throws IllegalArgumentException.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            // Arguments are positional and must follow DestinationViewModel's constructor order;
            // if that order changes, this call breaks or values land in the wrong parameters.
            modelClass.isAssignableFrom(DestinationViewModel::class.java) ->
                DestinationViewModel(
                    bundle,
                    repository,
                    responseMapper,
                    schedulerProvider,
                    routeFactory,
                    reservationCode,
                    analytics,
                    urlHelper,
                ) as T
            else ->
                throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
        }
    }
}
