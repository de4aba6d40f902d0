/*
 * Loads transfer info for the selected booking and an optional date, maps it into details, and
 * exposes the details and the loading or error state as LiveData. Loading starts in init, which
 * resolves the booking at once, so a missing booking makes construction throw
 * IllegalStateException. The view observes details and uiState and may call loadDetails again or
 * call trackView.
 */
package com.valraren.tda.components.transfer.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.base.viewmodel.DisposableViewModel
import com.valraren.tda.compkit.extensions.networkErrorOrDefault
import com.valraren.tda.compkit.extensions.scheduleSingleOn
import com.valraren.tda.components.excursions.models.ErrorState
import com.valraren.tda.components.excursions.models.TransientUIState
import com.valraren.tda.components.transfer.analytics.TransferInfoAnalytics
import com.valraren.tda.components.transfer.mapper.TransferInfoMapper
import com.valraren.tda.components.transfer.repository.TransferInfoRepository
import com.valraren.tda.components.transfer.uimodels.TransferInformationDetailsUiModel
import com.valraren.tda.data.auth.BookingIdentifier
import com.valraren.tda.data.auth.BookingProvider

class TransferInfoViewModel(
    private val transferDate: String?,
    private val bookingProvider: BookingProvider,
    private val schedulerProvider: SchedulerProvider,
    private val repository: TransferInfoRepository,
    private val mapper: TransferInfoMapper,
    private val analytics: TransferInfoAnalytics
) : DisposableViewModel() {

    private val detailsLiveData = MutableLiveData<TransferInformationDetailsUiModel>()
    private val uiStateLiveData = MutableLiveData<TransientUIState>()
    /**
     * Resolved on first use and kept afterwards; because init calls loadDetails, that first use
     * happens during construction.
     */
    private val bookingIdentifierLazy = lazy {
        bookingProvider.getSelectedBooking()
            ?: throw IllegalStateException(
                "Cannot display TransferDetails information without a bookingIdentifier!"
            )
    }

    val details: LiveData<TransferInformationDetailsUiModel>
        get() = detailsLiveData
    val uiState: LiveData<TransientUIState>
        get() = uiStateLiveData
    private val bookingIdentifier: BookingIdentifier
        get() = bookingIdentifierLazy.value

    init {
        loadDetails()
    }

    /**
     * Each call starts a new request and hands its subscription to addDisposable; for a failed
     * request, uiState receives LoadingUIState(true), then LoadingUIState(false), then the error.
     */
    fun loadDetails() {
        // transferDate may be null and is passed as it is. Loading is set true on subscribe and
        // false in doOnEvent, before either the success or error state is published.
        repository.getTransferInfo(bookingIdentifier.reservationCode, transferDate)
            .scheduleSingleOn(schedulerProvider)
            .doOnSubscribe { updateLoading(true) }
            .doOnEvent { _, _ -> updateLoading(false) }
            .subscribe(
                {
                    // Only a successful response reaches this point, and the mapped result
                    // replaces any details published earlier.
                    detailsLiveData.value = mapper.buildDetails(it)
                },
                { throwable ->
                    handleError(throwable)
                }
            )
            .also { addDisposable(it) }
    }

    /**
     * A 204 status maps an empty list, so the view gets details built from no items and uiState
     * stays at LoadingUIState(false); any other status publishes a full-screen error with retry
     * that carries the same network error.
     */
    private fun handleError(throwable: Throwable) {
        // 204 (no content) shows empty details instead of an error
        if (throwable.networkErrorOrDefault().status == 204) {
            detailsLiveData.value = mapper.buildDetails(listOf())
        } else {
            uiStateLiveData.value = TransientUIState.ErrorUIState(
                ErrorState.FullScreenNetworkErrorWithRetry(
                    throwable.networkErrorOrDefault()
                )
            )
        }
    }

    private fun updateLoading(isLoading: Boolean) {
        uiStateLiveData.value = TransientUIState.LoadingUIState(isLoading)
    }

    /**
     * Only forwards to analytics, so the caller decides when a screen view is recorded.
     */
    fun trackView() {
        analytics.trackScreen()
    }
}
