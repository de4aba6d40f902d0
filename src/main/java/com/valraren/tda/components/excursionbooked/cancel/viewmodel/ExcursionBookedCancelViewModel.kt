/*
 * Drives the excursion cancellation screen: loadItems reads the locally stored order for the given
 * items and maps it into view models, and cancelBooking sends the cancellation for the same items
 * to the repository. Both run as Rx streams registered through addDisposable and report through
 * four private MutableLiveData fields that are exposed read-only. Failures become TransientUIState
 * errors, while a successful cancellation records analytics and routes to the booking details.
 */
package com.valraren.tda.components.excursionbooked.cancel.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.valraren.tda.R
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.base.viewmodel.DisposableViewModel
import com.valraren.tda.compkit.extensions.networkErrorOrDefault
import com.valraren.tda.compkit.extensions.scheduleCompletableOn
import com.valraren.tda.compkit.extensions.scheduleSingleOn
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.excursionbooked.analytics.ExcursionBookedAnalytics
import com.valraren.tda.components.excursionbooked.cancel.mapper.ExcursionBookedCancelMapper
import com.valraren.tda.components.excursionbooked.repository.ExcursionBookedRepository
import com.valraren.tda.components.excursions.models.ErrorState
import com.valraren.tda.components.excursions.models.TransientUIState
import com.valraren.tda.core.routes.factory.RouteFactory

/**
 * ViewModel for the excursion cancellation screen.
 *
 * @property orderUuid the order UUID.
 * @property excursionId the excursion ID.
 * @property items the excursion order items to cancel.
 * @property analytics the excursion booked analytics tracker.
 * @property repository the excursion booked repository.
 * @property schedulerProvider the scheduler provider.
 * @property mapper the cancellation screen mapper.
 * @property routeFactory the route factory.
 */
class ExcursionBookedCancelViewModel(
    private val orderUuid: String,
    private val excursionId: String,
    private val items: List<String>,
    private val analytics: ExcursionBookedAnalytics,
    private val repository: ExcursionBookedRepository,
    private val schedulerProvider: SchedulerProvider,
    private val mapper: ExcursionBookedCancelMapper,
    private val routeFactory: RouteFactory
) : DisposableViewModel() {

    /**
     * True while a load or cancel request runs; doFinally clears it for loads, but for
     * cancellations only onCancelFailed sets it back to false.
     */
    private val loading = MutableLiveData<Boolean>()
    private val transientUiState = MutableLiveData<TransientUIState>()
    private val itemViewModels = MutableLiveData<List<BaseViewModel>>()
    /**
     * Set true when a cancellation subscribes; only onCancelFailed resets it.
     */
    private val cancelling = MutableLiveData<Boolean>()

    /**
     * Loads the booking data and builds the view models.
     */
    fun loadItems() {
        // The order is read from local storage, not fetched; doFinally clears loading after
        // success or error, and each successful result replaces the whole item list.
        addDisposable(
            repository.getExcursionOrderFromLocal(orderUuid, excursionId, items)
                .scheduleSingleOn(schedulerProvider)
                .doOnSubscribe { loading.setValue(true) }
                .doFinally { loading.setValue(false) }
                .map(mapper::buildViewModels)
                .subscribe({ viewModels -> itemViewModels.setValue(viewModels) }, ::onLoadFailed)
        )
    }

    /**
     * Executes the cancellation request.
     */
    fun cancelBooking() {
        // Uses the orderUuid, excursionId and items given at construction, so the set being
        // cancelled is fixed for this ViewModel.
        addDisposable(
            repository.cancelExcursionOrder(orderUuid, excursionId, items)
                .scheduleCompletableOn(schedulerProvider)
                .doOnSubscribe {
                    loading.setValue(true)
                    cancelling.setValue(true)
                }
                .subscribe(this::onCancelSucceeded) { onCancelFailed() }
        )
    }

    /**
     * Read-only views of the private MutableLiveData fields, so only this class can set values.
     */
    val itemsLiveData: LiveData<List<BaseViewModel>> get() = itemViewModels
    val loadingLiveData: LiveData<Boolean> get() = loading
    val cancellingLiveData: LiveData<Boolean> get() = cancelling
    val transientUiStateLiveData: LiveData<TransientUIState> get() = transientUiState

    /**
     * The throwable is ignored: any cancel error shows the same fixed message string, after both
     * flags are reset to false.
     */
    private fun onCancelFailed() {
        loading.setValue(false)
        cancelling.setValue(false)
        transientUiState.setValue(
            TransientUIState.ErrorUIState(
                ErrorState.TransientError(R.string.excursions_booking_details_cancel_error)
            )
        )
    }

    /**
     * Records the cancellation before routing to the details of the same order and excursion;
     * loading and cancelling are left true.
     */
    private fun onCancelSucceeded() {
        analytics.trackCancelBooking()
        routeFactory.launchExcursionBookedDetails(orderUuid, excursionId)
    }

    /**
     * Unlike cancel errors, load errors become a full-screen retry state built from
     * networkErrorOrDefault; loading is already reset by doFinally in loadItems.
     */
    private fun onLoadFailed(throwable: Throwable) {
        transientUiState.setValue(
            TransientUIState.ErrorUIState(
                ErrorState.FullScreenNetworkErrorWithRetry(throwable.networkErrorOrDefault())
            )
        )
    }
}
