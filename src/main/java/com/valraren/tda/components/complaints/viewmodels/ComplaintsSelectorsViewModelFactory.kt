/*
 * A plain ViewModelProvider.Factory that creates ComplaintsSelectorsViewModel with a reservation
 * code and extras fixed when the factory is built. Every view model it creates therefore starts
 * from the same extras, and, unlike the uploads factory, it supplies no SavedStateHandle.
 */
package com.valraren.tda.components.complaints.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.components.complaints.analytics.ComplaintsAnalytics
import com.valraren.tda.components.complaints.data.ComplaintsFragmentExtras
import com.valraren.tda.components.complaints.interactors.ComplaintsInteractor
import com.valraren.tda.components.complaints.mappers.ComplaintsSelectorsMapper
import com.valraren.tda.core.routes.factory.RouteFactory

internal class ComplaintsSelectorsViewModelFactory(
    private val reservationCode: String?,
    private val extras: ComplaintsFragmentExtras,
    private val interactor: ComplaintsInteractor,
    private val mapper: ComplaintsSelectorsMapper,
    private val schedulerProvider: SchedulerProvider,
    private val routeFactory: RouteFactory,
    private val analytics: ComplaintsAnalytics,
) : ViewModelProvider.Factory {

    /**
     * The cast holds because isAssignableFrom only accepts classes the selectors view model can
     * stand in for, including ViewModel itself.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        if (modelClass.isAssignableFrom(ComplaintsSelectorsViewModel::class.java)) {
            ComplaintsSelectorsViewModel(
                reservationCode = reservationCode,
                extras = extras,
                interactor = interactor,
                mapper = mapper,
                schedulerProvider = schedulerProvider,
                routeFactory = routeFactory,
                analytics = analytics
            ) as T
        } else {
            // A request for any other view model class throws instead of returning a mismatched
            // instance.
            throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
        }
}
