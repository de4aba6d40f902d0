/*
 * Holds the recent flight searches for the UI and a one-shot loading or error state. It reads,
 * saves, applies and deletes stored searches through the interactor. Every Rx chain runs on the
 * threads given by the scheduler provider and is added to the disposables, so each subscription
 * lives only as long as the ViewModel. From construction onward, each return of the app to the
 * foreground clears all stored searches. The list LiveData stays empty until fetchRecentSearches
 * is called.
 */
package com.valraren.tda.components.search.recentsearches.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.base.viewmodel.DisposableViewModel
import com.valraren.tda.compkit.extensions.networkErrorOrDefault
import com.valraren.tda.compkit.extensions.scheduleCompletableOn
import com.valraren.tda.compkit.extensions.scheduleFlowableOn
import com.valraren.tda.compkit.extensions.scheduleSingleOn
import com.valraren.tda.compkit.utils.SingleLiveEvent
import com.valraren.tda.components.excursions.models.ErrorState
import com.valraren.tda.components.excursions.models.TransientUIState
import com.valraren.tda.components.search.recentsearches.interactor.FlightRecentSearchInteractor
import com.valraren.tda.components.search.recentsearches.models.FlightRecentSearchUiModel
import com.valraren.tda.components.utils.AppEvent
import com.valraren.tda.components.utils.ApplicationLifecycleExtensionObserver
import com.valraren.tda.data.storage.provider.tables.search.flight.FlightSearchEntity

import app.system.Logger

import io.reactivex.Completable
import io.reactivex.Single

internal class FlightRecentSearchViewModel(
    private val schedulerProvider: SchedulerProvider,
    private val interactor: FlightRecentSearchInteractor,
    private val logUtils: Logger,
    backgroundObserver: ApplicationLifecycleExtensionObserver,
) : DisposableViewModel() {

    /**
     * Carries the latest loading or error state; updateLoading and showError each replace the
     * previous value.
     */
    private val transientUIState = SingleLiveEvent<TransientUIState>()
    private val recentSearches = MutableLiveData<List<FlightRecentSearchUiModel>>()

    init {
        // Subscribed at construction so the clear runs on every foreground event for the
        // ViewModel's lifetime; all other app events are ignored.
        backgroundObserver.observeEvents()
            .scheduleFlowableOn(schedulerProvider)
            .subscribe(
                {
                    if (
                        it == AppEvent.OnForeground
                    ) {
                        deleteAll()
                    }
                },
                {
                    showError(it)
                    logUtils.logError(FlightRecentSearchViewModel::class.java.name, it)
                }
            )
            .addToDisposables()
    }

    fun saveRecentSearch(
        flightSearchEntity: FlightSearchEntity
    ) {
        // Loading is set when the save is subscribed. onErrorComplete turns a failed save into
        // completion, so the first callback clears loading on both success and failure.
        interactor.saveRecentSearch(flightSearchEntity)
            .scheduleCompletableOn(schedulerProvider)
            .doOnSubscribe {
                updateLoading(true)
            }
            .onErrorComplete()
            .subscribe(
                {
                    updateLoading(false)
                },
                {
                    showError(it)
                    logUtils.logError(FlightRecentSearchViewModel::class.java.name, it)
                }
            )
            .addToDisposables()
    }

    fun getRecentSearches(): LiveData<List<FlightRecentSearchUiModel>> = recentSearches

    private fun showError(throwable: Throwable) {
        transientUIState.value = TransientUIState.ErrorUIState(
            errorState = ErrorState.TransientError(
                errorMessage = throwable.networkErrorOrDefault().status
            )
        )
    }

    /**
     * fetch recent search form data
     */
    fun fetchRecentSearches() {
        // The pax config is read once, and the flow then switches to the ongoing stream of recent
        // searches built from it. Each emission replaces the LiveData value. The error handler is
        // empty, so a failure ends the stream with no UI change.
        interactor.getSearchPaxConfig()
            .toFlowable()
            .flatMap {
                interactor.observeRecentSearches(it)
            }
            .scheduleFlowableOn(schedulerProvider)
            .subscribe(recentSearches::setValue, { })
            .addToDisposables()
    }

    /**
     * apply recent search to actual search form and delete it from recent searches
     */
    fun fetchRecentSearch(
        recentSearchId: String,
        isInvalidDate: Boolean,
        fetchRecentSearchResult: (
            Single<FlightSearchEntity>,
            Completable
        ) -> Unit
    ) {
        // This method subscribes to neither the apply Single nor the delete Completable. The
        // callback decides whether and in what order they run.
        fetchRecentSearchResult(
            interactor.applyRecentSearch(isInvalidDate, recentSearchId),
            interactor.deleteRecentSearch(recentSearchId)
        )
    }

    /**
     * delete all recent searches
     */
    private fun deleteAll() {
        // doFinally clears loading after both success and failure. Failures are also shown and
        // logged.
        interactor.deleteAllRecentSearches()
            .scheduleCompletableOn(schedulerProvider)
            .doOnSubscribe {
                updateLoading(true)
            }
            .doFinally {
                updateLoading(false)
            }
            .subscribe(
                { },
                {
                    showError(it)
                    logUtils.logError(FlightRecentSearchViewModel::class.java.name, it)
                }
            )
            .addToDisposables()
    }

    private fun updateLoading(isLoading: Boolean) {
        transientUIState.value = TransientUIState.LoadingUIState(
            isLoading = isLoading
        )
    }

    /**
     * apply recent search to actual search form
     */
    fun selectRecentSearch(
        selectedSearchId: String
    ) {
        // The stored search is applied with isInvalidDate false, then deleted. Only after the
        // delete completes is the same entity saved again through saveRecentSearch. That save's
        // completion is what clears the loading flag set below. If apply or delete fails,
        // onErrorComplete ends the chain silently and the re-save is skipped.
        interactor.applyRecentSearch(
            false,
            selectedSearchId
        )
            .scheduleSingleOn(schedulerProvider)
            .flatMapCompletable { flightSearchToAdd ->
                interactor.deleteRecentSearch(selectedSearchId)
                    .doOnComplete {
                        saveRecentSearch(flightSearchToAdd)
                    }
            }
            .doOnSubscribe {
                updateLoading(true)
            }
            .onErrorComplete()
            .subscribe()
            .addToDisposables()
    }

}
