/*
 * Submits an issue report through the interactor and turns the Rx lifecycle into
 * ReportIssueUiState values for the view. Subscribing emits loading, a terminal event emits
 * success or error, and finishing clears loading. The subscription goes into the base class's
 * disposables.
 */
package com.valraren.tda.components.appinformation.viewmodel

import androidx.lifecycle.LiveData
import com.valraren.tda.R
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.base.viewmodel.DisposableViewModel
import com.valraren.tda.compkit.extensions.scheduleCompletableOn
import com.valraren.tda.compkit.utils.SingleLiveEvent
import com.valraren.tda.components.appinformation.data.ReportIssue
import com.valraren.tda.components.appinformation.data.ReportIssueUiState
import com.valraren.tda.components.appinformation.interactor.ReportIssueInteractor

class ReportIssueViewModel(private val schedulerProvider: SchedulerProvider,
                           private val reportIssueInteractor: ReportIssueInteractor
) : DisposableViewModel() {

    /**
     * Private and mutable so that only this class pushes states, while views observe it through
     * getUiState.
     */
    private val uiState = SingleLiveEvent<ReportIssueUiState>()
    fun getUiState(): LiveData<ReportIssueUiState> = uiState


    fun submitReport(reportIssue: ReportIssue) {
        // Because doFinally runs after the downstream callbacks, a successful call emits
        // Loading(true), then Success, then Loading(false). A failure emits Error in place of
        // Success.
        reportIssueInteractor.reportIssue(reportIssue)
            .scheduleCompletableOn(schedulerProvider)
            .doOnSubscribe { emitLoading(true) }
            .doFinally { emitLoading(false) }
            .subscribe({ emitSuccess() }, { emitError() })
            .let { addDisposable(it) }
    }

    private fun emitLoading(isLoading: Boolean){
        uiState.value = ReportIssueUiState.Loading(isLoading)
    }

    /**
     * The throwable is discarded, so every failure shows the same title and subtitle.
     */
    private fun emitError() {
        uiState.value = ReportIssueUiState.Error(
            R.string.app_info_submission_error_title,
            R.string.app_info_submission_error_subtitle
        )
    }

    private fun emitSuccess() {
        uiState.value = ReportIssueUiState.Success(R.string.app_info_submission_success)
    }


    fun onReset() {

    }
}
