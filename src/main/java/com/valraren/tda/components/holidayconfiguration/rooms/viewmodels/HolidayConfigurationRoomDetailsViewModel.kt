/*
 * Loads the details of one room in a selected package through the interactor and exposes them as
 * two LiveData streams: one carries the loaded UI model and one carries the transient loading,
 * data or error state. Each request sets loading on, then the result or error state, then loading
 * off. Only a non-null result is cached and published.
 */
package com.valraren.tda.components.holidayconfiguration.rooms.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.base.viewmodel.DisposableViewModel
import com.valraren.tda.compkit.extensions.networkErrorOrDefault
import com.valraren.tda.compkit.extensions.scheduleSingleOn
import com.valraren.tda.components.excursions.models.ErrorState
import com.valraren.tda.components.excursions.models.TransientUIState
import com.valraren.tda.components.holidayconfiguration.rooms.interactors.HolidayConfigurationRoomDetailsInteractor
import com.valraren.tda.components.holidayconfiguration.rooms.uimodels.HolidayConfigurationRoomDetailUiModel

class HolidayConfigurationRoomDetailsViewModel(
    private val interactor: HolidayConfigurationRoomDetailsInteractor,
    private val schedulerProvider: SchedulerProvider
) : DisposableViewModel() {

    private val uiModelLiveData = MutableLiveData<HolidayConfigurationRoomDetailUiModel>()
    fun getUiModelLiveData() = uiModelLiveData as LiveData<HolidayConfigurationRoomDetailUiModel>

    private val uiStateLiveData = MutableLiveData<TransientUIState>()
    fun getUiStateLiveData() = uiStateLiveData as LiveData<TransientUIState>

    /**
     * Set only by a non-null result, so after an error or a null result it stays null and the next
     * loadDetails call requests again.
     */
    private var currentUiModel: HolidayConfigurationRoomDetailUiModel? = null

    fun loadDetails(selectedPackageId: String, roomIndex: String) {
        // Details are loaded only once; later calls keep the cached result
        if (currentUiModel == null) {
            // doAfterTerminate runs after handleResult or handleError, so the last value in the
            // state stream is LoadingUIState(false). A late observer sees that rather than the
            // data or error state. The subscription is handed to addDisposable from the base
            // class.
            interactor.loadRoomDetails(selectedPackageId, roomIndex)
                .scheduleSingleOn(schedulerProvider)
                .doOnSubscribe { showLoading(true) }
                .doAfterTerminate { showLoading(false) }
                .subscribe(
                    ::handleResult,
                    ::handleError
                ).also { addDisposable(it) }
        }
    }

    /**
     * A null result becomes an empty-state error and leaves the model stream untouched.
     */
    fun handleResult(result: HolidayConfigurationRoomDetailUiModel?) {
        if (result == null) {
            uiStateLiveData.value =
                TransientUIState.ErrorUIState(ErrorState.EmptyState())
        } else {
            uiStateLiveData.value = TransientUIState.DisplayDataUIState
            this.currentUiModel = result
            // The model is posted, so it reaches observers on a later main-thread pass, after the
            // DisplayDataUIState set just above.
            this.uiModelLiveData.postValue(result)
        }
    }

    /**
     * Any failure becomes a full-screen error with retry, built from networkErrorOrDefault on the
     * throwable.
     */
    fun handleError(throwable: Throwable) {
        uiStateLiveData.value = TransientUIState.ErrorUIState(
            ErrorState.FullScreenNetworkErrorWithRetry(
                throwable.networkErrorOrDefault()
            )
        )
    }

    /**
     * Called with true on subscribe and with false after the request terminates.
     */
    fun showLoading(shouldLoad: Boolean) {
        uiStateLiveData.value = TransientUIState.LoadingUIState(shouldLoad)
    }
}
