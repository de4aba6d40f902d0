/*
 * Builds ComplaintsSubmitViewModel through the saved-state factory base class, which supplies a
 * SavedStateHandle bound to the given owner so the view model can restore its submit status after
 * recreation.
 */
package com.valraren.tda.components.complaints.viewmodels

import android.os.Bundle
import androidx.lifecycle.AbstractSavedStateViewModelFactory
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.savedstate.SavedStateRegistryOwner
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.components.complaints.analytics.ComplaintsAnalytics
import com.valraren.tda.components.complaints.data.ComplaintsFragmentExtras
import com.valraren.tda.components.complaints.interactors.ComplaintsSubmitInteractor
import com.valraren.tda.core.di.route.RouteModule

class ComplaintsSubmitViewModelFactory (
    private val reservationCode: String?,
    private val schedulerProvider: SchedulerProvider,
    private val interactor: ComplaintsSubmitInteractor,
    private val extras: ComplaintsFragmentExtras,
    private val analytics: ComplaintsAnalytics,
    owner: SavedStateRegistryOwner,
    defaultArgs: Bundle? = null
): AbstractSavedStateViewModelFactory(owner, defaultArgs) {

    /**
     * The key is not used. Each call gets a fresh route factory from RouteModule, while the other
     * dependencies are the ones this factory holds.
     */
    override fun <T : ViewModel> create(key: String, modelClass: Class<T>, handle: SavedStateHandle): T {

        // Accepts only classes that ComplaintsSubmitViewModel can be assigned to, so the unchecked
        // cast below holds; any other request throws.
        if (!modelClass.isAssignableFrom(ComplaintsSubmitViewModel::class.java)) {
            throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
        }

        return ComplaintsSubmitViewModel(
            handle,
            reservationCode,
            interactor,
            schedulerProvider,
            RouteModule.provideRouteFactory(),
            extras,
            analytics
        ) as T
    }
}
