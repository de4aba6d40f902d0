/*
 * Turns a failure into a transient UI state posted to the given LiveData: a session-expired error
 * produces a dismiss state, and any other error produces an error state carrying the given
 * ErrorState.
 */
package com.valraren.tda.components.holidayconfiguration.auth.events

import androidx.lifecycle.MutableLiveData
import com.valraren.tda.components.excursions.models.ErrorState
import com.valraren.tda.components.excursions.models.TransientUIState
import com.valraren.tda.data.models.error.NetworkErrorModel

class HolidayConfigEventHandler {

    fun handleError(
        throwable: Throwable,
        errorState: ErrorState,
        liveData: MutableLiveData<TransientUIState>
    ) {
        if (isSessionExpiredError(throwable) || shouldDismissError(throwable)) {
            liveData.postValue(TransientUIState.DismissUiState)
        } else {
            liveData.postValue(TransientUIState.ErrorUIState(errorState))
        }
    }

    fun isSessionExpiredError(error: Throwable) =
        error is NetworkErrorModel && error.status == 440

    /**
     * Always false, so only a NetworkErrorModel with status 440 takes the dismiss path.
     */
    fun shouldDismissError(error: Throwable) = false
}
