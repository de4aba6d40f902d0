/*
 * Builds ChecklistItemsViewModel for the lifecycle library's ViewModelProvider, tied to one
 * checklistId. It passes both checklist and item repositories, the travel checklist preferences,
 * the scheduler and the analytics straight to the view model's constructor.
 */
package com.valraren.tda.components.checklist.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.components.checklist.analytics.ChecklistItemsAnalytics
import com.valraren.tda.components.checklist.repository.ChecklistItemRepository
import com.valraren.tda.components.checklist.repository.ChecklistRepository
import com.valraren.tda.components.checklist.viewmodels.listitems.ChecklistItemsViewModel
import com.valraren.tda.data.storage.cache.TravelCheckListPreferences

/**
 * Unlike the other factories here, checklistId is required and has no -1L default.
 */
class ChecklistItemsViewModelFactory internal constructor(
    private val schedulerProvider: SchedulerProvider,
    private val checklistItemRepository: ChecklistItemRepository,
    private val checklistRepository: ChecklistRepository,
    private val preferences: TravelCheckListPreferences,
    private val checklistId: Long,
    private val checklistItemsAnalytics: ChecklistItemsAnalytics
) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // The requested class must be the items view model or one of its supertypes for the
        // unchecked cast to be valid.
        if (modelClass.isAssignableFrom(ChecklistItemsViewModel::class.java)) {
            return ChecklistItemsViewModel(
                schedulerProvider = schedulerProvider,
                checklistItemRepository = checklistItemRepository,
                checklistRepository = checklistRepository,
                preferences = preferences,
                checklistId = checklistId,
                checklistItemsAnalytics = checklistItemsAnalytics
            ) as T
        } else {
            // Any unrelated class fails here.
            throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
        }
    }
}
