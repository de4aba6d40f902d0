package com.valraren.tda.components.meltemex.viewmodels

import androidx.core.util.Pair
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.extensions.scheduleCompletableOn
import com.valraren.tda.compkit.extensions.scheduleObservableOn
import com.valraren.tda.compkit.extensions.scheduleSingleOn
import com.valraren.tda.components.excursions.models.ErrorState
import com.valraren.tda.components.excursions.models.TransientUIState
import com.valraren.tda.components.excursions.viewmodels.ExcursionConfigViewModel
import com.valraren.tda.components.excursions.viewmodels.ExcursionConfigurationParams
import com.valraren.tda.components.meltemex.analytics.MeltemexAnalytics
import com.valraren.tda.components.meltemex.mappers.MeltemexConfigMapper
import com.valraren.tda.components.meltemex.repository.MeltemexConfigurationRepository
import com.valraren.tda.core.errors.GlobalErrorObserver
import io.reactivex.Scheduler
import io.reactivex.CompletableObserver
import io.reactivex.CompletableSource
import io.reactivex.disposables.Disposables
import java.util.concurrent.TimeUnit

/**
 * ViewModel for the Meltemex Configuration Screen.
 * Loads the excursion configuration from the repository for the selected date.
 */
class MeltemexConfigViewModel(
    private val repository: MeltemexConfigurationRepository,
    private val mapper: MeltemexConfigMapper,
    private val requestBuilder: MeltemexConfigRequestBuilder,
    private val analytics: MeltemexAnalytics,
    private val schedulerProvider: SchedulerProvider,
    private val globalErrorObserver: GlobalErrorObserver,
    private val delayScheduler: Scheduler,
) : ExcursionConfigViewModel() {

    /** Currently selected ISO date. */
    private var selectedDate: String? = null

    /**
     * Starts the loading process of excursion configuration.
     *
     * @param configParams Configuration input parameters.
     * @param selectedIsoDate The ISO date currently selected to fetch available slots for.
     * @param isCached Flag passed on to the repository when fetching the configuration.
     */
    fun loadConfiguration(
        configParams: ExcursionConfigurationParams,
        selectedIsoDate: String?,
        isCached: Boolean,
    ) {
        // Stored before the request runs, so it is kept even if the load fails;
        // applyConfiguration, validateConfiguration and isDateChanged all read this value later.
        selectedDate = selectedIsoDate // Keep track of the active date relative to the VM

        // Build, fetch and map run as one chain. A failure at any of these steps ends in the same
        // error handler below.
        val disposable = requestBuilder.buildRequest(
            configParams = configParams,
            selectedDate = selectedIsoDate,
        )
            .flatMap { meltemexRequest ->
                repository.fetchConfig(
                    request = meltemexRequest,
                    forceRefresh = isCached,
                )
            }
            .map { mapper.createUiModel(it) }
            .scheduleSingleOn(schedulerProvider)
            .doOnSubscribe { showLoading() }
            .subscribe(
                { uiModel ->
                    updateUiModel(uiModel)
                },
                {
                    // The error itself is dropped; every failure shows the same full-screen error
                    // with retry.
                    showError(
                        errorState = ErrorState.FullScreenErrorWithRetry(
                            com.valraren.tda.R.string.core_error_unknown_excursion_search_subtitle,
                        ),
                    )
                },
            )

        addDisposable(disposable)
    }

    /**
     * Both callbacks only send analytics events; neither reloads the configuration.
     */
    override fun onRetry() { analytics.trackTicketsSelected() }
    override fun onClose() { analytics.trackScreen("meltemex_configuration") }

    /**
     * Observes global errors and shows them as dismissible errors.
     */
    fun observeGlobalErrors() {
        // Each global error reaches the screen 300 ms late, on delayScheduler. It is consumed only
        // while the screen observes this view model (not while it waits in the back stack, so the
        // screen shown again consumes it); errors whose consumeMessageId returns null show nothing.
        val disposable = globalErrorObserver
            .observe()
            .delay(300L, TimeUnit.MILLISECONDS, delayScheduler)
            .scheduleObservableOn(schedulerProvider)
            .subscribe { dataError ->
                dataError.takeIf { transientUiState.hasActiveObservers() }?.consumeMessageId()?.let { messageId ->
                    transientUiState.value = TransientUIState.ErrorUIState(
                        ErrorState.DismissibleError(messageId.toInt()),
                    )
                }
            }

        addDisposable(disposable)
    }

    /**
     * Tracks an event using [MeltemexAnalytics].
     */
    fun trackEvent(event: Pair<String, String>) = analytics.trackEvent(event)

    /**
     *  Clears the previous selection in DB, then invokes [onSelectionCleared].
     */
    override fun clearSelection(onSelectionCleared: () -> Unit) {
        // The tables are cleared before the callback runs.
        val disposable = repository.clearAllTables()
            .scheduleCompletableOn(schedulerProvider)
            .onErrorComplete()
            .andThen(SelectionClearedSource(onSelectionCleared))
            .subscribe()

        addDisposable(disposable)
    }

    /**
     * Reuses the last selected date and always passes isCached = false.
     */
    override fun applyConfiguration(
        configParams: ExcursionConfigurationParams
    ) {
        loadConfiguration(
            configParams = configParams,
            selectedIsoDate = selectedDate,
            isCached = false
        )
    }

    /**
     * Every emission of the stored selection starts a new loadConfiguration, so one call can
     * trigger several reloads.
     */
    override fun saveConfiguration(
        configParams: ExcursionConfigurationParams
    ) {
        // Reloads the configuration for the selection stored in the database
        val disposable = repository.observeCurrentSelection(configParams.excursionId)
            .subscribeOn(schedulerProvider.ioScheduler)
            .observeOn(schedulerProvider.mainScheduler)
            .subscribe(
                { dbSelection ->
                    val selectedIsoDate = dbSelection.selectedIsoDate
                    // True only when a date was already selected and the stored one differs. For
                    // example, selected A and stored B gives true, A and A gives false, and no
                    // selection gives false.
                    val isCached = isDateChanged(selectedIsoDate)
                    // This overwrites selectedDate with the stored date, so the next comparison
                    // uses it.
                    loadConfiguration(
                        configParams = configParams,
                        selectedIsoDate = selectedIsoDate,
                        isCached = isCached,
                    )
                },
                {
                    showError(errorState = ErrorState.FullScreenErrorWithRetry(com.valraren.tda.R.string.core_error_unknown_excursion_search_subtitle))
                },
            )
        addDisposable(disposable)
    }

    override fun validateConfiguration(
        configParams: ExcursionConfigurationParams
    ) {
        // isCached is true whenever a date is set. A whitespace-only date counts as set here, but
        // isDateChanged treats it as not selected.
        loadConfiguration(
            configParams = configParams,
            selectedIsoDate = selectedDate,
            isCached = !selectedDate.isNullOrEmpty()
        )
    }

    /**
     * Whether a date was already selected and differs from [selectedIsoDate].
     */
    private fun isDateChanged(selectedIsoDate: String?): Boolean =
        !selectedDate.isNullOrBlank() && selectedDate != selectedIsoDate

    /**
     * Runs the callback each time it is subscribed to.
     */
    private class SelectionClearedSource(
        private val onSelectionCleared: () -> Unit,
    ) : CompletableSource {
        override fun subscribe(observer: CompletableObserver) {
            observer.onSubscribe(Disposables.empty())
            onSelectionCleared()
            observer.onComplete()
        }
    }
}
