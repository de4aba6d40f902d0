/*
 * Submits a hotel check-in once for a booking and exposes the outcome as a TransientUIState
 * through getUiState. The four check-in values come from the constructor arguments or, when an
 * argument is null, from the SavedStateHandle, and init writes the resolved values back so a
 * recreated instance can find them. loadData sends those values to the repository. handleSuccess
 * or handleError then turns the reply into a display, submit-error, full-screen-retry or
 * general-error state, recording analytics along the way. navigateBack and trackScreenExit only
 * touch analytics and routing.
 */
package com.valraren.tda.components.hotel.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.valraren.network.models.response.checkin.submit.validErrorCode
import com.valraren.network.models.response.checkin.submit.validErrorStatus
import com.valraren.tda.R
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.base.viewmodel.DisposableViewModel
import com.valraren.tda.compkit.extensions.scheduleSingleOn
import com.valraren.tda.components.excursions.models.ErrorState
import com.valraren.tda.components.excursions.models.TransientUIState
import com.valraren.tda.components.hotel.analytics.HotelCheckInAnalytics
import com.valraren.tda.components.hotel.repository.HotelCheckInRepository
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.core.routes.factory.RouteFactory
import com.valraren.tda.data.models.error.NetworkErrorModel
import com.valraren.tda.data.models.hotel.HotelCheckInSubmit

class HotelCheckInSubmitViewModel(
    private val bookingIdArg: String?,
    private val cmdIdArg: String?,
    private val leadPaxLastNameArg: String?,
    private val arrivalDateArg: String?,
    private val schedulerProvider: SchedulerProvider,
    private val hotelCheckInRepository: HotelCheckInRepository,
    private val routeFactory: RouteFactory,
    private val stringProvider: StringProvider,
    private val savedState: SavedStateHandle,
    private val hotelCheckInAnalytics: HotelCheckInAnalytics
) : DisposableViewModel() {

    /**
     * Stays null until a submission finishes. hasResult reads it so loadData can skip work that
     * already has an outcome.
     */
    private val uiState = MutableLiveData<TransientUIState>()
    val getUiState: LiveData<TransientUIState>
        get() = uiState

    // Missing arguments fall back to the values kept in the saved state.
    val checkInSubmitArrivalDate: String
        get() = arrivalDateArg ?: savedState[BUNDLE_ARRIVAL_DATE] ?: ""
    val checkInSubmitBookingId: String
        get() = bookingIdArg ?: savedState[BUNDLE_BOOKING_ID] ?: ""
    val checkInSubmitCmdId: String
        get() = cmdIdArg ?: savedState[BUNDLE_CMD_ID] ?: ""
    val checkInSubmitLeadPaxLastName: String
        get() = leadPaxLastNameArg ?: savedState[BUNDLE_LEAD_PAX_LAST_NAME] ?: ""

    /**
     * Without reload, the call is skipped when a display or error state is already set or
     * hasActiveDisposables reports true, so repeated calls do not resubmit. With reload = true the
     * guard is bypassed and a retry is tracked before submitting again. For example, a first call
     * submits, a second plain call returns at once, and loadData(true) submits anew.
     */
    fun loadData(reload: Boolean = false) {
        if ((hasResult() || hasActiveDisposables()) && !reload) {
            return
        } else if (reload) {
            hotelCheckInAnalytics.trackCheckInRetry()
        }

        // A value missing from both the argument and the saved state is sent as an empty string.
        val disposable = hotelCheckInRepository.submitCheckIn(
            checkInSubmitBookingId,
            checkInSubmitCmdId,
            checkInSubmitLeadPaxLastName,
            checkInSubmitArrivalDate
        )
            .scheduleSingleOn(schedulerProvider)
            .subscribe(::handleSuccess, ::handleError)
        // The subscription is handed to DisposableViewModel, whose hasActiveDisposables check
        // guards loadData.
        addDisposable(disposable)
    }

    /**
     * Only errors whose status is in validErrorStatus and whose code is in validErrorCode become a
     * tracked SubmitError. Any other error becomes a full-screen retry state and records no
     * analytics. For example, if both lists hold a given status and code 107, the result carries
     * the canceled-reservation text plus the server message, and RESERVATION_CANCELLED is tracked.
     */
    private fun NetworkErrorModel.toErrorUiState(): TransientUIState.ErrorUIState {
        return if (isValidError(status, code)) {
            trackError(code)
            // A listed code other than the two named constants has no local message, so the first
            // text is empty.
            TransientUIState.ErrorUIState(ErrorState.HotelCheckInError.SubmitError(
                errorMessageFor(code).orEmpty(),
                message.orEmpty()
            ))
        } else {
            TransientUIState.ErrorUIState(ErrorState.FullScreenErrorWithRetry(0))
        }
    }

    /**
     * Every code except ERROR_CODE_RESERVATION_CANCELLED is tracked as CANNOT_PROCESS,
     * ERROR_CODE_ERROR_PROVIDER_NOT_ACCESSIBLE included.
     */
    private fun trackError(code: Int) {
        when (code) {
            ERROR_CODE_RESERVATION_CANCELLED -> {
                hotelCheckInAnalytics.trackCheckInSubmit(HotelCheckInAnalytics.CheckInStatus.RESERVATION_CANCELLED)
            }
            else -> {
                hotelCheckInAnalytics.trackCheckInSubmit(HotelCheckInAnalytics.CheckInStatus.CANNOT_PROCESS)
            }
        }
    }

    fun trackScreenExit() {
        hotelCheckInAnalytics.trackSubmissionScreen()
    }

    private fun isValidError(status: Int, code: Int): Boolean {
        return status in validErrorStatus && code in validErrorCode
    }

    /**
     * Returns null for codes without a dedicated string resource.
     */
    private fun errorMessageFor(code: Int): String? {
        return when (code) {
            ERROR_CODE_ERROR_PROVIDER_NOT_ACCESSIBLE -> stringProvider.getString(R.string.hotel_checkin_error_checkdin)
            ERROR_CODE_RESERVATION_CANCELLED -> stringProvider.getString(R.string.hotel_checkin_error_canceled)
            else -> null
        }
    }

    /**
     * A reply that arrives normally can still fail. Only a null error yields DisplayDataUIState
     * and tracks SUCCESSFUL with the passenger count.
     */
    private fun handleSuccess(response: HotelCheckInSubmit) {
        uiState.value = if (response.error == null) {
            hotelCheckInAnalytics.trackCheckInSubmit(
                HotelCheckInAnalytics.CheckInStatus.SUCCESSFUL,
                response.paxCount
            )
            TransientUIState.DisplayDataUIState
        } else {
            response.error.toErrorUiState()
        }
    }

    /**
     * Thrown failures of the submit Single end here. Unlike server error replies, they record no
     * analytics.
     */
    private fun handleError(throwable: Throwable) {
        uiState.value = TransientUIState.ErrorUIState(ErrorState.GeneralError(throwable))
    }

    /**
     * A loading or other state does not count as a result, so loadData may still submit.
     */
    private fun hasResult(): Boolean {
        return uiState.value is TransientUIState.DisplayDataUIState ||
            uiState.value is TransientUIState.ErrorUIState
    }

    /**
     * The restart is tracked before the route is launched.
     */
    fun navigateBack() {
        hotelCheckInAnalytics.trackCheckInRestart()
        this.routeFactory.launchItem(1, null)
    }

    /**
     * Runs after the property declarations, so the getters already combine arguments and saved
     * state. Writing back the resolved values, which may be empty strings, lets an instance
     * recreated with null arguments read them from the handle.
     */
    init {
        savedState[BUNDLE_BOOKING_ID] = checkInSubmitBookingId
        savedState[BUNDLE_CMD_ID] = checkInSubmitCmdId
        savedState[BUNDLE_LEAD_PAX_LAST_NAME] = checkInSubmitLeadPaxLastName
        savedState[BUNDLE_ARRIVAL_DATE] = checkInSubmitArrivalDate
    }

    companion object {
        private const val ERROR_CODE_ERROR_PROVIDER_NOT_ACCESSIBLE = 106
        private const val ERROR_CODE_RESERVATION_CANCELLED = 107
        private const val BUNDLE_BOOKING_ID = "bundle_booking_id"
        private const val BUNDLE_CMD_ID = "bundle_cmd_id"
        private const val BUNDLE_LEAD_PAX_LAST_NAME = "bundle_lead_pax_last_name"
        private const val BUNDLE_ARRIVAL_DATE = "bundle_arrival_date"
    }
}
