/*
 * Loads the details for one item and publishes loading, display, empty or retry-error states
 * through uiState. loadDetails fetches a cyrovia list paired with a booking identifier. A
 * non-empty result is tracked, mapped and stored in mappedData by updateState, while an empty
 * result or any failure becomes the full-screen retry error. Views can read mappedData when
 * uiState changes to display, so updateState writes both. openLink and clearCachedItem do not
 * touch the loading state.
 */
package com.valraren.tda.components.cyrovia.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.valraren.network.models.response.booking.garda.cyrovia.Ancillary
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.base.viewmodel.DisposableViewModel
import com.valraren.tda.compkit.extensions.networkErrorOrDefault
import com.valraren.tda.compkit.extensions.scheduleSingleOn
import com.valraren.tda.components.cyrovia.analytics.CyroviaAnalytics
import com.valraren.tda.components.cyrovia.interactor.CyroviaDetailInteractor
import com.valraren.tda.components.cyrovia.mappers.CyroviaDetailMapper
import com.valraren.tda.components.cyrovia.uimodels.containers.CyroviaDetailsMappedData
import com.valraren.tda.components.cyrovia.uimodels.containers.CyroviaDetailsRawData
import com.valraren.tda.components.excursions.models.ErrorState
import com.valraren.tda.components.excursions.models.TransientUIState
import com.valraren.tda.core.errors.NetworkError
import com.valraren.tda.core.routes.factory.RouteFactory
import com.valraren.tda.core.routes.iab.IabBuilder
import com.valraren.tda.data.auth.BookingIdentifier

class AncillaryDetailViewModel(
    private val interactor: CyroviaDetailInteractor,
    private val scheduleProvider: SchedulerProvider,
    private val routeFactory: RouteFactory,
    private val iabBuilder: IabBuilder,
    private val mapper: CyroviaDetailMapper,
    private val reservationCode: String?,
    private val cyroviaAnalytics: CyroviaAnalytics
) : DisposableViewModel() {

    private val state: MutableLiveData<TransientUIState> = MutableLiveData()
    val uiState: LiveData<TransientUIState>
        get() = state

    /**
     * Last mapped result, null until a non-empty response is mapped and replaced by each later
     * one; errors leave it unchanged.
     */
    var mappedData: CyroviaDetailsMappedData? = null

    /**
     * Every failure, whatever its status, goes to the full-screen retry error; no status leads to
     * the empty state here.
     */
    fun handleError(throwable: Throwable) {
        showError(throwable.networkErrorOrDefault())
    }

    /**
     * first is the cyrovia list and second is the booking identifier. An empty list gets the
     * retry screen, using the default error from a bare Throwable. Analytics are tracked only for
     * a non-empty response, before mapping.
     */
    fun handleResponse(response: Pair<List<Ancillary>, BookingIdentifier>, itemId: String) {
        if (response.first.isNotEmpty()) {
            val detailsRawData = CyroviaDetailsRawData(response.first)
            cyroviaAnalytics.trackAncillaryScreen(response.second.toMap(), itemId, detailsRawData)
            updateState(mapper.mapToMappedData(itemId, detailsRawData.cyroviaDetails))
        } else {
            showError(Throwable().networkErrorOrDefault())
        }
    }

    fun loadDetails(itemId: String) {
        addDisposable(
            interactor.fetchCyroviaDetail(
                reservationCode
            ).scheduleSingleOn(scheduleProvider)
                .doOnSubscribe { state.value = TransientUIState.LoadingUIState(true) }
                .subscribe(
                    { response ->
                        handleResponse(response, itemId)
                    },
                    {
                        handleError(it)
                    }
                )
        )
    }

    private fun updateState(response: CyroviaDetailsMappedData?) {
        // Set before state so an observer reacting to the new state already reads this result.
        mappedData = response
        state.value =
            if (response?.list?.isEmpty() == true) {
                TransientUIState.ErrorUIState(ErrorState.EmptyState())
            } else {
                TransientUIState.DisplayDataUIState
            }
    }

    fun openLink(
        linkUrl: String,
        title: String,
        action: String?,
        headers: Map<String, String>?,
        body: String?,
        style: String?
    ) {
        // Builds the in-app browser page from the given arguments and hands it to the route
        // factory to open.
        routeFactory.launchIabPage(
            iabBuilder.buildIab(
                linkUrl,
                title,
                action, false, headers, body, style
            )
        )
    }

    private fun showError(error: NetworkError) {
        state.value = TransientUIState.ErrorUIState(ErrorState.FullScreenNetworkErrorWithRetry(error))
    }

    /**
     * Only reports a detail event for itemId; mappedData and uiState are left unchanged.
     */
    fun clearCachedItem(itemId: String) {
        cyroviaAnalytics.trackDetailEvent(itemId)
    }
}
