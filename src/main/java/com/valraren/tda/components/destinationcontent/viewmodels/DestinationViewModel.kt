/*
 * Loads one destination's tab content for a reservation and gives it to the screen through
 * LiveData, along with loading, error and navigation effects. Creating the view model starts the
 * load. The repository result is mapped to a DestinationsUiModel, loading state is posted around
 * the request, and the model is then published. Connection failures offer a retry that reruns the
 * load, and other failures navigate away. Each open method builds a URI through the base class,
 * may record an analytics event, then opens the URI.
 */
package com.valraren.tda.components.destinationcontent.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.extensions.isConnectionError
import com.valraren.tda.compkit.extensions.scheduleSingleOn
import com.valraren.tda.components.destinationcontent.analytics.DestinationsAnalytics
import com.valraren.tda.components.destinationcontent.mappers.content.ui.DestinationTabsUiMapper
import com.valraren.tda.components.destinationcontent.repository.DestinationRepository
import com.valraren.tda.components.destinationcontent.uimodels.DestinationsUiModel
import com.valraren.tda.components.destinationcontent.viewmodels.bundle.DestinationsQueryBundle
import com.valraren.tda.components.excursions.models.ErrorState
import com.valraren.tda.components.excursions.models.TransientUIState
import com.valraren.tda.core.routes.factory.RouteFactory
import com.valraren.tda.core.routes.iab.UrlHelper

class DestinationViewModel(
    bundle: DestinationsQueryBundle,
    private val repository: DestinationRepository,
    private val responseMapper: DestinationTabsUiMapper,
    schedulerProvider: SchedulerProvider,
    routeFactory: RouteFactory,
    private val reservationCode: String?,
    private val analytics: DestinationsAnalytics,
    uriHelper: UrlHelper,
) : BaseDestinationsViewModel(
    bundle = bundle,
    routeFactory = routeFactory,
    schedulerProvider = schedulerProvider,
    uriHelper = uriHelper,
) {

    /**
     * Backing holder written only by publishUiModel; screens read it through uiState2.
     */
    private val mutableUiState = MutableLiveData<DestinationsUiModel>()

    val uiState2: LiveData<DestinationsUiModel>
        get() = mutableUiState

    /**
     * The load begins as soon as the view model is created, before any observer attaches; LiveData
     * keeps the last value, so late observers still receive it.
     */
    init {
        loadDestinations()
    }

    fun trackView() {
        analytics.trackDestinationGuide()
    }

    fun trackTypeSelected(type: String) {
        analytics.trackExploreTabs(type)
    }

    /**
     * Each call, including every retry, adds another subscription to the base class's disposables.
     * Loading is set true on subscribe and false in doFinally, which runs after success, error or
     * disposal, so the loading state is cleared on every outcome.
     */
    fun loadDestinations() {
        addDisposable(
            repository
                .getDestinationByReservation(
                    destinationId = bundle.destinationId,
                    reservationCode = reservationCode
                )
                .map(responseMapper::mapDestination)
                .scheduleSingleOn(schedulerProvider)
                .doOnSubscribe { postUiState(TransientUIState.LoadingUIState(true)) }
                .doFinally { postUiState(TransientUIState.LoadingUIState(false)) }
                .subscribe(
                    { publishUiModel(it) },
                    { handleError(it) },
                )
        )
    }

    /**
     * The display state is posted before the model is set; LiveData.setValue must run on the main
     * thread, so results have to arrive there.
     */
    private fun publishUiModel(uiModel: DestinationsUiModel) {
        postUiState(TransientUIState.DisplayDataUIState)
        mutableUiState.value = uiModel
    }

    /**
     * Only connection errors get the full-screen retry, whose action calls loadDestinations again;
     * any other error launches destination details with popLastFragment set and the same
     * reservationCode.
     */
    private fun handleError(throwable: Throwable) {
        with(throwable) {
            if (throwable.isConnectionError()) {
                postUiState(
                    TransientUIState.ErrorUIState(
                        ErrorState.FullScreenNetworkErrorAndRetryWith {
                            loadDestinations()
                        }
                    )
                )
            } else {
                routeFactory.launchDestinationDetails(
                    itemType = 0,
                    itemId = "",
                    popLastFragment = true,
                    reservationCode = reservationCode
                )
            }
        }
    }

    fun navigateToTarget(target: String) {
        openUri(buildUri(target))
    }

    fun openAndTrack(target: String) {
        analytics.trackViewAll()
        openUri(buildUri(target))
    }

    fun openTargetUrl(target: String) {
        openUri(buildUri(target))
    }

    fun openRecommendation(target: String, selectedRecommendation: String) {
        analytics.trackSitesOfInterest(selectedRecommendation)
        openUri(buildUri(target))
    }

    fun openExcursion(target: String, selectedExcursion: String) {
        analytics.trackCarousel(selectedExcursion)
        openUri(buildUri(target))
    }

    /**
     * The URI is built once and used for both tracking and opening; if it is null or has no
     * category parameter, an empty category is tracked.
     */
    fun openCategory(target: String, toolbarTitle: String?) {
        val uri = buildUri(target)
        val category = uri?.getQueryParameter("category") ?: ""
        analytics.trackWhatToDo(category)
        openUri(uri, toolbarTitle)
    }

}
