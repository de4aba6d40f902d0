/*
 * Builds CyroviaListViewModel for a given reservation code. It wires a new
 * CyroviaMasterInteractor, a new AppSchedulerProvider and a new CyroviaListMapper. Other
 * dependencies come from CyroviaModule, RouteModule, ResourcesModule and BookingProviderModule.
 * The code comes in through the constructor and is handed on unchanged, null included. An
 * unrelated ViewModel subclass ends in IllegalArgumentException.
 */
package com.valraren.tda.components.cyrovia.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

import com.valraren.tda.compkit.base.schedulers.AppSchedulerProvider
import com.valraren.tda.components.cyrovia.CyroviaModule
import com.valraren.tda.components.cyrovia.interactor.CyroviaMasterInteractor
import com.valraren.tda.components.cyrovia.mappers.CyroviaListMapper
import com.valraren.tda.core.di.resources.ResourcesModule
import com.valraren.tda.core.di.route.RouteModule
import com.valraren.tda.data.auth.BookingProviderModule

/**
 * reservationCode can be null, and the factory passes it through without checking.
 */
class AncillaryListViewModelFactory(private val reservationCode: String?) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This accepts CyroviaListViewModel or any supertype of it. Every other class throws.
        if (modelClass.isAssignableFrom(CyroviaListViewModel::class.java)) {
            // Because of type erasure the cast to T cannot be checked at runtime. The
            // isAssignableFrom check above is what makes it hold.
            @Suppress("UNCHECKED_CAST")
            return CyroviaListViewModel(
                interactor = CyroviaMasterInteractor(
                    bookingProvider = BookingProviderModule.provideBookingProvider(),
                    cyroviaRepository = CyroviaModule.getRepository()
                ),
                schedulerProvider = AppSchedulerProvider(),
                mapper = CyroviaListMapper(ResourcesModule.provideStringProvider()),
                reservationCode = reservationCode,
                routeFactory = RouteModule.provideRouteFactory(),
                cyroviaAnalytics = CyroviaModule.getAnalytics()
            ) as T
        } else {
            // The message includes the requested class, which helps identify which caller asked
            // this factory for the wrong type.
            throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
        }
    }
}
