/*
 * Builds FlightTabsViewModel from the flight, booking and dependency values held by the factory.
 * The per-owner SavedStateHandle is supplied by AbstractSavedStateViewModelFactory, which lets the
 * model keep its selected tab across recreation.
 */
package com.valraren.tda.components.flight.fragments

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.components.flight.analytics.FlightAnalytics
import com.valraren.tda.components.flight.interactors.FlightDetailsInteractor
import com.valraren.tda.components.flight.mapper.FlightTabUiMapper

class FlightTabsViewModelFactory(
    private val flightId: String?,
    private val bookingRef: String?,
    private val showTabs: Boolean,
    private val interactor: FlightDetailsInteractor,
    private val schedulerProvider: SchedulerProvider,
    private val flightTabUiMapper: FlightTabUiMapper,
    private val analytics: FlightAnalytics,
    owner: SavedStateRegistryOwner,
    defaultArgs: Bundle? = null
) :
    AbstractSavedStateViewModelFactory(
        owner,
        defaultArgs
    ) {
    override fun <T : ViewModel> create(
        key: String,
        modelClass: Class<T>,
        handle: SavedStateHandle
    ): T {

        // Requests for FlightTabsViewModel or any supertype of it pass this check, which is what
        // allows the unchecked `as T` cast. Every other class falls through to the exception.
        if (modelClass.isAssignableFrom(FlightTabsViewModel::class.java)) {
            return FlightTabsViewModel(
                flightId,
                bookingRef,
                showTabs,
                interactor,
                schedulerProvider,
                analytics,
                flightTabUiMapper,
                handle
            ) as T
        }
        // Using this factory for an unrelated ViewModel fails immediately rather than returning a
        // model of the wrong type.
        throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
    }
}
