/*
 * Holds the recent holiday searches for the UI and a one-shot loading or error state, working
 * through the holiday interactor. Each Rx chain uses the scheduler provider and is kept in the
 * disposables. Setup is driven by setContainer: the first call that finds no stored container
 * starts observing the list and clears stored searches. Until a container is set, deleteAll does
 * nothing, so earlier foreground events clear nothing. Applying a recent search also publishes a
 * refetch through the duration publisher.
 */
package com.valraren.tda.components.search.recentsearches.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.base.viewmodel.DisposableViewModel
import com.valraren.tda.compkit.extensions.networkErrorOrDefault
import com.valraren.tda.compkit.extensions.scheduleCompletableOn
import com.valraren.tda.compkit.extensions.scheduleFlowableOn
import com.valraren.tda.compkit.utils.SingleLiveEvent
import com.valraren.tda.components.excursions.models.ErrorState
import com.valraren.tda.components.excursions.models.TransientUIState
import com.valraren.tda.components.search.holiday.form.duration.RefetchDurationPublisher
import com.valraren.tda.components.search.holiday.model.containers.ConfigContainer
import com.valraren.tda.components.search.recentsearches.interactor.HolidayRecentSearchInteractor
import com.valraren.tda.components.search.recentsearches.models.HolidayRecentSearchUiModel
import com.valraren.tda.components.utils.AppEvent
import com.valraren.tda.components.utils.ApplicationLifecycleExtensionObserver
import com.valraren.tda.data.storage.provider.tables.search.holiday.HolidaySearchFormEntity

import app.system.DependencyLocator
import app.system.Logger

import io.reactivex.Single

internal class HolidayRecentSearchViewModel(
    private val interactor: HolidayRecentSearchInteractor,
    private val schedulerProvider: SchedulerProvider,
    backgroundObserver: ApplicationLifecycleExtensionObserver,
    private val refetchDurationPublisher: RefetchDurationPublisher,
    private val logUtils: Logger
) : DisposableViewModel() {

    /**
     * Null until setContainer stores a non-null value. It guards the one-time setup and gates
     * deleteAll.
     */
    private var configContainer: ConfigContainer? = null
    private val transientUIState = SingleLiveEvent<TransientUIState>()
    private val recentSearches = MutableLiveData<List<HolidayRecentSearchUiModel>>()

    init {
        // Each foreground event asks deleteAll to clear stored searches. deleteAll acts only once
        // a container has been set.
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
        entity: HolidaySearchFormEntity
    ) {
        // Failures are turned into completion, so loading is cleared in the first callback whether
        // the save succeeded or not.
        interactor.saveRecentSearch(entity)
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
                    // Unlike the other handlers, this path logs a message string through the
                    // globally located logger, not through logUtils.
                    DependencyLocator.getLogger().logMessage(
                            FlightRecentSearchViewModel::class.java.name,
                            it.message.toString()
                        )
                    showError(it)
                }
            )
            .addToDisposables()
    }

    fun getRecentSearches(): LiveData<List<HolidayRecentSearchUiModel>> = recentSearches

    private fun showError(throwable: Throwable) {
        transientUIState.value = TransientUIState.ErrorUIState(
            errorState = ErrorState.TransientError(
                errorMessage = throwable.networkErrorOrDefault().status
            )
        )
    }

    /**
     * fetch recent searches data
     */
    fun setContainer(container: ConfigContainer?) {
        // Setup runs only while no container is stored. Passing null leaves the field null, so a
        // later call sets up again. For example, setContainer(null) then setContainer(c) makes two
        // list subscriptions. Its first deleteAll does nothing, and only the second clears.
        if (configContainer == null) {
            configContainer = container
            // Each emission replaces the LiveData value. The empty error handler ends the stream
            // silently.
            interactor.observeRecentSearches(container)
                .scheduleFlowableOn(schedulerProvider)
                .subscribe(recentSearches::setValue, { })
                .addToDisposables()

            // Runs after configContainer is assigned above, so the null check inside deleteAll
            // passes whenever a non-null container was given.
            deleteAll()
        }
    }

    /**
     * apply recent search to actual search form and delete it from recent searches
     */
    fun fetchRecentSearch(
        recentSearchId: String,
        isInvalidDate: Boolean,
        fetchRecentSearchResult: (Single<HolidaySearchFormEntity>) -> Unit
    ) {
        // The Single is passed to the callback without being subscribed here. The publish below
        // runs right after the callback returns, whether or not the caller has subscribed.
        fetchRecentSearchResult(
            interactor.applyRecentSearch(isInvalidDate, recentSearchId)
        )
        refetchDurationPublisher.publish()
    }

    /**
     * delete all recent searches
     */
    private fun deleteAll() {
        // With no container set, nothing is deleted and no loading state is emitted.
        configContainer?.let {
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
                    }
                )
                .addToDisposables()
        }
    }

    private fun updateLoading(isLoading: Boolean) {
        transientUIState.value = TransientUIState.LoadingUIState(
            isLoading = isLoading
        )
    }

    /**
     * delete the selected recent search and save the given entity again
     */
    fun selectRecentSearch(
        entity: HolidaySearchFormEntity,
        selectedSearchId: String
    ) {
        // onErrorComplete sits before doOnComplete, so the entity is saved again even when the
        // delete fails. Loading set on subscribe is cleared by saveRecentSearch's own completion.
        interactor.deleteRecentSearch(selectedSearchId)
            .scheduleCompletableOn(schedulerProvider)
            .doOnSubscribe {
                updateLoading(true)
            }
            .onErrorComplete()
            .doOnComplete {
                saveRecentSearch(entity)
            }
            .subscribe()
            .addToDisposables()
    }

}
