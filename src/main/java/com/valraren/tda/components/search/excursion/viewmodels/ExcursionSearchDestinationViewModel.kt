/*
 * Drives the excursion destination search screen through a single ScreenState LiveData. Typed
 * queries go into a relay that init subscribes to. Each query is throttled, searched through the
 * interactor on the IO scheduler with the last known coordinates, mapped and posted back.
 * switchMapSingle drops an older query's result when a newer query arrives. loadCurrentLocation
 * sets those coordinates and shows a Nearby state, and picking a suggestion saves it and closes
 * the screen.
 */
package com.valraren.tda.components.search.excursion.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.common.api.ResolvableApiException
import com.jakewharton.rxrelay2.PublishRelay
import com.valraren.tda.R
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.base.viewmodel.DisposableViewModel
import com.valraren.tda.compkit.extensions.scheduleCompletableOn
import com.valraren.tda.compkit.extensions.scheduleObservableOn
import com.valraren.tda.compkit.extensions.scheduleSingleOn
import com.valraren.tda.compkit.location.Coordinates
import com.valraren.tda.components.search.excursion.analytics.ExcursionSearchAnalytics
import com.valraren.tda.components.search.excursion.interactors.ExcursionSearchDestinationInteractor
import com.valraren.tda.components.search.excursion.mappers.AutocompleteMapper
import com.valraren.tda.components.search.excursion.repositories.ExcursionSearchLocationRepository
import com.valraren.tda.components.search.excursion.uimodels.DetailUiModel
import com.valraren.tda.components.search.excursion.uimodels.ScreenState
import com.valraren.tda.utils.idlingresources.CountingIdlingResources
import io.reactivex.Scheduler
import java.util.concurrent.TimeUnit

class ExcursionSearchDestinationViewModel(
    private val locationRepository: ExcursionSearchLocationRepository,
    private val interactor: ExcursionSearchDestinationInteractor,
    private val mapper: AutocompleteMapper,
    private val schedulerProvider: SchedulerProvider,
    private val debounceScheduler: Scheduler,
    private val analytics: ExcursionSearchAnalytics
) : DisposableViewModel() {

    private val screenStateLiveData = MutableLiveData<ScreenState>()
    private val autocompleteSubject = PublishRelay.create<String>()
    /**
     * Null until a location fetch succeeds; after that, every autocomplete request carries its
     * latitude and longitude.
     */
    private var coordinates: Coordinates? = null

    val screenState: LiveData<ScreenState>
        get() = screenStateLiveData

    init {
        observeAutocomplete()
    }

    fun clearQuery() {
        // Pushing an empty string runs a search for "", and its mapped result replaces the screen
        // state.
        autocompleteSubject.accept("")
    }

    fun loadCurrentLocation(keepOpen: Boolean) {
        locationRepository.fetchCurrentLocation(keepOpen)
            .doOnSuccess {
                // Recorded for each successful fetch, before the result reaches the subscriber.
                trackWhereTo("current_location")
            }
            .scheduleSingleOn(schedulerProvider)
            .doOnSubscribe {
                // Marks the nearby row as loading as soon as the fetch is subscribed.
                screenStateLiveData.value = ScreenState.Nearby(true, R.string.excursions_nearby_text)
            }
            .subscribe(
                {
                    // The pair carries the coordinates first and the resolved place name second.
                    coordinates = it.first
                    val resolvedLocationName = it.second
                    // A blank name falls back to the generic current-location string; otherwise
                    // the name itself is shown.
                    screenStateLiveData.value = if (resolvedLocationName.isBlank()) {
                        ScreenState.Nearby(false, R.string.excursions_current_location)
                    } else ScreenState.Nearby(false, locationName = resolvedLocationName)
                    // When the screen stays open, clearing the query starts a fresh search that
                    // now uses the new coordinates.
                    if (!keepOpen) screenStateLiveData.value = ScreenState.CloseScreen
                    else clearQuery()
                }, {
                    // A resolvable error is handed to the screen so it can ask the user to fix
                    // location settings; any other failure restores the plain nearby text.
                    screenStateLiveData.value = if (it is ResolvableApiException) {
                        ScreenState.LocationResolutionNeeded(it)
                    } else ScreenState.Nearby(false, R.string.excursions_nearby_text)
                    clearQuery()
                }
            )
            .addToDisposables()
    }

    private fun observeAutocomplete() {
        // throttleLatest emits the first query at once and then at most the latest one per 400 ms
        // window. For example, typing "p", "pa" and "par" within 100 ms searches "p" at once and
        // "par" when the window ends.
        autocompleteSubject.throttleLatest(
            DEBOUNCE_TIMEOUT,
            TimeUnit.MILLISECONDS,
            debounceScheduler
        )
            .observeOn(schedulerProvider.ioScheduler)
            .switchMapSingle {
                interactor.searchAutocomplete(
                    it,
                    coordinates?.latitude,
                    coordinates?.longitude
                )
                    .map<ScreenState> { result -> mapper.map(result) }
                    .onErrorReturnItem(ScreenState.Error)
            }
            .scheduleObservableOn(schedulerProvider)
            .subscribe(
                {
                    screenStateLiveData.value = it
                    // Decremented once for each state the stream delivers.
                    CountingIdlingResources.rxSubjectResource.decrementCount()
                }, {
                    // A failed search is shown as an error per query; only other errors end the stream.
                    screenStateLiveData.value = ScreenState.Error
                }
            )
            .addToDisposables()
    }

    fun showNearbyOption() {
        screenStateLiveData.value = ScreenState.Nearby(false, R.string.excursions_nearby_text)
    }

    fun onQueryChanged(newText: String) {
        // Trimming makes " rome " and "rome" the same query, and turns whitespace-only input into
        // "".
        autocompleteSubject.accept(newText.trim())
    }

    fun onSuggestionSelected(model: DetailUiModel) {
        // Tracking happens before the save, so it is recorded even when saving fails.
        trackWhereTo(model.excursionSearchType, model.title)
        interactor.saveDestination(model)
            .scheduleCompletableOn(schedulerProvider)
            .subscribe({
                screenStateLiveData.value = ScreenState.CloseScreen
            }, {
                screenStateLiveData.value = ScreenState.Error
            })
            .addToDisposables()
    }

    fun trackWhereTo(
        excursionSearchType: String,
        excursionSearchOption: String? = null
    ) {
        analytics.trackWhereTo(
            excursionSearchType,
            excursionSearchOption
        )
    }

    fun trackClearSearch() {
        analytics.trackWhereToPanel()
    }

    companion object {
        /**
         * Throttle window in milliseconds, passed with TimeUnit.MILLISECONDS.
         */
        const val DEBOUNCE_TIMEOUT = 400L
    }
}
