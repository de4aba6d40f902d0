/*
 * Backs the list screen of one checklist. It holds two item streams and the checklist itself, all
 * observed from repositories by the constructor's checklistId, and turns items into row models for
 * the adapter. Row edits such as checking or deleting go straight to the repository and return
 * their Disposable to the caller. The selected tab is saved in preferences, and the remaining
 * methods forward user actions to analytics.
 */
package com.valraren.tda.components.checklist.viewmodels.listitems

import androidx.lifecycle.LiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.ViewModel
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.extensions.scheduleAndComplete
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.checklist.adapters.viewmodels.ChecklistItemViewUIModel
import com.valraren.tda.components.checklist.analytics.ChecklistItemsAnalytics
import com.valraren.tda.components.checklist.repository.ChecklistItemRepository
import com.valraren.tda.components.checklist.repository.ChecklistRepository
import com.valraren.tda.data.models.checklist.Checklist
import com.valraren.tda.data.models.checklist.ChecklistItem
import com.valraren.tda.data.storage.cache.TravelCheckListPreferences
import io.reactivex.disposables.Disposable

class ChecklistItemsViewModel internal constructor(
    private val schedulerProvider: SchedulerProvider,
    private val checklistItemRepository: ChecklistItemRepository,
    checklistRepository: ChecklistRepository,
    private val preferences: TravelCheckListPreferences,
    checklistId: Long,
    private val checklistItemsAnalytics: ChecklistItemsAnalytics
) : ViewModel() {

    /**
     * Two separate repository queries for the same checklist; getTodoItemViewModels maps the first
     * and getAllItemViewModels the second.
     */
    private val todoItems = checklistItemRepository.observeItemsByChecklist(checklistId)
    private val allItems = checklistItemRepository.observeChecklistItems(checklistId)
    private val checklist = checklistRepository.getChecklistById(checklistId)

    fun getChecklist(): LiveData<Checklist?> {
        return checklist
    }

    /**
     * Keeps only the fields a row shows; the result is returned as List<BaseViewModel>, so each
     * row model has to be a BaseViewModel.
     */
    private fun checkListItemsMapper(checklistItems: List<ChecklistItem>): List<ChecklistItemViewUIModel> {
        return checklistItems.map {
            ChecklistItemViewUIModel(
                it.checklistItemId, it.name, it.description, it.isDefault, it.isCompleted
            )
        }
    }

    /**
     * The caller owns the returned Disposable; it is not tracked by this ViewModel.
     */
    fun deleteItem(itemDbId: Long): Disposable {
        return checklistItemRepository.deleteItem(itemDbId)
            .scheduleAndComplete(schedulerProvider)
    }

    /**
     * Takes its own checklistId rather than the constructor's, and each call asks the repository
     * for a new stream.
     */
    fun getCompletedCount(checklistId: Long) = checklistItemRepository.observeCompletedCount(checklistId)

    /**
     * Each call builds a new mapped LiveData, so the view should observe the result of one call
     * rather than calling again on every update.
     */
    fun getAllItemViewModels(): LiveData<List<BaseViewModel>> {
        return Transformations.map(allItems, ::checkListItemsMapper)
    }

    fun getTodoItemViewModels(): LiveData<List<BaseViewModel>> {
        return Transformations.map(todoItems, ::checkListItemsMapper)
    }

    fun getIncompleteCount(checklistId: Long) = checklistItemRepository.observeItemCount(checklistId)

    /**
     * Only persists the position; recording the change in analytics is a separate call to
     * trackTabSelected.
     */
    fun selectTab(tabPos: Int) {
        preferences.setSelectedChecklistTab(tabPos)
    }

    fun trackItemName(checklistItemName: String) {
        checklistItemsAnalytics.trackItemDetail(checklistItemName)
    }

    fun trackItemCompletion(isItemCompleted: Boolean) {
        checklistItemsAnalytics.trackItemStatus(isItemCompleted)
    }

    fun trackItemsReset() {
        checklistItemsAnalytics.trackItemSwipeDelete()
    }

    fun trackItemsScreen() {
        checklistItemsAnalytics.trackScreen("travel_checklist_items")
    }

    fun trackTabSelected(tabPos: Int) {
        checklistItemsAnalytics.trackTabChange(tabPos)
    }

    fun updateItemChecked(itemDbId: Long, isChecked: Boolean): Disposable {
        // The repository takes the status as an integer: true becomes 1 and false becomes 0.
        return checklistItemRepository.updateStatus(itemDbId, if (isChecked) 1 else 0)
            .scheduleAndComplete(schedulerProvider)
    }

    fun isChecked(itemChecked: Boolean): Boolean = itemChecked
}
