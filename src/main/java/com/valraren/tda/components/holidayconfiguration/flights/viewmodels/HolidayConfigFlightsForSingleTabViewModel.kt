/*
 * Drives one date tab of flight options as a paged list. startLoading hands this object to the
 * page manager and the paging repository, and page requests come back through onPageRequested.
 * Page 1 is served from the init data with no network call, while later pages are fetched through
 * the interactor; either way the page manager's maxPage is updated before results are passed to
 * it. The init data's selectedItem is shared state: it is replaced when the selection stream
 * emits, and it is used for fetches, selection marking and card status refreshes. Loading, data,
 * empty and error states reach the UI through the transient UI state LiveData, with errors routed
 * through the event handler.
 */
package com.valraren.tda.components.holidayconfiguration.flights.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.PagedList
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.base.viewmodel.DisposableViewModel
import com.valraren.tda.compkit.extensions.networkErrorOrDefault
import com.valraren.tda.compkit.extensions.scheduleObservableOn
import com.valraren.tda.compkit.extensions.scheduleSingleOn
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.excursions.models.ErrorState
import com.valraren.tda.components.excursions.models.TransientUIState
import com.valraren.tda.components.holidayconfiguration.auth.events.HolidayConfigEventHandler
import com.valraren.tda.components.holidayconfiguration.flights.interactors.HolidayConfigFlightOptionsInteractor
import com.valraren.tda.components.holidayconfiguration.flights.pagination.HolidayConfigFlightPageManager
import com.valraren.tda.components.holidayconfiguration.flights.selection.events.HolidayConfigFlightSelectedItemPublisher
import com.valraren.tda.components.holidayconfiguration.flights.selection.events.HolidayConfigFlightSelectedItemSubscriber
import com.valraren.tda.components.holidayconfiguration.flights.uimodels.HolidayConfigFlightOptionUiResponseContainer
import com.valraren.tda.components.holidayconfiguration.helpers.HolidayCardStatusHandler
import com.valraren.tda.components.holidayconfiguration.uimodels.BaseHolidayConfigurationSectionCardUiModel
import com.valraren.tda.core.paging.PageConfig
import com.valraren.tda.core.paging.PagingListener
import com.valraren.tda.core.paging.PagingRepository
import io.reactivex.Single

class HolidayConfigFlightsForSingleTabViewModel(
    private val schedulerProvider: SchedulerProvider,
    private val interactor: HolidayConfigFlightOptionsInteractor,
    private val pagingRepository: PagingRepository<BaseHolidayConfigurationSectionCardUiModel>,
    private val pageManager: HolidayConfigFlightPageManager,
    private val eventHandler: HolidayConfigEventHandler,
    private val statusHandler: HolidayCardStatusHandler,
    private val holidayConfigFlightSelectedItemPublisher: HolidayConfigFlightSelectedItemPublisher,
    private val holidayConfigFlightSelectedItemSubscriber: HolidayConfigFlightSelectedItemSubscriber,
    private val holidayConfigFlightOptionsInitData: HolidayConfigFlightsForSingleTabInitData
) : DisposableViewModel(), PagingListener<BaseHolidayConfigurationSectionCardUiModel>, HolidayConfigFlightPageManager.Contract {

    /**
     * Set to true each time a selection from the selection stream has been applied to the loaded
     * cards.
     */
    private val _loadingState = MutableLiveData<Boolean>()
    val loadingState: LiveData<Boolean> get() = _loadingState

    private val _transientUiState = MutableLiveData<TransientUIState>()

    fun getTransientUiState(): LiveData<TransientUIState> = _transientUiState

    override fun loadPages(responseCallback: PagingRepository.ResponseCallback<in BaseHolidayConfigurationSectionCardUiModel>) {
        pageManager.loadPage(responseCallback)
    }

    /**
     * Reads the repository's list on every access, so a null value means paging has not produced a
     * list yet.
     */
    val pagedFlights: LiveData<PagedList<BaseHolidayConfigurationSectionCardUiModel>>
        get() = pagingRepository.pagedList

    override fun onPageRequested(pageConfig: PageConfig) {
        // Page 1 replays the list handed over in the init data, so retrying page 1 never hits the
        // network.
        if (pageConfig.pageNumber == 1) {
            loadFirstPage()
        } else {
            loadNextPage(pageConfig)
        }
    }

    override fun onInitialError() {
        val exception = Throwable("Error on first call")
        showError(exception, ErrorState.FullScreenNetworkErrorWithRetry(exception.networkErrorOrDefault()))
    }

    override fun onPageError() {
        showPaginationError(Throwable("Error loading pages"))
    }

    fun isListEmptyAndIdle(): Boolean {
        // The in-flight state is found by comparing with equals against a
        // PaginationLoadingUIState(true, true), so a pagination load that is still running counts
        // as busy even while the list is empty.
        return pagedFlights.value.isNullOrEmpty() && _transientUiState.value != TransientUIState.PaginationLoadingUIState(true, true)
    }

    /**
     * A second call is ignored once data is loaded or a page load is running, which avoids
     * starting paging twice.
     */
    fun startLoading() {
        if (isListEmptyAndIdle()) {
            // The manager gets this object as its contract before paging starts, so the contract
            // is already set if a page is requested straight away.
            pageManager.setContract(this)
            pagingRepository.startPaging(this)
            _transientUiState.value = TransientUIState.LoadingUIState(true)
        }
    }

    private fun loadFirstPage() {
        // The in-memory first page is wrapped in a Single so it goes through the same scheduling,
        // disposal and error handling as a fetched page.
        addDisposable(
            Single.just(holidayConfigFlightOptionsInitData.listOfFlightsForFirstPage)
                .doOnSuccess {
                    // Marks the selected card in place on the same card objects that
                    // onFlightsLoaded then hands to the page manager.
                    it.markSelectedFlights()
                }
                .scheduleSingleOn(schedulerProvider)
                .subscribe(
                    {
                        onFlightsLoaded(it)
                    },
                    {
                        // A failure on the first page uses the full-screen error with retry
                        // instead of the bottom pagination error.
                        showError(
                            it,
                            ErrorState.FullScreenNetworkErrorWithRetry(it.networkErrorOrDefault())
                        )
                    }
                )
        )
    }

    private fun loadNextPage(pageConfig: PageConfig) {
        // Past the last known page no request is made, and the transient state is left unchanged.
        if (!pageManager.hasNextPage()) {
            return // there are no more pages to load
        }
        // The request uses the current selectedItem, so a selection made after loading changes the
        // element id for later pages.
        addDisposable(
            interactor.fetchFlightOptions(
                    holidayConfigFlightOptionsInitData.selectedItem.elementId,
                    holidayConfigFlightOptionsInitData.isoDateForTab,
                    pageConfig.pageNumber,
                    holidayConfigFlightOptionsInitData.numOfResultsPerPage
                )
                .scheduleSingleOn(schedulerProvider)
                .doOnSubscribe { postLoadingState(true, true) }
                .subscribe(
                    { onOptionsLoaded(it) },
                    { showPaginationError(it) }
                )
        )
    }

    private fun showError(throwable: Throwable, errorState: ErrorState) {
        eventHandler.handleError(throwable, errorState, _transientUiState)
    }

    private fun showPaginationError(throwable: Throwable) {
        eventHandler.handleError(throwable, ErrorState.PaginationError(), _transientUiState)
    }

    private fun postLoadingState(show: Boolean, showBottomLoader: Boolean) {
        _transientUiState.postValue(TransientUIState.PaginationLoadingUIState(show, showBottomLoader))
    }

    fun subscribeToSelection() {
        addDisposable(
            holidayConfigFlightSelectedItemSubscriber.observeSelectedItems()
                .scheduleObservableOn(schedulerProvider)
                .subscribe(
                    { selectedElement ->
                        onItemSelected(selectedElement)
                    },
                    { showTransientError() }
                )
        )
    }

    /**
     * Any model that is not a section card is silently ignored.
     */
    fun publishSelection(model: BaseViewModel) {
        (model as? BaseHolidayConfigurationSectionCardUiModel)?.let {
            holidayConfigFlightSelectedItemPublisher.publishSelectedItem(it)
        }
    }

    fun toggleExpanded(expandedElementId: String) : Int {
        // Returns the index of the last card with a matching id, or 0 when nothing matches or no
        // list exists. For ids [a, b, c], toggling "b" returns 1, and toggling "z" also returns 0.
        var position = 0
        pagedFlights.value?.forEachIndexed { index, element ->
            if (element.elementId == expandedElementId) {
                element.isExpanded = !element.isExpanded
                position = index
            }
        }
        // Statuses are refreshed for the whole loaded list, not only the toggled card.
        updateStatusHandler()
        return position
    }

    fun retryCurrentPage() {
        // Re-runs the request for the manager's current page config; nothing happens when that
        // config is null.
        pageManager.config?.let { page -> onPageRequested(page) }
    }

    private fun onFlightsLoaded(
        listOfFlights: List<BaseHolidayConfigurationSectionCardUiModel>
    ) {
        // Takes the page count from the init data, because page 1 has no response to read it from.
        pageManager.maxPage = holidayConfigFlightOptionsInitData.numOfPages
        if (listOfFlights.isNotEmpty()) {
            _transientUiState.value = TransientUIState.DisplayDataUIState
            listOfFlights.updateStatusHandler()
            pageManager.notifyResults(listOfFlights)
        } else {
            // With an empty first page the manager is never notified and the empty state is shown.
            _transientUiState.value = TransientUIState.ErrorUIState(ErrorState.EmptyState())
        }
    }

    private fun onOptionsLoaded(
        response: HolidayConfigFlightOptionUiResponseContainer
    ) {
        // The response can hold several date tabs, and only the first one whose ISO date matches
        // this tab is used.
        val tabContainer = response.tabContainers.firstOrNull {
            it.tab.isoDate == holidayConfigFlightOptionsInitData.isoDateForTab
        }
        when (tabContainer) {
            null -> showPaginationError(Throwable("Error empty tabContainer"))
            else -> {
                _transientUiState.value = TransientUIState.DisplayDataUIState
                tabContainer.listOfFlights.updateStatusHandler()
                // The page count from the response replaces the earlier maxPage before the results
                // reach the manager.
                pageManager.maxPage = tabContainer.tab.numberOfPages
                pageManager.notifyResults(tabContainer.listOfFlights)
            }
        }
    }

    private fun onItemSelected(
        selectedItem: BaseHolidayConfigurationSectionCardUiModel
    ) {
        // Writes to the shared init data, so later page fetches and first-page marking both use
        // the new selection.
        holidayConfigFlightOptionsInitData.selectedItem = selectedItem
        // Only the cards already loaded are re-marked; pages fetched later are not marked here.
        pagedFlights.value?.forEach { flightOption ->
            flightOption.selected = selectedItem.elementId == flightOption.elementId
        }
        updateStatusHandler()
        _loadingState.value = true
    }

    private fun showTransientError() {
        _transientUiState.value = TransientUIState.ErrorUIState(ErrorState.TransientError(1))
    }

    private fun updateStatusHandler() {
        (pagedFlights.value ?: emptyList<BaseHolidayConfigurationSectionCardUiModel>()).updateStatusHandler()
    }

    /**
     * Changes the given cards in place and returns the same list so it can be chained.
     */
    private fun List<BaseHolidayConfigurationSectionCardUiModel>.markSelectedFlights(): List<BaseHolidayConfigurationSectionCardUiModel> {
        forEach { flightOption ->
            flightOption.selected = flightOption.elementId == holidayConfigFlightOptionsInitData.selectedItem.elementId
        }
        return this
    }

    private fun List<BaseHolidayConfigurationSectionCardUiModel>.updateStatusHandler() {
        // Every status refresh uses the current selectedItem and the tab's currency from the init
        // data.
        statusHandler.refreshCardStatuses(
            this,
            holidayConfigFlightOptionsInitData.selectedItem,
            holidayConfigFlightOptionsInitData.currency
        )
    }
}
