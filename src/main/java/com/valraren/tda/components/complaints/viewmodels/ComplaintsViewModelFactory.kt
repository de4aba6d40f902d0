/*
 * Builds ComplaintsViewModel for a ViewModelProvider and passes on the reservation code and
 * collaborators it holds. The view model then starts loading in its own constructor.
 */
package com.valraren.tda.components.complaints.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.components.complaints.analytics.ComplaintsAnalytics
import com.valraren.tda.components.complaints.interactors.ComplaintsInteractor
import com.valraren.tda.core.routes.factory.RouteFactory

internal class ComplaintsViewModelFactory(
    private val reservationCode: String?,
    private val schedulerProvider: SchedulerProvider,
    private val interactor: ComplaintsInteractor,
    private val routeFactory: RouteFactory,
    private val analytics: ComplaintsAnalytics
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Any class that ComplaintsViewModel is assignable to passes this check, ViewModel
        // included. Any other class throws IllegalArgumentException.
        require(modelClass.isAssignableFrom(
            ComplaintsViewModel::class.java)) { "Unknown ViewModel class: $modelClass" }

        // The cast holds once the check passes, because T is then ComplaintsViewModel or one of
        // its supertypes.
        @Suppress("UNCHECKED_CAST")
        return ComplaintsViewModel(
            reservationCode,
            interactor,
            schedulerProvider,
            routeFactory,
            analytics,
        ) as T
    }
}
