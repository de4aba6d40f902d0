/*
 * Drives the create, rename and delete screens for a single checklist. Each write goes to
 * ChecklistRepository through scheduleAndComplete, is reported to analytics, and then pushes a
 * navigation action through navigationActions for the screen to follow. None of these steps waits
 * for the repository work to finish before navigating. The checklist being edited is exposed as
 * LiveData chosen once at construction from checklistId.
 */
package com.valraren.tda.components.checklist.viewmodels.list

import android.annotation.SuppressLint
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.util.date.DateHelper
import com.valraren.tda.compkit.base.navigation.BaseNavigationAction
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.extensions.scheduleAndComplete
import com.valraren.tda.components.checklist.analytics.ChecklistAnalytics
import com.valraren.tda.components.checklist.navigation.ChecklistItems
import com.valraren.tda.components.checklist.navigation.ChecklistsList
import com.valraren.tda.components.checklist.repository.ChecklistRepository
import com.valraren.tda.data.auth.BookingProvider
import com.valraren.tda.data.models.checklist.Checklist

@SuppressLint("CheckResult")
class ChecklistOperationsViewModel internal constructor(
    private val schedulerProvider: SchedulerProvider,
    private val checklistRepository: ChecklistRepository,
    private val bookingProvider: BookingProvider,
    private val minInputLength: Int,
    private val maxInputLength: Int,
    private val checklistAnalytics: ChecklistAnalytics,
    checklistId: Long,
    private val dateHelper: DateHelper
) : ViewModel() {
    /**
     * This is fixed during construction. For -1L it is a MutableLiveData that is never set, so
     * observers of a new checklist receive nothing.
     */
    val checklist: LiveData<Checklist?> = loadChecklist(checklistId)

    private val _navigationActions = MutableLiveData<BaseNavigationAction>()
    val navigationActions: LiveData<BaseNavigationAction> get() = _navigationActions

    /**
     * Lazy, so the booking is looked up only on the first valid createChecklist. Rename and delete
     * work without a selected booking. If no booking is selected at that moment, createChecklist
     * throws IllegalStateException.
     */
    private val bookingIdentifier by lazy {
        bookingProvider.getSelectedBooking()
            ?: throw IllegalStateException("Cannot create checklist without a currentBooking!")
    }

    /**
     * The range is inclusive on both ends and counts UTF-16 chars. For example, with bounds 3..20,
     * "ab" fails while "abc" and a 20-char name pass.
     */
    fun isNameValid(newChecklistName: String) =
        newChecklistName.length in minInputLength..maxInputLength

    /**
     * The delete runs on the scheduler while analytics and navigation fire immediately, so the
     * list screen may open before the row is gone.
     */
    fun deleteChecklist(checklistId: Long) {
        checklistRepository
            .deleteChecklist(checklistId)
            .scheduleAndComplete(schedulerProvider)
        checklistAnalytics.trackDelete()
        _navigationActions.value = ChecklistsList
    }

    // An id of -1 means there is no existing checklist to load
    private fun loadChecklist(checklistId: Long) =
        if (checklistId != -1L) {
            checklistRepository.getChecklistById(checklistId)
        } else {
            MutableLiveData()
        }

    fun onEditChecklistClicked() {
        checklistAnalytics.trackScreen(screenName = "edit_travel_checklist")
    }

    fun onCreateChecklistClicked() {
        checklistAnalytics.trackScreen(screenName = "create_travel_checklist")
    }

    /**
     * An invalid name is ignored silently. Nothing is written, tracked or navigated, so the screen
     * must surface the error itself.
     */
    fun createChecklist(checklistName: String) {
        if (isNameValid(checklistName)) {
            // The creation date is taken from dateHelper at the moment of the call.
            checklistRepository.createChecklist(
                checklistName = checklistName,
                bookingReservationCode = bookingIdentifier.reservationCode,
                date = dateHelper.now()
            ).scheduleAndComplete(schedulerProvider)
            checklistAnalytics.trackCreate(checklistName)
            _navigationActions.value = ChecklistsList
        }
    }

    fun renameChecklist(checklistId: Long, checklistNewName: String) {
        if (isNameValid(checklistNewName)) {
            checklistRepository.renameChecklist(checklistId, checklistNewName)
                .scheduleAndComplete(schedulerProvider)
            checklistAnalytics.trackEdit(checklistId)
            // After a rename the user is returned to the items screen, using ChecklistItems with
            // its default arguments.
            _navigationActions.value = ChecklistItems()
        }
    }
}
