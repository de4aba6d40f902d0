/*
 * Drives a holiday configuration screen by merging the interactor's selection data with the latest
 * content card list into a UI model. It pushes screen state through two LiveData outputs.
 * subscribeToConfigurationUpdates and applyPromoCode both pair a UI model and price with the
 * cards, attach the cards through the mapper and hand the result to onConfigurationLoaded.
 * onConfigurationLoaded stores the price, and buildExtras later copies it into navigation extras.
 * Reset events either show a transient error or call loadConfigurationPackages. Every subscription
 * is added to the inherited disposables, and onCleared also unsubscribes the card observer.
 */
package com.valraren.tda.components.holidayconfiguration.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.valraren.tda.R
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.base.viewmodel.DisposableViewModel
import com.valraren.tda.compkit.extensions.scheduleCompletableOn
import com.valraren.tda.compkit.extensions.scheduleFlowableOn
import com.valraren.tda.compkit.extensions.scheduleObservableOn
import com.valraren.tda.compkit.extensions.scheduleSingleOn
import com.valraren.tda.compkit.utils.SingleLiveEvent
import com.valraren.tda.components.excursions.models.ErrorState
import com.valraren.tda.components.excursions.models.TransientUIState
import com.valraren.tda.components.holidayconfiguration.analytics.HolidayConfigurationAnalytics
import com.valraren.tda.components.holidayconfiguration.auth.events.HolidayConfigSelectionResetEventsSubscriber
import com.valraren.tda.components.holidayconfiguration.auth.events.HolidayConfigSelectionResetReason
import com.valraren.tda.components.holidayconfiguration.extras.HolidayConfigurationExtras
import com.valraren.tda.components.holidayconfiguration.interactors.HolidayConfigurationInteractor
import com.valraren.tda.components.holidayconfiguration.mappers.HolidayConfigurationMapper
import com.valraren.tda.components.holidayconfiguration.models.PriceType
import com.valraren.tda.components.holidayconfiguration.summary.BaseSummaryRelay
import com.valraren.tda.components.holidayconfiguration.uimodels.HolidayConfigurationUiModel
import com.valraren.tda.components.holidayconfiguration.uimodels.PriceModel
import com.valraren.tda.core.routes.factory.RouteFactory
import com.valraren.tda.core.utils.braze.AppboyContentCardObserver
import com.valraren.tda.core.utils.braze.ContentCard
import com.valraren.tda.data.models.generic.Currency
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction

class HolidayConfigurationViewModel(
    private val interactor: HolidayConfigurationInteractor,
    private val schedulerProvider: SchedulerProvider,
    private val selectionResetEventsSubscriber: HolidayConfigSelectionResetEventsSubscriber,
    private val appBoyContentCardObserver: AppboyContentCardObserver,
    private val mapper: HolidayConfigurationMapper,
    private val analytics: HolidayConfigurationAnalytics,
    private val summaryRelay: BaseSummaryRelay,
    private val routeFactory: RouteFactory
) : DisposableViewModel() {

    /**
     * Set on the first call so that subscribeToConfigurationUpdates attaches only one combined
     * stream, however often it is called; nothing here sets it back to null.
     */
    private var combinedDisposable: Disposable? = null
    /**
     * Guards subscribeToSelectionReset the same way, so at most one reset subscription exists.
     */
    private var resetDisposable: Disposable? = null
    /**
     * Last price stored by onConfigurationLoaded; before any load, buildExtras sends this zero
     * per-person price.
     */
    private var priceModel = PriceModel(
        priceValue = 0F,
        priceType = PriceType.PER_PERSON,
        currency = Currency()
    )

    private val _uiModel = MutableLiveData<HolidayConfigurationUiModel>()
    val uiModel: LiveData<HolidayConfigurationUiModel> get() = _uiModel

    /**
     * Loading, error and display states go here rather than into uiModel, so an error or an empty
     * result leaves the last configuration in _uiModel untouched.
     */
    private val transientUiStateEvent = SingleLiveEvent<TransientUIState>()
    val transientUiState: LiveData<TransientUIState> get() = transientUiStateEvent

    fun subscribeToSelectionReset() {
        if (resetDisposable == null) {
            resetDisposable = selectionResetEventsSubscriber.observeResets()
                .scheduleObservableOn(schedulerProvider)
                .subscribe(
                    {
                        // OLD_SELECTION_CHANGED only shows the occupied message,
                        // INVALID_SESSION_ID reloads the packages, and any other reason is
                        // ignored.
                        when (it) {
                            HolidayConfigSelectionResetReason.OLD_SELECTION_CHANGED -> showTransientError()
                            HolidayConfigSelectionResetReason.INVALID_SESSION_ID -> loadConfigurationPackages()
                            else -> Unit
                        }
                    },
                    this::handleError
                ).also { it.addToDisposables() }
        }
    }

    fun subscribeToConfigurationUpdates() {
        if (combinedDisposable == null) {
            // combineLatest emits only after both the selection stream and the card stream have
            // emitted once, then again whenever either emits, so a new card list re-maps the last
            // selection; each card list is also checked for an A/B value, which is tracked before
            // combining.
            combinedDisposable = Flowable.combineLatest(
                interactor.observeCurrentSelection(),
                appBoyContentCardObserver.cardsFlowable.doOnNext { contentCardList ->
                    mapper.findBrazeAbValue(contentCardList)?.let { brazeDisplayExpFlagValue ->
                        analytics.trackBrazeAbConfig(brazeDisplayExpFlagValue)
                    }
                },
                BiFunction<Pair<HolidayConfigurationUiModel, PriceModel>, List<ContentCard>, Pair<HolidayConfigurationUiModel, PriceModel>> { (holidayConfigurationUiModel, priceModel), contentCard ->
                    Pair(mapper.addHolidayContentCard(contentCard, holidayConfigurationUiModel), priceModel)
                }
            )
                .scheduleFlowableOn(schedulerProvider)
                .subscribe(
                    this::onConfigurationLoaded,
                    this::handleError
                ).also { it.addToDisposables() }
        }
    }

    fun applyPromoCode(
        packageId: String,
        promoCode: String?,
        removeOldSelection: Boolean,
    ) {
        // consumeOldSelection runs while this stream is being built, before subscription, so the
        // summary relay is reset even if the load later fails; a pending summary response forces
        // removeOldSelection to true.
        Flowable.combineLatest(
            interactor.loadConfiguration(
                packageId,
                promoCode,
                consumeOldSelection(removeOldSelection)
            ),
            appBoyContentCardObserver.cardsFlowable.doOnNext { contentCardList ->
                mapper.findBrazeAbValue(contentCardList)?.let { brazeDisplayExpFlagValue ->
                    analytics.trackBrazeAbConfig(brazeDisplayExpFlagValue)
                }
            },
            BiFunction<Pair<HolidayConfigurationUiModel, PriceModel>, List<ContentCard>, Pair<HolidayConfigurationUiModel, PriceModel>> { (holidayConfigurationUiModel, priceModel), contentCard ->
                Pair(mapper.addHolidayContentCard(contentCard, holidayConfigurationUiModel), priceModel)
            }
        )
            .scheduleFlowableOn(schedulerProvider)
            .doOnSubscribe {
                // Loading is never set back to false; the next state written by
                // onConfigurationLoaded or handleError replaces it.
                setLoading(true)
            }.subscribe(
                this::onConfigurationLoaded,
                this::handleError
            ).also { it.addToDisposables() }
    }

    fun loadConfigurationPackages() {
        // A successful result is not read and only shows the generic unavailable error, so
        // _uiModel changes only through onConfigurationLoaded.
        interactor.loadCurrentConfiguration()
            .scheduleSingleOn(schedulerProvider)
            .doOnSubscribe { setLoading(true) }
            .subscribe(
                { showUnavailableError() },
                this::handleError
            ).also { it.addToDisposables() }
    }

    /**
     * Example: with false while the relay holds a response, it resets the relay and returns true;
     * a second call then finds no response and returns the flag unchanged.
     */
    fun consumeOldSelection(removeOldSelectionFlag: Boolean) : Boolean{
        var removeOldSelection = removeOldSelectionFlag
        if (summaryRelay.hasResponse()) {
            summaryRelay.reset()
            removeOldSelection = true
        }
        return removeOldSelection
    }

    fun setLoading(isLoading: Boolean) {
        transientUiStateEvent.value = TransientUIState.LoadingUIState(isLoading)
    }

    fun onConfigurationLoaded(data: Pair<HolidayConfigurationUiModel,PriceModel>) {
        val holidayConfigUiModel = data.first
        val priceModel = data.second
        // An empty data list shows the empty state and keeps the previous uiModel, yet the price
        // is still stored, so later extras carry it.
        if (holidayConfigUiModel.data.isEmpty()) {
            transientUiStateEvent.value = TransientUIState.ErrorUIState(ErrorState.EmptyState())
        } else {
            transientUiStateEvent.value = TransientUIState.DisplayDataUIState
            _uiModel.value = holidayConfigUiModel
        }
        this.priceModel = priceModel
    }

    fun showUnavailableError() {
        transientUiStateEvent.value = TransientUIState.ErrorUIState(ErrorState.TransientError(R.string.global_something_went_wrong))
    }

    fun showTransientError() {
        transientUiStateEvent.value = TransientUIState.ErrorUIState(ErrorState.TransientError(errorMessage = R.string.holiday_config_header_occupied_description))
    }

    /**
     * The throwable is not inspected; every stream failure shows the same general error message.
     */
    fun handleError(error: Throwable) {
        transientUiStateEvent.value = TransientUIState.ErrorUIState(ErrorState.TransientError(R.string.global_general_error_desc))
    }

    fun refreshPackageData() {
        // Completion does nothing here, so any screen change must come through the selection
        // stream combined in subscribeToConfigurationUpdates.
        interactor.clearSelection()
            .scheduleCompletableOn(schedulerProvider)
            .subscribe(
                {},
                this::handleError
            )
            .also { it.addToDisposables() }
    }

    override fun onCleared() {
        super.onCleared()
        // The card observer is unsubscribed after the base class cleanup runs.
        appBoyContentCardObserver.unsubscribe()
    }

    /**
     * Each open method builds its extras from the price stored at that moment, i.e. from the most
     * recent onConfigurationLoaded call.
     */
    fun openPackageDetail(packageId: String, elementId: String? = null) {
        routeFactory.launchHolidayConfigurationSummary(buildExtras(packageId, elementId))
    }

    fun openPackageAlternatives(packageId: String, elementId: String? = null) {
        routeFactory.launchHolidayConfigurationPreview(buildExtras(packageId, elementId))
    }

    fun navigateBack() {
        routeFactory.launchGuides()
    }

    fun openPackageSummary(packageId: String, elementId: String? = null) {
        routeFactory.launchHolidayConfigurationDefault(buildExtras(packageId, elementId))
    }

    /**
     * Only route that passes a roomIndex; the others leave it null.
     */
    fun openRoomConfiguration(packageId: String, elementId: String?, roomIndex: String?) {
        routeFactory.launchHolidayConfiguration(buildExtras(packageId, elementId, roomIndex))
    }

    fun openPackageAvailability(packageId: String, elementId: String? = null) {
        routeFactory.launchHolidayConfigurationEdit(buildExtras(packageId, elementId))
    }

    fun openBookingFlow(packageId: String, elementId: String? = null) {
        routeFactory.launchHolidayConfigurationReview(buildExtras(packageId, elementId))
    }

    fun openContactSupport() {
        routeFactory.launchMyTrips()
    }

    /**
     * Price type is sent as the enum constant name; for example, before any load it sends
     * currentPriceType "PER_PERSON" and initialTotalPrice 0.0.
     */
    fun buildExtras(packageId: String, elementId: String?, roomIndex: String?=
        null) = HolidayConfigurationExtras(
        elementId = elementId,
        roomIndex = roomIndex,
        packageId = packageId,
        currentPriceType = priceModel.priceType.name,
        initialTotalPrice = priceModel.priceValue
    )

    //Analytics
    fun trackConfigurationOpened() {
        // Each tracking method forwards to a single analytics call and keeps no state.
        analytics.trackChangeBoardClick()
    }

    fun trackChangeFlightsClick() {
        analytics.trackChangeFlightsClick()
    }

    fun trackRoomsOpened() {
        analytics.trackChangeLuggageClick()
    }

    fun trackRoomSelected(roomName: String) {
        analytics.trackChangeRoomClick(roomName)
    }

    fun trackFilterApplied() {
        analytics.trackChangeSeatsClick()
    }

    fun trackPromoApplied() {
        analytics.trackChangeTransferClick()
    }

    fun trackSummaryOpened() {
        analytics.trackHolidayOverviewView()
    }

    fun trackCheckoutStarted() {
       analytics.trackSummaryAndBookCta()
    }

    fun trackExtrasOpened() {
        analytics.trackPriceBreakdownCta()
    }

}
