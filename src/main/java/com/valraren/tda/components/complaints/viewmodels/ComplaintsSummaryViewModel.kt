/*
 * Backs the summary of the issues a user has gathered for a complaint. The extras are held in a
 * var: deleteIssue replaces them with a shortened copy and recomputes screenState. addIssue,
 * editIssue and submit pass the current extras to the next screen through the route factory, so
 * deletions made here carry forward. The other methods only send analytics events or navigate
 * home.
 */
package com.valraren.tda.components.complaints.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.valraren.tda.components.complaints.analytics.ComplaintsAnalytics
import com.valraren.tda.components.complaints.data.ComplaintsFragmentExtras
import com.valraren.tda.components.complaints.data.ComplaintsSummaryScreenState
import com.valraren.tda.core.routes.factory.RouteFactory

class ComplaintsSummaryViewModel (
    private val reservationCode: String?,
    private var extras: ComplaintsFragmentExtras,
    private val routeFactory: RouteFactory,
    private val analytics: ComplaintsAnalytics
) : ViewModel() {

    private val _screenState: MutableLiveData<ComplaintsSummaryScreenState> = MutableLiveData()
    val screenState: LiveData<ComplaintsSummaryScreenState> get() = _screenState

    init {
        refreshScreenState()
    }

    /**
     * Chooses the state from the issue count, with each issue reduced to its area and category
     * values. For example, 0 issues give Empty, 3 give Available with three pairs, and exactly
     * MAX_ISSUES (5) gives Full.
     */
    private fun refreshScreenState() {
        val preferredIssuesCount = extras.issues.size
        val preferredIssues = extras.issues.map {
            Pair(it.areaValue, it.categoryValue)
        }
        when {
            preferredIssuesCount ==  0 ->
                _screenState.value = ComplaintsSummaryScreenState.Empty
            preferredIssuesCount != MAX_ISSUES
                                                -> {
                _screenState.value =
                    ComplaintsSummaryScreenState.Available(preferredIssues)
            }
            else -> {
                _screenState.value = ComplaintsSummaryScreenState.Full(preferredIssues)
            }
        }
    }

    fun addIssue() {
        analytics.complaintManagement("add_new_issue")
        routeFactory.launchComplaintReview(
            reservationCode,
            extras.copy(isFromSummary = true)
        )
    }

    /**
     * itemPosition goes into the copy as editPosition, alongside isFromSummary, for the review
     * screen to use.
     */
    fun editIssue(itemPosition: Int) {
        analytics.complaintManagement("edit_issue")
        routeFactory.launchComplaintReview(
            reservationCode,
            extras.copy(isFromSummary = true, editPosition =  itemPosition)
        )
    }

    /**
     * removeAt throws IndexOutOfBoundsException when itemPosition is outside the list. The list is
     * copied first, so the previous extras object is left unchanged.
     */
    fun deleteIssue(itemPosition: Int) {
        val list = extras.issues.toMutableList()
        list.removeAt(itemPosition)
        extras = extras.copy(issues = list)
        analytics.complaintManagement("complaint_delete_intent")
        refreshScreenState()
    }

    fun openHome(){
        routeFactory.launchReservationDetails(reservationCode)

    }

    fun submit() {
        analytics.trackComplaintCompletion(extras.issues.size)
        routeFactory.launchComplaintDetails(reservationCode, extras)
    }

    fun trackInput(input: String) {
        analytics.trackComplaintSummaryPush(input)

    }

    fun trackCancel() {
        analytics.trackComplaintSummaryBack()

    }

    fun trackBack(){
        analytics.complaintSummary()
    }

    companion object {
        private const val MAX_ISSUES = 5
    }

}
