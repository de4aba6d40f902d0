/*
 * Lists the checklists of the currently selected booking as UI models and exposes whether that
 * list is empty. When a booking exists, repository LiveData is mapped through checklistMapper, and
 * every emission also refreshes emptyState. Without a booking, emptyState is set to true at
 * construction and checklists never emits. The remaining methods only forward screen and access
 * events to analytics.
 */
package com.valraren.tda.components.checklist.viewmodels.list

import androidx.annotation.StringRes
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.valraren.tda.R
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.checklist.adapters.viewmodels.ChecklistViewUIModel
import com.valraren.tda.components.checklist.analytics.ChecklistAnalytics
import com.valraren.tda.components.checklist.repository.ChecklistRepository
import com.valraren.tda.data.auth.BookingProvider
import com.valraren.tda.data.models.checklist.Checklist

class ChecklistViewModel internal constructor(
    private val checklistRepository: ChecklistRepository,
    bookingProvider: BookingProvider,
    private val checklistAnalytics: ChecklistAnalytics
) : ViewModel() {

    private val _emptyState = MutableLiveData<Boolean>()
    val emptyState: LiveData<Boolean> get() = _emptyState
    /**
     * This is null when no booking is selected, and that null selects the empty-state branch
     * below.
     */
    val bookingId = bookingProvider.getSelectedBooking()?.reservationCode
    /**
     * _emptyState must stay declared above this line. showEmptyState may run during
     * initialization, and it would find _emptyState still null if the order were swapped. Setting
     * value also means this class must be built on the main thread.
     */
    val checklists: LiveData<List<BaseViewModel>> = bookingId?.let {
        loadChecklists(it)
    } ?: showEmptyState(true)

    fun trackDefaultChecklist(userCustomFirstChecklist: Boolean) {
        checklistAnalytics.trackAccess(userCustomFirstChecklist)
    }

    fun onTravelChecklistClicked() {
        checklistAnalytics.trackScreen(screenName = "travel_checklist")
    }

    /**
     * The mapping runs on each repository emission, and only while checklists has an active
     * observer.
     */
    fun loadChecklists(bookingId: String) =
        Transformations.map(checklistRepository.getChecklists(bookingId), ::checklistMapper)

    private fun checklistMapper(checklists: List<Checklist>): List<BaseViewModel> =
        checklists.run {
            map {
                val totalItemsCount = it.totalItemsCount
                val completedItemsCount = it.completedItemsCount
                ChecklistViewUIModel(
                    checklistId = it.checklistId,
                    title = it.name,
                    descriptionKey = getCounterStringRes(
                        totalItemsCount,
                        completedItemsCount
                    ),
                    isDefault = it.isDefault,
                    totalItems = totalItemsCount,
                    completedItems = completedItemsCount
                )
            }.also {
                // A side effect of mapping: emptyState follows every emitted list, so it turns
                // true when the last checklist is removed.
                showEmptyState(it.isEmpty())
            }
        }

    /**
     * Returns a new, never-set LiveData, so the no-booking case yields a list source with no data.
     */
    private fun showEmptyState(showEmptyView: Boolean): LiveData<List<BaseViewModel>> {
        _emptyState.value = showEmptyView
        return MutableLiveData()
    }

    @StringRes
    private fun getCounterStringRes(totalItems: Int, completedItems: Int): Int {
        // The order of checks matters. 0 total items gives the no-items text even though completed
        // also equals total. 5 of 5 gives all-completed, and 3 of 5 gives the plain counter.
        return when {
            totalItems == 0 -> R.string.travel_checklist_counter_no_items
            completedItems == totalItems -> R.string.travel_checklist_counter_all_completed
            else -> R.string.travel_checklist_counter
        }
    }
}
