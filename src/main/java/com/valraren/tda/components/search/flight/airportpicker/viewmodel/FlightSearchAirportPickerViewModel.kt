/*
 * Runs the airport picker's search and exposes its results and screen state as LiveData. Queries
 * enter through submitQuery into a relay, are throttled to at most one per 400 ms on
 * debounceScheduler, and each query that gets through calls loadAirports. loadAirports cancels the
 * previous load, shows loading, then publishes either the matching airports with their query or an
 * error state. selectAirport saves a choice through the interactor, and trackPickerShown reports
 * which picker opened.
 */
package com.valraren.tda.components.search.flight.airportpicker.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.jakewharton.rxrelay2.PublishRelay
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.base.viewmodel.DisposableViewModel
import com.valraren.tda.compkit.extensions.scheduleAndComplete
import com.valraren.tda.compkit.extensions.scheduleObservableOn
import com.valraren.tda.compkit.extensions.scheduleSingleOn
import com.valraren.tda.components.excursions.models.ErrorState
import com.valraren.tda.components.excursions.models.TransientUIState
import com.valraren.tda.components.search.common.utils.airportpicker.recursivepicker.nodes.TreeNode
import com.valraren.tda.components.search.flight.airportpicker.analytics.FlightSearchAirportPickerAnalytics
import com.valraren.tda.components.search.flight.airportpicker.interactor.FlightSearchAirportPickerInteractor
import com.valraren.tda.components.search.flight.airportpicker.models.FlightSearchAirportPickerType
import com.valraren.tda.components.search.flight.airportpicker.recursivepicker.nodes.AirportGroupViewModelNodeType
import com.valraren.tda.components.search.flight.common.models.AirportViewModel
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class FlightSearchAirportPickerViewModel(
    private val interactor: FlightSearchAirportPickerInteractor,
    private val flightSearchAirportPickerAnalytics: FlightSearchAirportPickerAnalytics,
    private val schedulerProvider: SchedulerProvider,
    private val debounceScheduler: Scheduler
) : DisposableViewModel() {

    /**
     * Written with LiveData.setValue, so showData, showError and showLoading must run on the main
     * thread.
     */
    private val uiState = MutableLiveData<TransientUIState>()
    /**
     * Each list is paired with the query that produced it, so observers can tell the unfiltered
     * list (empty query) from filtered results.
     */
    private val searchResults = MutableLiveData<Pair<List<TreeNode<AirportGroupViewModelNodeType>>, String>>()
    /**
     * A relay never terminates, so one failed load cannot end the search stream; it only delivers
     * values accepted after a subscriber is attached.
     */
    private val searchSubject = PublishRelay.create<Pair<FlightSearchAirportPickerType, String>>()
    /**
     * Holds only the latest load so the next call can cancel it.
     */
    private var searchDisposable: Disposable? = null

    init {
        // Subscribing at construction means queries submitted from the first moment reach
        // loadAirports instead of being dropped by the relay.
        bindSearchSubject()
    }

    fun showData() {
        uiState.value = TransientUIState.DisplayDataUIState
    }

    fun showError(errorState: ErrorState) {
        uiState.value = TransientUIState.ErrorUIState(errorState)
    }

    fun getSearchResults(): LiveData<Pair<List<TreeNode<AirportGroupViewModelNodeType>>, String>> = searchResults

    fun getUiState(): LiveData<TransientUIState> = uiState

    fun publishAirports(airportsList: List<TreeNode<AirportGroupViewModelNodeType>>, query: String) {
        // For example, an empty list with query "" becomes a general error, because the unfiltered
        // list is expected to have airports, while an empty list for "zzz" becomes the empty
        // state.
        if (airportsList.isEmpty()) {
            if (query.isEmpty()) {
                showError(ErrorState.GeneralError(Throwable("List of airport should not be empty when query is Empty")))
            } else {
                showError(ErrorState.EmptyState())
            }
        } else {
            // The screen is switched to the data state before the new list is posted.
            showData()
            searchResults.value = Pair(airportsList, query)
        }
    }

    fun handleError(throwable: Throwable) {
        showError(ErrorState.GeneralError(throwable))
    }

    // Initialize searchSubject observable chain
    fun bindSearchSubject() {
        // The first query passes at once, then at most one per 400 ms, keeping the newest. Typing
        // "l", "lo", "lon" within 400 ms loads "l" immediately and "lon" when the window ends;
        // "lo" is never searched.
        val searchObservable = searchSubject.throttleLatest(
            400L,
            TimeUnit.MILLISECONDS,
            debounceScheduler
        )
        addDisposable(
            searchObservable
                .scheduleObservableOn(schedulerProvider)
                .subscribe {
                    loadAirports(it.first, it.second)
                }
        )
    }

    /**
     * Each call adds its own subscription to the view model's disposables and cancels the
     * previous load. An empty query loads the unfiltered list.
     */
    fun loadAirports(flightSearchAirportPickerType: FlightSearchAirportPickerType, query: String = "") {
        // Disposing the earlier load keeps a slower, outdated response from overwriting newer
        // results.
        searchDisposable?.dispose()
        val disposable =
            interactor.searchAirports(flightSearchAirportPickerType, query)
                .scheduleSingleOn(schedulerProvider)
                .doOnSubscribe { showLoading() }
                .subscribe(
                    { airportsList ->
                        publishAirports(airportsList, query)
                    },
                    { throwable ->
                        handleError(throwable)
                    }
                )
        searchDisposable = disposable
        addDisposable(disposable)
    }

    /**
     * The outcome of the save is not observed here, and nothing is posted to uiState.
     */
    fun selectAirport(flightSearchAirportPickerType: FlightSearchAirportPickerType, airportViewModel: AirportViewModel) {
        interactor.saveAirport(flightSearchAirportPickerType, airportViewModel)
            .scheduleAndComplete(schedulerProvider)
    }

    fun submitQuery(flightSearchAirportPickerType: FlightSearchAirportPickerType, query: String) {
        // Queries are never loaded directly from here; they pass through the throttle set up in
        // bindSearchSubject.
        searchSubject.accept(Pair(flightSearchAirportPickerType, query))
    }

    fun showLoading() {
        uiState.value = TransientUIState.LoadingUIState(true)
    }

    fun trackPickerShown(flightSearchAirportPickerType: FlightSearchAirportPickerType) {
        // Any picker type other than DEPARTURE_AIRPORT is tracked as the "where to" picker.
        if (flightSearchAirportPickerType == FlightSearchAirportPickerType.DEPARTURE_AIRPORT) {
            // this is the "flying from" picker
            flightSearchAirportPickerAnalytics.trackFlyingFrom()
        } else {
            flightSearchAirportPickerAnalytics.trackWhereTo()
        }
    }
}
