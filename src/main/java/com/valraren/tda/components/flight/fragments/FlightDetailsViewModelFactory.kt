/*
 * Creates FlightDetailsViewModel for a ViewModelProvider from the ids and collaborators held by
 * this factory. The factory takes flightId before bookingRef, but create passes them in the
 * ViewModel's order, bookingRef first. Any class that FlightDetailsViewModel cannot be assigned to
 * is rejected with an exception.
 */
package com.valraren.tda.components.flight.fragments

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.components.flight.interactors.FlightDetailsInteractor
import com.valraren.tda.components.flight.mapper.FlightDetailsUiMapper
import com.valraren.tda.components.flight.utils.FlightDetailsCtaTargetHandler
import com.valraren.tda.core.routes.factory.RouteFactory

class FlightDetailsViewModelFactory(
    private val flightId: String,
    private val bookingRef: String,
    private val interactor: FlightDetailsInteractor,
    private val uiMapper: FlightDetailsUiMapper,
    private val schedulerProvider: SchedulerProvider,
    private val routeFactory: RouteFactory,
    private val ctaTargetHandler: FlightDetailsCtaTargetHandler
) : ViewModelProvider.NewInstanceFactory() {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Also passes for supertypes such as ViewModel, since the check is whether
        // FlightDetailsViewModel can be assigned to the requested class.
        if (modelClass.isAssignableFrom(FlightDetailsViewModel::class.java)) {
            // The cast is unchecked because T is erased at runtime.
            @Suppress("UNCHECKED_CAST")
            return FlightDetailsViewModel(
                bookingRef,
                flightId,
                interactor,
                schedulerProvider,
                uiMapper,
                routeFactory,
                ctaTargetHandler
            ) as T
        }
        // Reached for unrelated classes. The message names the requested class.
        throw IllegalArgumentException("Could not find viewModel " + modelClass.name)
    }
}
