/*
 * Drives the add, edit and delete screens for a single checklist item. A checklistItemId of -1
 * means a new item is being added; otherwise loadChecklistItem fetches the item into
 * checklistItemEvent and takes the parent checklistId from it, which later saves, deletes and
 * navigation rely on. Writes go to the repository through the scheduler provider, after which a
 * navigation action is posted for the screen to follow. uiState tells the screen whether to show
 * loading or the form.
 */
package com.valraren.tda.components.checklist.viewmodels.listitems

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.util.date.DateHelper
import com.valraren.tda.R
import com.valraren.tda.compkit.base.navigation.BaseNavigationAction
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.base.viewmodel.DisposableViewModel
import com.valraren.tda.compkit.extensions.scheduleAndComplete
import com.valraren.tda.compkit.extensions.scheduleSingleOn
import com.valraren.tda.compkit.utils.SingleLiveEvent
import com.valraren.tda.components.checklist.analytics.ChecklistItemsAnalytics
import com.valraren.tda.components.checklist.navigation.ChecklistItemDetails
import com.valraren.tda.components.checklist.navigation.ChecklistItems
import com.valraren.tda.components.checklist.repository.ChecklistItemRepository
import com.valraren.tda.components.excursions.models.TransientUIState
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.data.models.checklist.ChecklistItem

/**
 * ViewModel for operations on checklist item model.
 *
 * When an existing item is loaded, the parent checklist id is taken from that item.
 */
@Suppress("LongParameterList")
class ChecklistItemOperationsViewModel internal constructor(
    private val schedulerProvider: SchedulerProvider,
    private val checklistItemRepository: ChecklistItemRepository,
    private val dateHelper: DateHelper,
    private var checklistId: Long = -1,
    private val checklistItemId: Long = -1,
    private val minLengthTitle: Int,
    private val maxLengthTitle: Int,
    private val maxLengthDescription: Int,
    private val stringProvider: StringProvider,
    private val checklistItemsAnalytics: ChecklistItemsAnalytics
) : DisposableViewModel() {

    /**
     * Set after a save or delete; the view observes it to leave the form.
     */
    private val navigationAction = MutableLiveData<BaseNavigationAction>()
    private val checklistItemEvent = SingleLiveEvent<ChecklistItem>()
    private val uiState = MutableLiveData<TransientUIState>()
    /**
     * Fixed at construction: any id other than -1 selects edit mode for the page title and for the
     * destination after saving.
     */
    private val isEditing = checklistItemId != -1L

    fun trackEditItem() {
        checklistItemsAnalytics.trackScreen("edit_travel_checklist_item")
    }

    fun trackCreateItem() {
        checklistItemsAnalytics.trackScreen("create_travel_checklist_item")
    }

    /**
     * Acts only once loadChecklistItem has filled checklistItemEvent; with no loaded item, or with
     * invalid input, nothing is saved and no navigation happens. The loaded object is changed in
     * place before it is written back.
     */
    fun updateChecklistItem(checklistItemName: String, checklistItemDescription: String) {
        if (isValidInput(checklistItemName, checklistItemDescription)) {
            val checklistItem = checklistItemEvent.value
            checklistItem?.let {
                it.name = checklistItemName
                it.description = checklistItemDescription
                checklistItemRepository.updateItem(it)
                    .scheduleAndComplete(schedulerProvider)
                // Posted right after the update is scheduled, without waiting for it to finish; in
                // edit mode this leads to ChecklistItemDetails for the same id.
                navigationAction.value = createNavigationAction()
                trackItemSelected(checklistItem.checklistItemId)
            }
        }
    }

    /**
     * Title bounds are inclusive: with a range of 3 to 50, a 2-character name fails and a
     * 50-character name passes. An empty description is allowed, since only its maximum length is
     * checked.
     */
    fun isValidInput(checklistItemName: String, checklistItemDescription: String): Boolean {
        return minLengthTitle <= checklistItemName.length &&
            maxLengthTitle >= checklistItemName.length &&
            checklistItemDescription.length <= maxLengthDescription
    }

    fun deleteChecklistItem() {
        // Deletes by the constructor id but navigates to checklistId, which holds the loaded
        // item's parent only after loadChecklistItem has completed; before that it is still the
        // constructor value.
        checklistItemRepository.deleteItem(checklistItemId)
            .scheduleAndComplete(schedulerProvider)
        navigationAction.value = ChecklistItems(checklistId, true)
        trackChecklistView()
    }

    fun getChecklistItem(): LiveData<ChecklistItem> = checklistItemEvent

    fun createNavigationAction(): BaseNavigationAction {
        return if (isEditing) {
            ChecklistItemDetails(checklistItemId)
        } else {
            ChecklistItems(checklistId)
        }
    }

    fun getNavigation(): LiveData<BaseNavigationAction> = navigationAction

    fun getTitle(): String {
        return if (isEditing) {
            stringProvider.getString(R.string.travel_checklist_edit_item_page_title)
        } else {
            stringProvider.getString(R.string.travel_checklist_add_new_item_page_title)
        }
    }

    fun getUiState(): LiveData<TransientUIState> = uiState

    fun showLoading(isLoading: Boolean) {
        uiState.value = TransientUIState.LoadingUIState(isLoading)
    }

    fun showDisplayData() {
        uiState.value = TransientUIState.DisplayDataUIState
    }

    fun loadChecklistItem() {
        // Skips the fetch when adding a new item or when an item is already held, so a repeated
        // call does not refetch; in every branch the state ends at display data.
        if (checklistItemId != -1L && checklistItemEvent.value == null) {
            showLoading(true)
            checklistItemRepository.getItem(checklistItemId)
                .scheduleSingleOn(schedulerProvider)
                .subscribe {
                    checklistItemEvent.value = it
                    // The stored parent id replaces whatever checklistId was passed in, keeping
                    // delete and navigation pointed at the item's own checklist.
                    setChecklistId(it.checklistId)
                    showDisplayData()
                }.also { addDisposable(it) }
        } else {
            showDisplayData()
        }
    }

    /**
     * New items are never default and start incomplete, stamped with the current time from
     * dateHelper and attached to the current checklistId.
     */
    fun addChecklistItem(checklistItemName: String, checklistItemDescription: String) {
        if (isValidInput(checklistItemName, checklistItemDescription)) {
            val checklistItem = ChecklistItem(
                checklistId = checklistId,
                name = checklistItemName,
                description = checklistItemDescription,
                creationDate = dateHelper.getNow(),
                isDefault = false,
                isCompleted = false
            )
            checklistItemRepository.insertItem(checklistItem)
                .scheduleSingleOn(schedulerProvider)
                .doAfterTerminate {
                    navigationAction.value = createNavigationAction()
                }
                .subscribe {
                    // The emitted value is passed on as the new item's id for the create event.
                    trackItemDetails(it)
                }.also { addDisposable(it) }
        }
    }

    fun setChecklistId(id: Long) {
        checklistId = id
    }

    /**
     * Records an item delete; called at the end of deleteChecklistItem.
     */
    fun trackChecklistView() {
        checklistItemsAnalytics.trackItemDelete()
    }

    fun trackItemDetails(checklistItemId: Long) {
        checklistItemsAnalytics.trackItemCreate(checklistItemId)
    }

    fun trackItemSelected(checklistItemId: Long) {
        checklistItemsAnalytics.trackItemEdit(checklistItemId)
    }
}
