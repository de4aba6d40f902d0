/*
 * Drives the screen that sends a complaint. On creation it either restores a saved outcome or
 * starts a submission, and it exposes the result as a TransientUIState. The interactor's
 * Completable is scheduled through the scheduler provider and ends in handleSuccess or
 * handleError. Each of those sets the UI state, the submitted flag and the saved status, so a
 * recreated instance shows the same result instead of sending again.
 */
package com.valraren.tda.components.complaints.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.base.viewmodel.DisposableViewModel
import com.valraren.tda.compkit.extensions.scheduleCompletableOn
import com.valraren.tda.components.complaints.analytics.ComplaintsAnalytics
import com.valraren.tda.components.complaints.data.ComplaintsFragmentExtras
import com.valraren.tda.components.complaints.interactors.ComplaintsSubmitInteractor
import com.valraren.tda.components.excursions.models.ErrorState
import com.valraren.tda.components.excursions.models.TransientUIState
import com.valraren.tda.core.routes.factory.RouteFactory

class ComplaintsSubmitViewModel(
    private val savedStateHandle: SavedStateHandle,
    private val reservationCode: String?,
    private val interactor: ComplaintsSubmitInteractor,
    private val schedulerProvider: SchedulerProvider,
    private val routeFactory: RouteFactory,
    private val extras: ComplaintsFragmentExtras,
    private val analytics: ComplaintsAnalytics
): DisposableViewModel() {

    // true after a failed submission, reset once a submission succeeds
    private var submitted = false

    private val _uiState: MutableLiveData<TransientUIState> = MutableLiveData()
    val uiState: LiveData<TransientUIState> get() = _uiState

    init {
        // A new submission starts only when no status was stored, as on a first creation, so
        // recreating the screen after a success or failure does not send the complaint twice.
        when (savedStateHandle.get<ComplaintsSubmitStatus>(SCREEN_STATE)) {
            ComplaintsSubmitStatus.SUCCESS -> handleSuccess()
            ComplaintsSubmitStatus.ERROR -> handleError()
            else -> submit()
        }
    }

    /**
     * Returns false only while the last attempt has failed.
     */
    fun isNotErrored(): Boolean {
        return !submitted
    }

    /**
     * The default argument lets init call this without an error, and the throwable is never read.
     * The retry action calls submit again. Storing ERROR lets a recreated view model restore this
     * screen.
     */
    fun handleError(throwable: Throwable = Throwable()) {
        _uiState.value = TransientUIState.ErrorUIState(
            ErrorState.FullScreenNetworkErrorAndRetryWith {
                submit()
            }

        )
        submitted = true
        savedStateHandle[SCREEN_STATE] = ComplaintsSubmitStatus.ERROR
    }

    fun handleSuccess() {
        _uiState.value = TransientUIState.DisplayDataUIState
        analytics.submitComplaint()
        submitted = false
        savedStateHandle[SCREEN_STATE] = ComplaintsSubmitStatus.SUCCESS

    }

    /**
     * Sends the user info, issues, file keys and file names taken from the extras.
     */
    fun submit() {
        interactor.submit(extras.userInfo, extras.issues, extras.filesKeys, extras.filesNames)
            .scheduleCompletableOn(schedulerProvider)
            .subscribe(::handleSuccess, ::handleError)
            .addToDisposables()
    }

    fun openReservation() {
        routeFactory.launchReservationDetails(reservationCode)
    }

    fun trackDismiss() {
        analytics.complaintSubmission()
    }

    // Enum used to store screen state
    enum class ComplaintsSubmitStatus{SUCCESS, ERROR}
    companion object {
        /**
         * Key under which the ComplaintsSubmitStatus enum is kept in the SavedStateHandle.
         */
        private const val SCREEN_STATE = "screen_state"
    }
}
