/*
 * Builds ChecklistItemDetailsViewModel for the lifecycle library's ViewModelProvider, bound to the
 * single checklistItemId given at construction. The two repositories and the analytics are passed
 * through unchanged.
 */
package com.valraren.tda.components.checklist.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.valraren.tda.components.calltoaction.repository.CallToActionRepository
import com.valraren.tda.components.checklist.analytics.ChecklistItemsAnalytics
import com.valraren.tda.components.checklist.repository.ChecklistItemRepository
import com.valraren.tda.components.checklist.viewmodels.listitems.ChecklistItemDetailsViewModel

/**
 * checklistItemId has no default here, so every caller must name the item whose details are shown.
 */
class ChecklistItemDetailsFactory internal constructor(
    private val checklistItemRepository: ChecklistItemRepository,
    private val callToActionRepository: CallToActionRepository,
    private val checklistItemId: Long,
    private val checklistItemsAnalytics: ChecklistItemsAnalytics
) : ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // This also matches when a supertype of the details view model is requested, which keeps
        // the unchecked cast valid.
        if (modelClass.isAssignableFrom(ChecklistItemDetailsViewModel::class.java)) {
            return ChecklistItemDetailsViewModel(
                checklistItemRepository = checklistItemRepository,
                ctaRepository = callToActionRepository,
                checklistItemId =checklistItemId,
                checklistItemsAnalytics = checklistItemsAnalytics
            ) as T
        } else {
            // Requests for any unrelated class fail.
            throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
        }
    }
}
