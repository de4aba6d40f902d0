/*
 * Loads the flight tabs for one booking, maps them to tab models and publishes them with the index
 * of the tab to select, while loading and error states go to uiState. The load starts the first
 * time `tabs` is read. After the directions arrive, a check-in status refresh is started for the
 * same booking. The chosen tab index is kept in the SavedStateHandle, so it can be restored when
 * the model is recreated.
 */
package com.valraren.tda.components.flight.fragments

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import app.parcel.firstNonNull
import com.valraren.tda.R
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.base.viewmodel.DisposableViewModel
import com.valraren.tda.compkit.extensions.networkErrorOrDefault
import com.valraren.tda.compkit.extensions.performLoadingSingle
import com.valraren.tda.compkit.extensions.scheduleAndComplete
import com.valraren.tda.compkit.extensions.scheduleSingleOn
import com.valraren.tda.components.excursions.models.ErrorState
import com.valraren.tda.components.excursions.models.TransientUIState
import com.valraren.tda.components.flight.adapter.FlightTabModel
import com.valraren.tda.components.flight.analytics.FlightAnalytics
import com.valraren.tda.components.flight.interactors.FlightDetailsInteractor
import com.valraren.tda.components.flight.mapper.FlightTabUiMapper

class FlightTabsViewModel(
    private val flightId: String?,
    private val bookingRef: String?,
    private val showTabs: Boolean,
    private val interactor: FlightDetailsInteractor,
    private val schedulerProvider: SchedulerProvider,
    private val analytics: FlightAnalytics,
    private val uiMapper: FlightTabUiMapper,
    private val savedStateHandle: SavedStateHandle
) : DisposableViewModel() {

    private val tabsLiveData = MutableLiveData<Pair<List<FlightTabModel>, Int>>()
    /**
     * Wrapping the LiveData in lazy means loadFlightDirections runs only on the first read of
     * `tabs`, and later reads return the same LiveData. A direct call to loadFlightDirections, for
     * example a retry, starts a new load that posts into the same LiveData.
     */
    private val tabsLazy = lazy {
        loadFlightDirections()
        tabsLiveData
    }
    private val uiStateLiveData = MutableLiveData<TransientUIState>()

    val uiState: LiveData<TransientUIState> get() = uiStateLiveData
    val tabs: LiveData<Pair<List<FlightTabModel>, Int>> get() = tabsLazy.value

    /**
     * Null until selectTab stores a value under SELECTED_TAB_INDEX, or if selectTab stored null.
     */
    val selectedTabIndex: Int? get() = savedStateHandle.get<Int>(SELECTED_TAB_INDEX)

    private fun showError(throwable: Throwable) {
        // An IllegalArgumentException, such as the missing booking ref case, gets a full-screen
        // error with only a back button. Any other throwable gets a network error screen with
        // retry, built from networkErrorOrDefault.
        uiStateLiveData.value = when (throwable) {
            is IllegalArgumentException ->
                TransientUIState.ErrorUIState(
                    ErrorState.FullScreenErrorWithNavBack(R.string.core_back_button)
                )
            else ->
                TransientUIState.ErrorUIState(
                ErrorState.FullScreenNetworkErrorWithRetry(
                    throwable.networkErrorOrDefault()
                )
            )
        }
    }

    /**
     * Called from doOnSuccess, so the check-in refresh starts only after the directions load has
     * succeeded, and it uses the same showTabs and flightId values.
     */
    private fun loadCheckIn(bookingRef: String) {
        interactor
            .updateCheckIn(showTabs, bookingRef, flightId)
            .scheduleAndComplete(schedulerProvider)
    }

    fun loadFlightDirections() {
        // A booking ref is required to load anything, while flightId may be null and is passed
        // through to the interactor and the mapper.
        if (bookingRef != null) {
            interactor
                .loadFlightDirections(showTabs, bookingRef, flightId)
                .map { directions ->
                    uiMapper.buildTabs(directions, flightId = flightId, bookingRef = bookingRef)
                }
                .doOnSuccess { loadCheckIn(bookingRef) }
                .scheduleSingleOn(schedulerProvider)
                .performLoadingSingle(uiStateLiveData, TransientUIState.toggleLoading)
                .subscribe({ (flightTabs, selectedPosition) ->
                    uiStateLiveData.value = TransientUIState.DisplayDataUIState
                    // The index saved by selectTab and the mapper's selectedPosition are combined
                    // through firstNonNull. The result is published together with the tabs as one
                    // pair.
                    val position = selectedTabIndex.firstNonNull(selectedPosition)
                    tabsLiveData.value = flightTabs to position
                }, { throwable ->
                    showError(throwable)
                }).addToDisposables()
        } else {
            // No request is made here. The error is built locally so that showError picks the
            // back-navigation screen rather than the retry screen.
            showError(IllegalArgumentException("Booking ref cannot be null from deeplink"))
        }
    }

    fun selectTab(tabPosition: Int?, tabText: String?) {
        // Storing a null tabPosition clears the saved choice, so selectedTabIndex returns null
        // again.
        savedStateHandle.set<Int>(SELECTED_TAB_INDEX, tabPosition)
        analytics.trackFlightDetailsTab(tabText)
    }

    fun trackScreen() {
        analytics.trackFlightDetailsLoad(showTabs)
    }

    companion object {
        /**
         * Key under which the selected tab index is stored in the SavedStateHandle.
         */
        const val SELECTED_TAB_INDEX = "SELECTED_TAB_INDEX"
    }
}
