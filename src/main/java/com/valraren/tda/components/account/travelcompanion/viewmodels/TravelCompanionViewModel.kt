/*
 * Loads the user's travel companions, maps them into card UI models and publishes them through
 * LiveData, alongside a transient state that moves between loading, data, empty and network-error
 * screens. Construction subscribes to the interactor's result stream and then starts the first
 * load. Each later result triggers a reload, and once that load finishes its resource id is
 * emitted through selectedCount. The navigation methods log an analytics event before launching a
 * route.
 */
package com.valraren.tda.components.account.travelcompanion.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.base.viewmodel.DisposableViewModel
import com.valraren.tda.compkit.extensions.networkErrorOrDefault
import com.valraren.tda.compkit.extensions.performLoadingSingle
import com.valraren.tda.compkit.extensions.scheduleFlowableOn
import com.valraren.tda.compkit.extensions.scheduleSingleOn
import com.valraren.tda.compkit.utils.SingleLiveEvent
import com.valraren.tda.components.account.interactor.ProfileInteractor
import com.valraren.tda.components.account.travelcompanion.analyitcs.TravelCompanionAnalytics
import com.valraren.tda.components.account.travelcompanion.fragments.extras.TravelCompanionExtras
import com.valraren.tda.components.account.travelcompanion.mappers.TravelCompanionUiMapper
import com.valraren.tda.components.account.travelcompanion.uimodels.TravelCompanionCardUiModel
import com.valraren.tda.components.excursions.models.ErrorState
import com.valraren.tda.components.excursions.models.ErrorState.FullScreenNetworkErrorWithRetry
import com.valraren.tda.components.excursions.models.TransientUIState
import com.valraren.tda.components.excursions.models.TransientUIState.DisplayDataUIState
import com.valraren.tda.components.excursions.models.TransientUIState.ErrorUIState
import com.valraren.tda.core.routes.factory.RouteFactory

class TravelCompanionViewModel(
    private val interactor: ProfileInteractor,
    private val uiMapper: TravelCompanionUiMapper,
    private val schedulerProvider: SchedulerProvider,
    private val routeFactory: RouteFactory,
    private val analytics: TravelCompanionAnalytics
): DisposableViewModel() {

    private val _cards = MutableLiveData<List<TravelCompanionCardUiModel>>()
    val cards: LiveData<List<TravelCompanionCardUiModel>> = _cards

    /**
     * Set only from observeTravelCompanionResult after a reload completes, carrying that result's
     * resource id.
     */
    private val _selectedCount = SingleLiveEvent<Int>()
    val selectedCount = _selectedCount

    private val _transientState = MutableLiveData<TransientUIState>()
    val transientState: LiveData<TransientUIState> = _transientState

    /**
     * The result stream is subscribed before the first load starts, so emissions arriving after
     * construction each trigger a reload.
     */
    init {
        observeTravelCompanionResult()
        fetchTravelCompanions()
    }

    fun fetchTravelCompanions(
        delayedAction: (() -> Unit)? = null
    ) {
        // The subscription is tracked by DisposableViewModel. doFinally runs delayedAction after
        // either the success or the error callback, so a queued event is still published when the
        // reload fails.
        addDisposable(
            interactor
                .getTravelCompanions()
                .map { uiMapper.toCardUiModels(it) }
                .scheduleSingleOn(schedulerProvider)
                .performLoadingSingle(
                    stateLiveData = _transientState,
                    toggle = TransientUIState.toggleLoading
                )
                .doFinally { delayedAction?.invoke() }
                .subscribe(
                    { result -> showResult(result) },
                    { throwable -> showError(throwable) }
                )
        )
    }

    /**
     * Any failure becomes a full-screen error offering retry, carrying the network error taken
     * from the throwable or a default one.
     */
    private fun showError(throwable: Throwable) {
        _transientState.value = ErrorUIState(
            FullScreenNetworkErrorWithRetry(throwable.networkErrorOrDefault())
        )
    }

    private fun showResult(result: List<TravelCompanionCardUiModel>) {
        // An empty list shows the empty-state error without touching _cards, so observers of cards
        // still hold the previously published list.
        if (result.isEmpty()) {
            _transientState.value = ErrorUIState(ErrorState.EmptyState())
        } else {
            _transientState.value = DisplayDataUIState
            _cards.value = result
        }
    }

    fun openManage(extras: TravelCompanionExtras) {
        analytics.trackCtaTap()
        routeFactory.launchTravelCompanion(extras = extras)
    }

    fun openAddTravelCompanion(extras: TravelCompanionExtras) {
        analytics.trackCardTap()
        routeFactory.launchTravelCompanionEdit(extras)
    }

    // Reloads the list on each result and publishes its message once loading is done
    private fun observeTravelCompanionResult() {
        addDisposable(
            interactor.observeTravelCompanionResults()
                .scheduleFlowableOn(scheduler = schedulerProvider)
                .subscribe { result ->
                    val resId = result.resId
                    // resId is read before the reload, so the deferred action posts this result's
                    // id even if another result arrives meanwhile.
                    fetchTravelCompanions(delayedAction = {
                        _selectedCount.value = resId
                    })
                }
        )
    }

    /**
     * Reloads without any deferred action, so selectedCount is left unchanged.
     */
    fun reload() {
        fetchTravelCompanions()
    }

    fun trackView() {
        analytics.trackScreen(SCREEN_PATH)
    }

    companion object {
        const val SCREEN_PATH = "travel_companion"
    }
}
