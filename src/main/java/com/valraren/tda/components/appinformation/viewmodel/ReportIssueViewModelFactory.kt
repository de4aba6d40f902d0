/*
 * Creates ReportIssueViewModel with the held scheduler provider and interactor. Requests for any
 * unrelated class throw IllegalArgumentException.
 */
package com.valraren.tda.components.appinformation.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.components.appinformation.interactor.ReportIssueInteractor

class ReportIssueViewModelFactory(private val schedulerProvider: SchedulerProvider,
                                  private val reportIssueInteractor: ReportIssueInteractor
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Matches ReportIssueViewModel or any of its supertypes, which is what makes the unchecked
        // cast below hold.
        if (modelClass.isAssignableFrom(ReportIssueViewModel::class.java)) {
            @Suppress("UNCHECKED_CAST")
            return ReportIssueViewModel(schedulerProvider, reportIssueInteractor) as T

        }
        throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
    }
}
