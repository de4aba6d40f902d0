/*
 * Builds ChecklistItemOperationsViewModel for the lifecycle library's ViewModelProvider. It
 * forwards the parent checklist id, the item id, the title and description length limits, string
 * lookup, analytics and scheduler. Nothing is computed here, and each create call yields a fresh
 * instance holding the values captured at construction.
 */
package com.valraren.tda.components.checklist.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.util.date.DateHelper
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.components.checklist.analytics.ChecklistItemsAnalytics
import com.valraren.tda.components.checklist.repository.ChecklistItemRepository
import com.valraren.tda.components.checklist.viewmodels.listitems.ChecklistItemOperationsViewModel
import com.valraren.tda.core.resources.StringProvider

/**
 * Both ids default to -1L but are declared before required parameters. A caller can leave them out
 * only by passing the later arguments by name.
 */
class ChecklistItemViewModelFactory internal constructor(
    private val checklistItemRepository: ChecklistItemRepository,
    private val dateHelper: DateHelper,
    private val checklistId: Long = -1L,
    private val checklistItemId: Long = -1L,
    private val minLengthTitle: Int,
    private val maxLengthTitle: Int,
    private val maxLengthDescription: Int,
    private val stringProvider: StringProvider,
    private val checklistItemsAnalytics: ChecklistItemsAnalytics,
    private val schedulerProvider: SchedulerProvider
) : ViewModelProvider.NewInstanceFactory() {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Matches the operations view model or any of its supertypes, so the cast to T below
        // holds.
        if (modelClass.isAssignableFrom(ChecklistItemOperationsViewModel::class.java)) {
            return ChecklistItemOperationsViewModel(
                schedulerProvider = schedulerProvider,
                checklistItemRepository = checklistItemRepository,
                dateHelper = dateHelper,
                checklistId = checklistId,
                checklistItemId = checklistItemId,
                minLengthTitle = minLengthTitle,
                maxLengthTitle = maxLengthTitle,
                maxLengthDescription = maxLengthDescription,
                stringProvider = stringProvider,
                checklistItemsAnalytics = checklistItemsAnalytics
            ) as T
        } else {
            // Any class outside that hierarchy fails instead of producing a view model of the
            // wrong type.
            throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
        }
    }
}
