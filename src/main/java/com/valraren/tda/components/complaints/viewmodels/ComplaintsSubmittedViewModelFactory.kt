/*
 * Creates ComplaintsSubmittedViewModel from the reservation code, interactor, scheduler provider
 * and analytics it holds.
 */
package com.valraren.tda.components.complaints.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.components.complaints.analytics.ComplaintsAnalytics
import com.valraren.tda.components.complaints.interactors.ComplaintsInteractor

class ComplaintsSubmittedViewModelFactory(
    private val reservationCode: String?,
    private val interactor: ComplaintsInteractor,
    private val schedulerProvider: SchedulerProvider,
    private val analytics: ComplaintsAnalytics
) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Rejects any class that ComplaintsSubmittedViewModel cannot be assigned to, which keeps
        // the unchecked cast below from failing later. With no saved-state support, the view model
        // gets no SavedStateHandle.
        if (!modelClass.isAssignableFrom(ComplaintsSubmittedViewModel::class.java)) {
            throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
        }
        return ComplaintsSubmittedViewModel(reservationCode, interactor, schedulerProvider, analytics) as T
    }
}
