/*
 * Supplies TripDashboardViewModel to ViewModelProvider, holding the nine dependencies the view
 * model needs and passing them straight through to its constructor in the same order. Every view
 * model this factory creates shares these same dependency instances.
 */
package com.valraren.tda.components.tripdashboard.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.valraren.tda.analytics.BookingAnalyticsDimensions
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.components.messages.guideonline.GuideOnlineUpdateObserver
import com.valraren.tda.components.tripdashboard.analytics.TripDashboardAnalytics
import com.valraren.tda.components.tripdashboard.interactors.TripDashboardInteractor
import com.valraren.tda.components.tripdashboard.mappers.TripDashboardUiModelsMergeMapper
import com.valraren.tda.components.tripdashboard.mappers.TripDashboardViewModelMapper
import com.valraren.tda.core.routes.factory.RouteFactory
import com.valraren.tda.core.routes.iab.IabBuilder

class TripDashboardViewModelFactory(
    private val interactor: TripDashboardInteractor,
    private val schedulers: SchedulerProvider,
    private val guideOnlineUpdateObserver: GuideOnlineUpdateObserver,
    private val bookingAnalyticsDimensions: BookingAnalyticsDimensions,
    private val routeFactory: RouteFactory,
    private val iabBuilder: IabBuilder,
    private val viewModelMapper: TripDashboardViewModelMapper,
    private val mergeMapper: TripDashboardUiModelsMergeMapper,
    private val analytics: TripDashboardAnalytics
) : ViewModelProvider.Factory {

    /**
     * modelClass is not read; each call builds a new TripDashboardViewModel and casts it unchecked
     * to the requested type T.
     */
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return TripDashboardViewModel(
            interactor,
            schedulers,
            guideOnlineUpdateObserver,
            bookingAnalyticsDimensions,
            routeFactory,
            iabBuilder,
            viewModelMapper, mergeMapper, analytics
        ) as T
    }
}
