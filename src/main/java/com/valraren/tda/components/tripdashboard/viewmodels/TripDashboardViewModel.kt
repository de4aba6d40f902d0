/*
 * Drives the trip dashboard screen: fetchBooking loads bookings, then for the selected booking
 * requests widgets and dashboard items separately, and their results land in separate LiveData
 * sources that a MediatorLiveData combines into items. Any change to the raw items, the widgets or
 * the new-messages flag runs mergeItems, which merges asynchronously and cancels a merge still in
 * flight. uiState moves from loading to display or error. Each dashboard arrival restarts the
 * messages, checklist and push-token subscriptions, disposing the previous ones first.
 */
package com.valraren.tda.components.tripdashboard.viewmodels

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.valraren.network.models.response.booking.garda.Booking
import com.valraren.tda.analytics.BookingAnalyticsDimensions
import com.valraren.tda.analytics.TripSwitcherSource
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.base.viewmodel.DisposableViewModel
import com.valraren.tda.compkit.extensions.networkErrorOrDefault
import com.valraren.tda.compkit.extensions.scheduleAndComplete
import com.valraren.tda.compkit.extensions.scheduleObservableOn
import com.valraren.tda.compkit.extensions.scheduleSingleOn
import com.valraren.tda.components.excursions.models.TransientUIState
import com.valraren.tda.components.messages.guideonline.GuideOnlineUpdateObserver
import com.valraren.tda.components.tripdashboard.analytics.TripDashboardAnalytics
import com.valraren.tda.components.tripdashboard.interactors.TripDashboardInteractor
import com.valraren.tda.components.tripdashboard.mappers.TripDashboardUiModelsMergeMapper
import com.valraren.tda.components.tripdashboard.mappers.TripDashboardViewModelMapper
import com.valraren.tda.components.tripdashboard.models.ui.TripDashboardBaseItemUiModel
import com.valraren.tda.components.tripdashboard.models.ui.TripDashboardModelsWrapper
import com.valraren.tda.components.tripdashboard.models.ui.TripDashboardWidgetsModelsWrapper
import com.valraren.tda.components.tripdashboard.models.ui.widgets.TripDashboardBaseWidgetUiModel
import com.valraren.tda.core.routes.factory.RouteFactory
import com.valraren.tda.core.routes.iab.IabBuilder
import com.valraren.tda.data.models.error.NetworkErrorModel
import app.system.DependencyLocator
import io.reactivex.disposables.Disposable

class TripDashboardViewModel(
        private val interactor: TripDashboardInteractor,
        private val schedulers: SchedulerProvider,
        private val guideOnlineUpdateObserver: GuideOnlineUpdateObserver,
        private val bookingAnalyticsDimensions: BookingAnalyticsDimensions,
        private val routeFactory: RouteFactory,
        private val iabBuilder: IabBuilder,
        private val viewModelMapper: TripDashboardViewModelMapper,
        private val mergeMapper: TripDashboardUiModelsMergeMapper,
        private val analytics: TripDashboardAnalytics
) : DisposableViewModel() {

    /**
     * Written only by the result of mergeItems and exposed read-only as items.
     */
    private val mergedItems = MediatorLiveData<List<TripDashboardBaseItemUiModel>>()
    val items: LiveData<List<TripDashboardBaseItemUiModel>> = mergedItems
    /**
     * Dashboard items or error items as they arrive, before widgets and the messages flag are
     * merged in.
     */
    private val itemsSource = MutableLiveData<List<TripDashboardBaseItemUiModel>>()

    private val headerImageUrl = MutableLiveData<String>()
    fun getHeaderImageUrl(): LiveData<String> = headerImageUrl

    private val widgets = MutableLiveData<List<TripDashboardBaseWidgetUiModel>>()
    private val shouldShowNewMessages = MutableLiveData<Boolean>()
    private val uiState = MutableLiveData<TransientUIState>()
    fun getUiState(): LiveData<TransientUIState> = uiState

    /**
     * These handles let a later applyModels or mergeItems dispose the earlier subscription instead
     * of stacking duplicates.
     */
    private var newMessagesDisposable: Disposable? = null
    private var bookingUpdatesDisposable: Disposable? = null
    private var tripUpdatesDisposable: Disposable? = null
    private var mergeDisposable: Disposable? = null


    /**
     * Every source triggers the same merge, which reads all three current values, so the order in
     * which they arrive does not change the result.
     */
    init {
        mergedItems.addSource(itemsSource) {
            mergeItems()
        }
        mergedItems.addSource(shouldShowNewMessages) {
            mergeItems()
        }
        mergedItems.addSource(widgets) {
            mergeItems()
        }
    }

    fun navigateTo(target: String) {
        routeFactory.launchTarget(target)
    }

    fun reloadBooking() = fetchBooking()

    fun showDisplayData() {
        uiState.value = TransientUIState.DisplayDataUIState
    }

    /**
     * Records the same source as a dismissal but opens the notifications list rather than account
     * bookings.
     */
    fun onErrorScreenTripSwitcherSelected() {
        analytics.trackTripSwitcher(TripSwitcherSource.ERROR_SCREEN_TRIP_SWITCHER)
        routeFactory.launchNotificationsList()
    }

    fun onFooterTripSwitcherSelected() {
        analytics.trackTripSwitcher(TripSwitcherSource.FOOTER_TRIP_SWITCHER)
        routeFactory.launchAccountBookings(false)
    }

    fun onErrorScreenTripSwitcherDismissed() {
        analytics.trackTripSwitcher(TripSwitcherSource.ERROR_SCREEN_TRIP_SWITCHER)
        routeFactory.launchAccountBookings(false)
    }

    fun onHeaderTripSwitcherSelected() {
        analytics.trackTripSwitcher(TripSwitcherSource.HEADER_TRIP_SWITCHER)
        routeFactory.launchAccountBookings(false)
    }

    fun handleDeepLink(target: Uri) {
        // Only the normalized path is tracked; the full Uri, query included, is what gets
        // launched.
        analytics.trackDashboardElement(viewModelMapper.normalizeTarget(target.path))
        routeFactory.launchUri(target)
    }

    /**
     * The returned handle is also registered through addToDisposables, so it ends with the view
     * model even if applyModels never replaces it.
     */
    fun subscribeToTripUpdates(): Disposable =
        interactor.registerPushToken()
            .scheduleAndComplete(schedulers)
            .also { it.addToDisposables() }

    fun subscribeToBookingUpdates(): Disposable =
        interactor.updateChecklist()
            .scheduleAndComplete(schedulers)
            .also { it.addToDisposables() }

    fun showLoadingState() {
        uiState.value = TransientUIState.LoadingUIState(true)
    }

    /**
     * Errors are only logged; the flag keeps its last value, and because an Rx error ends the
     * stream, no badge updates arrive until applyModels subscribes again.
     */
    fun subscribeToNewMessages(): Disposable =
            guideOnlineUpdateObserver.observeAvailability()
                    .scheduleObservableOn(schedulers)
                    .subscribe(
                            { showMessagesNotice -> shouldShowNewMessages.value = showMessagesNotice },
                            { throwable ->
                                DependencyLocator.logger().error(
                                        this::class.java.simpleName,
                                        "Error checking if there is new messages to update messages dashboard with badge: $throwable"
                                )
                            }
                    )
                    .also { it.addToDisposables() }

    fun onScreenViewed() {
        analytics.trackTripsDashboard()
    }

    /**
     * Subscriptions restart on every successful dashboard load, so reloading a booking does not
     * leave duplicate listeners; display state is set before the items and header image are
     * posted.
     */
    private fun applyModels(modelsWrapper: TripDashboardModelsWrapper) {
        bookingAnalyticsDimensions.trackBookingScreen(
                modelsWrapper.booking,
                "trips_dashboard"
        )
        newMessagesDisposable?.dispose()
        newMessagesDisposable = subscribeToNewMessages()
        bookingUpdatesDisposable?.dispose()
        bookingUpdatesDisposable = subscribeToBookingUpdates()
        tripUpdatesDisposable?.dispose()
        tripUpdatesDisposable = subscribeToTripUpdates()
        showDisplayData()
        itemsSource.value = modelsWrapper.items
        headerImageUrl.value = modelsWrapper.headerBackgroundImageUrl
    }

    /**
     * Widgets are cleared first so the merge cannot show widgets from an earlier load next to
     * error output.
     */
    private fun applyError(throwable: Throwable) {
        widgets.value = emptyList()
        val error = throwable.networkErrorOrDefault()
        // A 403 with code 620 that carries error details is shown as dashboard items
        // instead of the generic error state
        if (error.status == 403) {
            when (error.code) {
                620 -> {
                    if ((error as? NetworkErrorModel)?.errorDetails != null) {
                        showDisplayData()
                        itemsSource.value = viewModelMapper.buildErrorItems(error as NetworkErrorModel)
                    } else {
                        uiState.value = TransientUIState.ErrorUIState(viewModelMapper.mapError(throwable))
                    }
                }
                else -> {
                    uiState.value = TransientUIState.ErrorUIState(viewModelMapper.mapError(throwable))
                }
            }
        } else {
            uiState.value = TransientUIState.ErrorUIState(viewModelMapper.mapError(throwable))
        }
    }

    private fun applyWidgets(widgetsWrapper: TripDashboardWidgetsModelsWrapper) {
        // A null widget list becomes empty, so the merge treats it as no widgets.
        widgets.value = widgetsWrapper.items.orEmpty()
    }

    /**
     * Loading state is set when the request is subscribed; a loaded booking goes to
     * loadBookingContent and a failure goes to applyError.
     */
    fun fetchBooking() {
        interactor.loadBookings()
                .scheduleSingleOn(schedulers)
            .doOnSubscribe { showLoadingState() }
                .subscribe(::loadBookingContent, ::applyError).addToDisposables()
    }

    /**
     * Widgets and dashboard are requested in parallel and may finish in either order; the merge
     * copes with both. A failed widget load leaves widgets as they were.
     */
    fun loadBookingContent(selectedBooking: Booking) {
        // Widget loading failures are ignored
        interactor.loadWidgets(selectedBooking)
                .scheduleSingleOn(schedulers)
                .subscribe(::applyWidgets, { }).addToDisposables()

        // A dashboard failure goes through applyError, which also empties widgets even if they
        // loaded successfully.
        interactor.loadDashboard(selectedBooking)
            .scheduleSingleOn(schedulers)
            .subscribe(::applyModels, ::applyError).addToDisposables()
    }

    /**
     * Missing values count as an empty list or false. Because the previous merge is disposed, only
     * the newest inputs are posted: if items and widgets arrive back to back, the first merge is
     * cancelled and only the second, holding both, reaches items. A failed merge leaves items
     * unchanged.
     */
    private fun mergeItems() {
        val currentItems = itemsSource.value.orEmpty()
        val currentWidgets = widgets.value.orEmpty()
        val currentShowMessages = shouldShowNewMessages.value ?: false
        // Merge failures are ignored
        mergeDisposable?.dispose()
        mergeDisposable = mergeMapper.mergeModels(
                currentItems,
                currentWidgets,
                currentShowMessages
        )
                .scheduleSingleOn(schedulers)
                .subscribe(mergedItems::setValue, { })
                .also { it.addToDisposables() }
    }

    /**
     * A null url does nothing and returns null; otherwise the built in-app browser page is
     * launched.
     */
    fun openInAppBrowser(url: String?) =
        url?.let { iabUri -> routeFactory.launchIabPage(iabBuilder.buildIab(iabUri)) }
}
