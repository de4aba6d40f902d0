/*
 * Supports the screen that shows one saved companion and lets the user edit or delete it. The
 * companion starts from the screen extras. It is replaced whenever the interactor's results stream
 * delivers a result that carries a companion, and each such result also posts a new UI model and a
 * banner resource. Deleting goes through the interactor and ends in a dismiss state or a
 * dismissible error. Editing launches the companion route with extras mapped from the current
 * companion.
 */
package com.valraren.tda.components.account.travelcompanion.viewmodels

import androidx.lifecycle.LiveData

import com.valraren.authentication.model.success.TravelCompanion
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.base.viewmodel.DisposableViewModel
import com.valraren.tda.compkit.extensions.scheduleCompletableOn
import com.valraren.tda.compkit.extensions.scheduleFlowableOn
import com.valraren.tda.compkit.utils.SingleLiveEvent
import com.valraren.tda.components.account.interactor.ProfileInteractor
import com.valraren.tda.components.account.travelcompanion.analyitcs.TravelCompanionAnalytics
import com.valraren.tda.components.account.travelcompanion.fragments.extras.TravelCompanionExtras
import com.valraren.tda.components.account.travelcompanion.mappers.ManageTravelCompanionMapper
import com.valraren.tda.components.excursions.models.ErrorState
import com.valraren.tda.components.excursions.models.TransientUIState
import com.valraren.tda.core.routes.factory.RouteFactory

class ManageTravelCompanionViewModel(
    private val schedulerProvider: SchedulerProvider,
    private val interactor: ProfileInteractor,
    private val routeFactory: RouteFactory,
    private val mapper: ManageTravelCompanionMapper,
    private val analytics: TravelCompanionAnalytics,
    extras: TravelCompanionExtras
) : DisposableViewModel() {

    val uiState: LiveData<TransientUIState> get() = uiEvents

    val uiModel: SingleLiveEvent<ManageTravelCompanionUiModel> get() = uiModelEvents

    val bannerEvent: SingleLiveEvent<Int> get() = bannerEvents

    private val uiEvents = SingleLiveEvent<TransientUIState>()

    private val uiModelEvents = SingleLiveEvent<ManageTravelCompanionUiModel>()

    private val bannerEvents = SingleLiveEvent<Int>()

    /**
     * Mutable on purpose: results replace it, so delete, edit and refreshUiModel all act on the
     * latest received companion.
     */
    private var companion: TravelCompanion = mapper.toTravelCompanion(extras)

    /**
     * Subscribes during construction, so results posted at any point while this model exists
     * update companion.
     */
    init {
        observeResults()
    }

    fun trackCancelDelete() {
        analytics.trackDeleteOption()
    }

    fun trackDeleteDialog() {
        analytics.trackDeleteTap(NO)
    }

    fun trackManageScreen() {
        analytics.trackScreen(TC_MANAGE_SCREEN)
    }

    /**
     * With a connection, deletes the companion as it stands now, which may be an edited version
     * received from the results stream.
     */
    fun deleteCompanion(hasConnection: Boolean) {
        if (hasConnection) {
            addDisposable(
                interactor.deleteTravelCompanion(companion)
                    // tracked once the request ends, whether it succeeded or failed
                    .doOnEvent { analytics.trackDeleteTap(YES) }
                    .scheduleCompletableOn(schedulerProvider)
                    .subscribe(
                        { uiEvents.value = TransientUIState.DismissUiState },
                        { uiEvents.value = TransientUIState.ErrorUIState(ErrorState.DismissibleError()) }
                    )
            )
        } else {
            // With no connection, only the post error is shown and no request is made.
            uiEvents.value = TransientUIState.ErrorUIState(ErrorState.PostErrorState())
        }
    }

    /**
     * Builds the UI model from the current companion, so it includes any edit already received.
     */
    fun refreshUiModel() {
        uiModelEvents.value = mapper.toUiModel(companion)
    }

    fun onEditClicked() {
        analytics.trackEditOption()
        // The extras come from the current companion, so an already-edited companion opens with
        // its edited values.
        routeFactory.launchTravelCompanion(mapper.toExtras(companion))
    }

    private fun observeResults() {
        addDisposable(
            interactor.observeTravelCompanionResults()
                .scheduleFlowableOn(schedulerProvider)
                .subscribe { result ->
                    result.travelCompanion?.also {
                        // Results with a null companion are skipped completely: no model update
                        // and no banner.
                        companion = it
                        uiModelEvents.value = mapper.toUiModel(companion)
                        // The banner is posted after the UI model and carries the result's string
                        // resource.
                        bannerEvents.value = result.resId
                    }
                }
        )
    }

    private companion object {
        const val TC_MANAGE_SCREEN = "travel_companion_manage"
        const val YES = "yes"
        const val NO = "no"
    }
}
