/*
 * Drives the complaints screen. Creating it loads a booking and a code for the reservation code,
 * and reports loading, display or error states through one LiveData. It also emits the first
 * passenger's name with the code as a separate event. The screen later submits the user info
 * through validateUserInfo. Success tracks analytics and launches the complaint review, while
 * failure shows either an inline post error or a full screen error with retry. Each subscription
 * is added to the base view model's disposables.
 */
package com.valraren.tda.components.complaints.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.valraren.network.models.response.booking.garda.Booking
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.base.viewmodel.DisposableViewModel
import com.valraren.tda.compkit.extensions.networkErrorOrDefault
import com.valraren.tda.compkit.extensions.scheduleCompletableOn
import com.valraren.tda.compkit.extensions.scheduleSingleOn
import com.valraren.tda.compkit.utils.SingleLiveEvent
import com.valraren.tda.components.complaints.analytics.ComplaintsAnalytics
import com.valraren.tda.components.complaints.data.ComplaintsFragmentExtras
import com.valraren.tda.components.complaints.data.ComplaintsUserInfo
import com.valraren.tda.components.complaints.interactors.ComplaintsInteractor
import com.valraren.tda.components.excursions.models.ErrorState.FullScreenNetworkErrorAndRetryWith
import com.valraren.tda.components.excursions.models.ErrorState.PostErrorState
import com.valraren.tda.components.excursions.models.TransientUIState
import com.valraren.tda.components.excursions.models.TransientUIState.DisplayDataUIState
import com.valraren.tda.components.excursions.models.TransientUIState.ErrorUIState
import com.valraren.tda.components.excursions.models.TransientUIState.LoadingUIState
import com.valraren.tda.core.routes.factory.RouteFactory
import java.net.HttpURLConnection

internal class ComplaintsViewModel(
    private val reservationCode: String?,
    private val complaintInteractor: ComplaintsInteractor,
    private val schedulerProvider: SchedulerProvider,
    private val routeFactory: RouteFactory,
    private val analytics: ComplaintsAnalytics
) : DisposableViewModel() {

    /**
     * Single state holder written by both the details load and the validation, so whichever result
     * arrives last decides what the screen shows.
     */
    private val uiState = MutableLiveData<TransientUIState>()

    val getUiState: LiveData<TransientUIState>
        get() = uiState

    private val userInfoEvent = SingleLiveEvent<ComplaintsUserInfo>()

    val getUserInfoEvent: LiveData<ComplaintsUserInfo>
        get() = userInfoEvent

    init {
        // Loading starts during construction, so an observer that attaches later gets the latest
        // state LiveData holds rather than each transition.
        loadDetails()
    }

    /**
     * Loads the customer details.
     *
     *   1. The [complaintInteractor] is asked to load the details;
     *   2. While loading the details we notify the last [TransientUIState] known in [uiState] early with
     *      the new state [LoadingUIState]; and
     *   3. Once we know the result of loading the details we notify the state accordingly.
     *
     * Results for the above details are handled in [handleDetailsSuccess] and [handleDetailsError].
     */
    fun loadDetails() = complaintInteractor.loadBookingAndCode(reservationCode)
        .scheduleSingleOn(schedulerProvider)
        .doOnSubscribe {
            // The state is set on subscription, before the interactor emits, so a retry from the
            // error screen shows loading again.
            uiState.value = LoadingUIState(true)
        }
        .subscribe(::handleDetailsSuccess) {
            // The Throwable is dropped: every load failure becomes a full screen error whose retry
            // calls loadDetails again and adds a new subscription.
            handleDetailsError()
        }.addToDisposables()

    private fun handleDetailsError() {
        postUiState(
            ErrorUIState(
                errorState = FullScreenNetworkErrorAndRetryWith {
                    loadDetails()
                },
            ),
        )
    }

    private fun handleDetailsSuccess(booking: Pair<Booking, String>) {
        // Only the first passenger is used. A null or empty passenger list sends no user info
        // event, yet the state still becomes DisplayDataUIState. Null names become empty strings:
        // a firstName of null with surname S gives ComplaintsUserInfo(code, "", S).
        booking.let { action ->
            action.first.passengers?.firstOrNull()?.let {
                userInfoEvent.value = ComplaintsUserInfo(
                    action.second,
                    it.firstName.orEmpty(),
                    it.surname.orEmpty(),
                )
            }
        }
        postUiState(DisplayDataUIState)
    }

    /**
     * When the validation fails, 400 and 404 errors show a [PostErrorState]; any other error shows a
     * full screen error that retries [validateUserInfo]. The failure is tracked in both cases.
     */
    fun handleValidationError(
        error: Throwable,
        complaintsUserInfo: ComplaintsUserInfo
    ) {
        // A status of 400 or 404 takes the first branch; 500, or any other status, takes the retry
        // branch.
        val httpResponseCode = error.networkErrorOrDefault().status
        if (httpResponseCode == HttpURLConnection.HTTP_BAD_REQUEST || httpResponseCode == HttpURLConnection.HTTP_NOT_FOUND) {
            postUiState(ErrorUIState(errorState = PostErrorState()))
        } else {
            postUiState(
                ErrorUIState(
                    errorState = FullScreenNetworkErrorAndRetryWith {
                        // The retry resubmits the same info object that failed.
                        validateUserInfo(complaintsUserInfo)
                    },
                ),
            )
        }
        analytics.trackRaiseComplaintError()
    }

    fun handleValidationSuccess(userInfo: ComplaintsUserInfo) {
        // Replaces the loading state set by validateUserInfo before the review route is launched
        // with the same reservation code.
        postUiState(DisplayDataUIState)
        analytics.trackRaiseComplaintSuccess()
        routeFactory.launchComplaintReview(reservationCode, ComplaintsFragmentExtras(userInfo))
    }

    fun validateUserInfo(userInfo: ComplaintsUserInfo) {
        userInfo.let {
            // A Completable completes without a value, so `it` in the success lambda is the
            // submitted info captured by let, not a server result.
            complaintInteractor.submitUserInfo(it)
                .scheduleCompletableOn(schedulerProvider)
                .doOnSubscribe { postUiState(LoadingUIState(true)) }
                .subscribe({
                    handleValidationSuccess(it)
                }) {
                    handleValidationError(it, userInfo)
                }
                .addToDisposables()
        }
    }

    /**
     * Public so the screen can set a state directly. It writes LiveData.value, which must be
     * called on the main thread.
     */
    fun postUiState(uiState: TransientUIState) {
        this.uiState.value = uiState
    }

    fun trackPrimaryAction() {
        analytics.trackRaiseComplaintBack()
    }

    fun trackSecondaryAction() {
        analytics.raiseComplaint()
    }
}
