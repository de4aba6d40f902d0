/*
 * Builds ChecklistViewModel for the lifecycle library's ViewModelProvider from a repository,
 * booking source and analytics. It needs no ids, since the view model reads the selected booking
 * itself.
 */
package com.valraren.tda.components.checklist.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.valraren.tda.components.checklist.analytics.ChecklistAnalytics
import com.valraren.tda.components.checklist.repository.ChecklistRepository
import com.valraren.tda.components.checklist.viewmodels.list.ChecklistViewModel
import com.valraren.tda.data.auth.BookingProvider

class ChecklistViewModelFactory internal constructor(
    private val checklistRepository: ChecklistRepository,
    private val bookingProvider: BookingProvider,
    private val checklistAnalytics: ChecklistAnalytics
) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Supertypes of ChecklistViewModel also match, and any other class falls through to the
        // exception.
        if (modelClass.isAssignableFrom(ChecklistViewModel::class.java)) {
            return ChecklistViewModel(
                checklistRepository = checklistRepository,
                checklistAnalytics = checklistAnalytics,
                bookingProvider = bookingProvider
            ) as T
        } else {
            throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
        }
    }
}
