/*
 * Builds ChecklistOperationsViewModel for the lifecycle library's ViewModelProvider. It passes
 * along the scheduler, repository, booking source, name-length bounds, analytics and date helper
 * it was constructed with. The provider calls create with the class it wants, and only a class the
 * operations view model can be assigned to is served.
 */
package com.valraren.tda.components.checklist.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.util.date.DateHelper
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.components.checklist.analytics.ChecklistAnalytics
import com.valraren.tda.components.checklist.repository.ChecklistRepository
import com.valraren.tda.components.checklist.viewmodels.list.ChecklistOperationsViewModel
import com.valraren.tda.data.auth.BookingProvider

/**
 * checklistId defaults to -1L, which the operations view model reads as "start a new checklist"
 * and does not load anything.
 */
class ChecklistCreateViewModelFactory internal constructor(
    private val schedulerProvider: SchedulerProvider,
    private val checklistRepository: ChecklistRepository,
    private val bookingProvider: BookingProvider,
    private val minLength: Int,
    private val maxLength: Int,
    private val checklistAnalytics: ChecklistAnalytics,
    private val dateHelper: DateHelper,
    private val checklistId: Long = -1L,
) : ViewModelProvider.NewInstanceFactory() {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // isAssignableFrom also accepts supertypes such as ViewModel itself, and for all of them
        // the unchecked cast to T holds.
        if (modelClass.isAssignableFrom(ChecklistOperationsViewModel::class.java)) {
            return ChecklistOperationsViewModel(
                schedulerProvider = schedulerProvider,
                checklistRepository = checklistRepository,
                bookingProvider = bookingProvider,
                minInputLength = minLength,
                maxInputLength = maxLength,
                checklistAnalytics = checklistAnalytics,
                checklistId = checklistId,
                dateHelper = dateHelper
            ) as T
        } else {
            // create must return a non-null T, so any other class fails here at once.
            throw IllegalArgumentException("Unknown ViewModel class: $modelClass")
        }
    }
}
