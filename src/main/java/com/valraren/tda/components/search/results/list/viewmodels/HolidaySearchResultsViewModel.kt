/*
 * Drives a paged list of holiday search results and publishes its state to the view as LiveData:
 * view state, sorting options, refreshing, shortlist events and content cards. Construction starts
 * loadSearchModels, which hands the built models to the interactor, rebuilds the paged list and,
 * on its first success only, attaches the filter, shortlist and search-form streams to
 * combinedState. Each value from those streams is written into the interactor, followed by
 * reset(). The paging boundary callback calls back into onBoundaryReached, which submits the
 * interactor's current request. Failures become error states that carry their own retry or
 * clear-filters lambdas.
 */
package com.valraren.tda.components.search.results.list.viewmodels

import android.os.Bundle
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.base.viewmodel.DisposableViewModel
import com.valraren.tda.compkit.extensions.intOrZero
import com.valraren.tda.compkit.extensions.isApiNoContent
import com.valraren.tda.compkit.extensions.isConnectionError
import com.valraren.tda.compkit.extensions.networkErrorOrDefault
import com.valraren.tda.compkit.extensions.scheduleAndComplete
import com.valraren.tda.compkit.extensions.scheduleCompletableOn
import com.valraren.tda.compkit.extensions.scheduleObservableOn
import com.valraren.tda.compkit.extensions.scheduleSingleOn
import com.valraren.tda.compkit.utils.SharingUtils
import com.valraren.tda.compkit.utils.SingleLiveEvent
import com.valraren.tda.components.filters.FiltersInteractor
import com.valraren.tda.components.holidaydetails.interactors.HolidayDetailsLauncherInteractor
import com.valraren.tda.components.search.recentsearches.extras.HolidaySearchResultExtras
import com.valraren.tda.components.search.recentsearches.interactor.HolidayRecentSearchInteractor
import com.valraren.tda.components.search.results.list.analytics.HolidaySearchResultsAnalytics
import com.valraren.tda.components.search.results.list.interactors.HolidaySearchResultsInteractor
import com.valraren.tda.components.search.results.list.mappers.HolidaySearchResultsViewModelMapper
import com.valraren.tda.components.search.results.list.models.ui.HolidaySearchListResultsErrorState
import com.valraren.tda.components.search.results.list.models.ui.HolidaySearchListResultsUiModel
import com.valraren.tda.components.search.results.list.models.ui.HolidaySearchListResultsViewStateUiModel
import com.valraren.tda.components.search.results.list.models.ui.SortingOptionUiModel
import com.valraren.tda.components.search.results.list.pagination.HolidaySearchResultsPaginationBoundaryCallBack
import com.valraren.tda.components.search.results.list.pagination.PaginationCallBack
import com.valraren.tda.components.search.results.list.request.builder.HolidaySearchResultsModelsBuilderStrategy
import com.valraren.tda.components.search.results.list.util.HolidaySearchResultPriceTypeHelper
import com.valraren.tda.components.shortlist.analytics.ShortlistAnalytics
import com.valraren.tda.components.shortlist.interactors.HolidaySearchResultsShortlistInteractor
import com.valraren.tda.core.featureswitch.FeatureSwitches
import com.valraren.tda.core.routes.factory.RouteFactory
import com.valraren.tda.core.utils.braze.AppboyContentCardObserver
import com.valraren.tda.core.utils.braze.ContentCard
import com.valraren.tda.core.utils.braze.model.HolidayContentCardUiModel
import com.valraren.tda.data.storage.provider.tables.filters.FiltersEntity
import com.valraren.tda.data.storage.provider.tables.search.holiday.createUniqueHash
import io.reactivex.CompletableSource
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

/**
 * Implements PaginationCallBack so the boundary callback built in createPagedListLiveData can call
 * onBoundaryReached on this instance. Every Rx subscription made here is passed to addDisposable.
 */
class HolidaySearchResultsViewModel(
    private val holidaySearchResultsInteractor: HolidaySearchResultsInteractor,
    private val holidayDetailsLauncherInteractor: HolidayDetailsLauncherInteractor,
    private val holidayShortListInteractor: HolidaySearchResultsShortlistInteractor,
    private val holidayRecentSearchInteractor: HolidayRecentSearchInteractor,
    private val filtersInteractor: FiltersInteractor,
    private val routeFactory: RouteFactory,
    private val modelsStrategyHoliday: HolidaySearchResultsModelsBuilderStrategy,
    private val schedulerProvider: SchedulerProvider,
    private val holidaySearchResultPriceTypeHelper: HolidaySearchResultPriceTypeHelper,
    private val shortlistAnalytics: ShortlistAnalytics,
    private val holidaySearchResultsAnalytics: HolidaySearchResultsAnalytics,
    private val featureSwitches: FeatureSwitches,
    private val holidaySearchResultsViewModelMapper: HolidaySearchResultsViewModelMapper,
    private val sharingUtils: SharingUtils,
    private val appboyContentCardObserver: AppboyContentCardObserver
) : DisposableViewModel(), PaginationCallBack {
    /**
     * Sources are added in observeFilterSources, but nothing here sets its value. MediatorLiveData
     * only listens to its sources while it has an active observer, so the view must observe
     * getCombinedState() for filter, shortlist and form changes to reach the interactor.
     */
    private val combinedState: MediatorLiveData<Any> = MediatorLiveData()
    /**
     * Re-pointed at each newly built paged list in observePagedResults; the view observes this
     * stable instance rather than the rebuilt sources.
     */
    private val pagedResults = MediatorLiveData<PagedList<HolidaySearchListResultsUiModel>>()
    /**
     * A single stream for the loading, pagination loading, display-data and error states; the map
     * button's enabled flag is derived from it.
     */
    private val viewState = MutableLiveData<HolidaySearchListResultsViewStateUiModel>()
    private val sortingOptions = MutableLiveData<List<SortingOptionUiModel>>()
    /**
     * Posted only after an add to the shortlist completes; removals never emit here.
     */
    private val shortListEvent = SingleLiveEvent<ShortListState>()
    /**
     * Set to true when a search form arrives, and posted false when the save-and-apply chain in
     * observeFilterSources ends, whether it succeeds or fails.
     */
    private val refreshing = MutableLiveData<Boolean>()
    /**
     * These three streams are read from the interactor once, at construction. formSource's current
     * value is also read in saveRecentSearchOnError.
     */
    private val filtersSource = holidaySearchResultsInteractor.observeFilters()
    private val shortlistSource = holidaySearchResultsInteractor.observeShortlist()
    private val formSource = holidaySearchResultsInteractor.observeSearchForm()
    private val contentCards = MutableLiveData<List<HolidayContentCardUiModel>>()
    /**
     * Blocks overlapping submits from onBoundaryReached. It is set when a submit subscribes and
     * cleared when that submit terminates.
     */
    private var loadingInProgress: Boolean = false
    /**
     * Keeps the current paged list source so a rebuild can detach it from pagedResults before
     * attaching the new one.
     */
    private var pagedListSource: LiveData<PagedList<HolidaySearchListResultsUiModel>>? = null
    /**
     * loadSearchModels can run again as a retry action. Adding a source a second time with a new
     * observer lambda makes MediatorLiveData throw, so the sources are attached only on the first
     * success.
     */
    private var filterSourcesObserved: Boolean = false

    /**
     * Loading starts as soon as the view model is built. observeContentCards registers its own
     * disposable, so its return value is not needed.
     */
    init {
        loadSearchModels()
        observeContentCards()
    }

    /**
     * Deletes, rather than saves, the recent search whose hash matches the current form. This
     * happens only when the error is neither a connection error nor an API no-content response,
     * and nothing happens if formSource holds no value yet.
     */
    private fun saveRecentSearchOnError(throwable: Throwable) {
        if (!throwable.isConnectionError() &&
            !throwable.isApiNoContent()
        ) {
            formSource.value?.run {
                holidayRecentSearchInteractor.deleteRecentSearch(createUniqueHash().toString())
                    .scheduleAndComplete(schedulerProvider)
            }
        }
    }

    /**
     * Pages are 20 items long, with PREFETCH_DISTANCE set to 5, so a further load is requested
     * once access comes within 5 items of the loaded end. Each call builds a separate LiveData
     * from the interactor's data source factory.
     */
    private fun createPagedListLiveData(): LiveData<PagedList<HolidaySearchListResultsUiModel>> {
        val pagedListConfig = PagedList.Config.Builder()
            .setPageSize(20)
            .setPrefetchDistance(PREFETCH_DISTANCE)
            .build()

        return LivePagedListBuilder(
            holidaySearchResultsInteractor.getDataSourceFactory(),
            pagedListConfig
        )
            .setBoundaryCallback(
                HolidaySearchResultsPaginationBoundaryCallBack(
                    this
                )
            )
            .build()
    }

    /**
     * On each emitted card list, A/B data is tracked only when the mapper returns non-null, and
     * then contentCards is replaced with the mapped list.
     */
    private fun observeContentCards(): Disposable {
        return appboyContentCardObserver.cardsObservable
            .scheduleObservableOn(schedulerProvider)
            .subscribe { cards: List<ContentCard> ->
                holidaySearchResultsViewModelMapper.getHolidayResultsBrazeAb(cards)?.apply {
                    holidaySearchResultsAnalytics.trackBrazeAbTest(this)
                }
                contentCards.value = holidaySearchResultsViewModelMapper.getHolidayContentCards(cards)
            }.also { addDisposable(it) }
    }

    /**
     * Also used as the retry action in handleLoadError. The loading state is shown on subscribe.
     * updateModel runs before observePagedResults, so the rebuilt paged list is created only after
     * the new model has been handed over.
     */
    fun loadSearchModels() {
        modelsStrategyHoliday.buildModels()
            .scheduleSingleOn(schedulerProvider)
            .doOnSubscribe { showLoadingState(true) }
            .subscribe({ searchModels ->
                holidaySearchResultsInteractor.updateModel(searchModels.holidaySearchResultsDataSourceFactoryModel)
                // trackResultsShown reads this value later, so sorting analytics stay silent until
                // a load has succeeded.
                sortingOptions.value =
                    searchModels.sortingOptionUiModels
                observePagedResults()
                if (!filterSourcesObserved) {
                    filterSourcesObserved = true
                    observeFilterSources()
                }
            }, { error ->
                handleLoadError(error)
            }).also { addDisposable(it) }
    }

    fun getContentCards(): LiveData<List<HolidayContentCardUiModel>> = contentCards

    /**
     * Transformations.map returns a new LiveData on each call, so a caller should keep the one it
     * gets. It recomputes on every viewState change.
     */
    fun getMapResultsButtonEnabled(): LiveData<Boolean> = Transformations.map(viewState) {
        prepareEnableMapResultsButton(it)
    }

    fun getPagedResults(): LiveData<PagedList<HolidaySearchListResultsUiModel>> = pagedResults

    /**
     * The view must observe this, even though the value itself is never set, to activate the
     * sources added in observeFilterSources.
     */
    fun getCombinedState(): MediatorLiveData<Any> = combinedState

    fun getRefreshing(): LiveData<Boolean> = refreshing

    fun getShortListEvent(): LiveData<ShortListState> = shortListEvent

    fun getSortingOptions(): LiveData<List<SortingOptionUiModel>> = sortingOptions

    fun getViewState(): LiveData<HolidaySearchListResultsViewStateUiModel> = viewState

    private fun handlePaginationError() {
        showPaginationError()
    }

    /**
     * A status of 204 is treated as no results: the filter state is tracked, then the state is
     * no-results if the interactor's filters are null or empty, and no-results-with-filters
     * otherwise. For example, a 204 with two filters applied offers a clear-filters action. Other
     * errors give a retry state if they are connection errors and a navigate-back state if not.
     */
    private fun handleLoadError(error: Throwable) {
        val networkError = error.networkErrorOrDefault()
        if (networkError.status == 204) {
            trackFilterState()
            if (holidaySearchResultsInteractor.getFilters().isNullOrEmpty()) {
                showNoResults()
            } else {
                showNoResultsWithFilters()
            }
        } else {
            if (error.isConnectionError()) {
                showRetryError { loadSearchModels() }
            } else {
                showNavigateBackError()
            }
        }
    }

    /**
     * Removing the previous source first leaves pagedResults fed by exactly one paged list after
     * repeated loads.
     */
    private fun observePagedResults() {
        pagedListSource?.let { pagedResults.removeSource(it) }
        val source = createPagedListLiveData().also { pagedListSource = it }
        pagedResults.addSource(
            source
        ) { results ->
            pagedResults.value = results
            // An empty list forwards its value but leaves viewState unchanged, for example still
            // loading, until items arrive.
            if (results.size > 0) {
                showDisplayData()
            }
        }
    }

    /**
     * Null values from any stream are ignored. Each non-null value is written into the interactor
     * and then reset() is called.
     */
    private fun observeFilterSources() {
        combinedState.addSource(filtersSource) { filter ->
            filter?.let {
                // The price type is derived from the whole filter entity before the selected
                // filters are stored.
                val isPricePerPerson = holidaySearchResultPriceTypeHelper.isPricePerPerson(it)
                holidaySearchResultsInteractor.setPricePerPerson(isPricePerPerson)
                holidaySearchResultsInteractor.setFilters(it.selectedFilters)
                holidaySearchResultsInteractor.reset()
            }
        }
        combinedState.addSource(shortlistSource) { shortlist ->
            shortlist?.let {
                holidaySearchResultsInteractor.updateShortlist(shortlist)
                holidaySearchResultsInteractor.reset()
            }
        }
        combinedState.addSource(formSource) { searchForm ->
            searchForm?.let { form ->
                refreshing.value = true
                // The order is: save the recent search, reset filters with 0, then apply the form.
                // Each step starts only after the previous one completes, and a failure skips the
                // later steps.
                holidayRecentSearchInteractor.saveRecentSearch(form)
                    .andThen(
                        filtersInteractor.resetFilters(0)
                    )
                    .andThen(
                        // Applies the form to the search, then signals completion
                        CompletableSource { observer ->
                            observer.onSubscribe(Disposables.empty())
                            holidaySearchResultsInteractor.setDepartureAirports(
                                form.departureAirports,
                                form.departureAirportsLeafs
                            )
                            holidaySearchResultsInteractor.updateDestinations(form.whereTo)
                            holidaySearchResultsInteractor.setDepartureDate(form.departureDate)
                            // Airports, destinations and departure date are all set before
                            // reset(), so reset() runs with the complete form.
                            holidaySearchResultsInteractor.reset()
                            observer.onComplete()
                        }
                    )
                    .doOnTerminate { refreshing.postValue(false) }
                    .scheduleAndComplete(schedulerProvider)
            }
        }
    }

    /**
     * The interactor supplies a launch action, which is invoked on success. The screen view is
     * tracked on subscribe. A failure installs a retry state that calls this method again with the
     * same arguments.
     */
    fun retryDetailsLaunch(
        holidaySearchResultsUiModel: HolidaySearchListResultsUiModel,
        searchTypeAndTitle: Pair<Int, String>,
    ) {
        holidayDetailsLauncherInteractor.getHolidayDetailsLaunchAction(
            holidaySearchResultsUiModel,
            searchTypeAndTitle
        )
            .doOnSubscribe {
                trackScreenView()
            }
            .scheduleSingleOn(schedulerProvider)
            .subscribe({
                it()
            }, {
                showRetryError {
                    retryDetailsLaunch(holidaySearchResultsUiModel, searchTypeAndTitle)
                }
            })
            .also { addDisposable(it) }
    }

    /**
     * Tracks the snack bar view, then delegates navigation to the interactor.
     */
    fun resetSearchResults() {
        shortlistAnalytics.trackSnackBarView()
        holidaySearchResultsInteractor.navigateBack()
    }

    /**
     * Both branches submit the interactor's current request. A non-zero boundary uses the
     * pagination loading state and shows a pagination error on failure. A zero-items boundary uses
     * the full loading state and routes failures through saveRecentSearchOnError and
     * handleLoadError. While loadingInProgress is true, for example during a retry, the call
     * returns without submitting.
     */
    override fun onBoundaryReached(isZeroItemsLoaded: Boolean) {
        if (loadingInProgress) return
        if (!isZeroItemsLoaded) {
            holidaySearchResultsInteractor.submitSearch(holidaySearchResultsInteractor.getDataSourceFactoryModel().request)
                .scheduleCompletableOn(schedulerProvider)
                .doOnSubscribe {
                    showPaginationLoading(true)
                    loadingInProgress = true
                }
                .doOnTerminate { loadingInProgress = false }
                .subscribe({
                    showPaginationLoading(false)
                }, {
                    handlePaginationError()
                })
                .also { addDisposable(it) }
        } else {
            holidaySearchResultsInteractor.submitSearch(holidaySearchResultsInteractor.getDataSourceFactoryModel().request)
                .scheduleCompletableOn(schedulerProvider)
                .doOnSubscribe {
                    showLoadingState(true)
                    loadingInProgress = true
                }
                .doAfterTerminate { loadingInProgress = false }
                .subscribe({
                    showLoadingState(false)
                }, {
                    saveRecentSearchOnError(it)
                    handleLoadError(it)
                })
                .also { addDisposable(it) }
        }
    }

    private fun showDisplayData() {
        viewState.value = HolidaySearchListResultsViewStateUiModel.DisplayDataUiState
    }

    private fun showNavigateBackError() {
        viewState.value = HolidaySearchListResultsViewStateUiModel.ErrorUiState(
            HolidaySearchListResultsErrorState.ErrorWithNavigateBackState
        )
    }

    /**
     * The retry lambda travels inside the error state; the view invokes it.
     */
    private fun showRetryError(retryAction: () -> Unit) {
        viewState.value = HolidaySearchListResultsViewStateUiModel.ErrorUiState(
            HolidaySearchListResultsErrorState.ErrorWithRetryState(
                retryAction
            )
        )
    }

    /**
     * Navigates only when the current request carries request data. numOfResults is the current
     * paged list size, or 0 if there is none. Adult and child counts default to 0. Bundle.getInt
     * returns 0 when "ITEM_TYPE" is absent.
     */
    fun navigateWithExtras(extras: Bundle) {
        holidaySearchResultsAnalytics.trackHolidayMapCta()
        holidaySearchResultsInteractor.getDataSourceFactoryModel().request.run {
            holidaySearchResultsRequestData?.let { holidaySearchResultsRequestData ->
                routeFactory.launchHolidaySearchResultsList(
                    HolidaySearchResultExtras(
                        numOfResults = pagedResults.value?.size.intOrZero(),
                        from = holidaySearchResultsRequestData.holidaySearchFormRequest?.from,
                        to = holidaySearchResultsRequestData.holidaySearchFormRequest?.to,
                        departureDate = holidaySearchResultsRequestData.holidaySearchFormRequest?.departureDate,
                        flexible = holidaySearchResultsRequestData.holidaySearchFormRequest?.flexible,
                        duration = holidaySearchResultsRequestData.holidaySearchFormRequest?.durations,
                        numberOfAdults = holidaySearchResultsRequestData.holidaySearchFormRequest?.numberOfAdults.intOrZero(),
                        numberOfChildren = holidaySearchResultsRequestData.holidaySearchFormRequest?.numberOfChildren.intOrZero(),
                        sortId = holidaySearchResultsRequestData.sortId,
                        filters = holidaySearchResultsRequestData.filters
                    ),
                    extras.getInt("ITEM_TYPE")
                )
            }
        }
    }

    private fun showNoResults() {
        viewState.value = HolidaySearchListResultsViewStateUiModel.ErrorUiState(
            HolidaySearchListResultsErrorState.NoResultsState
        )
    }

    /**
     * The attached action clears the interactor's filters when the view invokes it.
     */
    private fun showNoResultsWithFilters() {
        viewState.value = HolidaySearchListResultsViewStateUiModel.ErrorUiState(
            HolidaySearchListResultsErrorState.NoResultsWithAppliedFiltersState {
                holidaySearchResultsInteractor.clearFilters()
                    .scheduleAndComplete(schedulerProvider)
            }
        )
    }

    /**
     * The retry re-enters the pagination branch of onBoundaryReached, so it is still dropped while
     * a submit is in flight.
     */
    private fun showPaginationError() {
        viewState.value = HolidaySearchListResultsViewStateUiModel.ErrorUiState(
            HolidaySearchListResultsErrorState.PaginationErrorState {
                onBoundaryReached(false)
            }
        )
    }

    /**
     * A shortlistId of -1 is treated as not shortlisted, so the item is added; any other id is
     * removed. On removal, doOnEvent fires the unshortlist analytics on both completion and error.
     * On adding, the event and analytics fire only on completion, and searchType is passed as the
     * index.
     */
    fun toggleShortlist(
        holidaySearchResultsUiModel: HolidaySearchListResultsUiModel,
        searchType: Int
    ) {
        if (holidaySearchResultsUiModel.shortlistId != -1L) {
            holidayShortListInteractor.removeFromShortlist(holidaySearchResultsUiModel.shortlistId)
                .doOnEvent {
                    shortlistAnalytics.unshortlistHoliday(holidaySearchResultsUiModel.packageId)
                }
                .scheduleAndComplete(schedulerProvider)
        } else {
            holidayShortListInteractor.addListResultToShortlist(
                model = holidaySearchResultsUiModel,
                passengers = holidaySearchResultsInteractor.getDataSourceFactoryModel().passengers,
                index = searchType
            ).doOnComplete {
                onShortlisted()
                shortlistAnalytics.selectHolidayShortlist(
                    packageId = holidaySearchResultsUiModel.packageId,
                    departureDate = holidaySearchResultsUiModel.departureDate
                )
            }.scheduleAndComplete(schedulerProvider)
        }
    }

    /**
     * postValue is used because doOnComplete may run off the main thread.
     */
    private fun onShortlisted() {
        shortListEvent.postValue(ShortListState.ShortListed.instance)
    }

    /**
     * Only the sort id changes; the published sorting options list is left as it is.
     */
    fun changeSortOrder(newSortId: String) {
        holidaySearchResultsInteractor.updateSortId(newSortId)
        holidaySearchResultsInteractor.reset()
    }

    /**
     * This relies on value equality of the state types. For example, DisplayDataUiState gives the
     * feature switch alone; PaginationLoadingUiState(true or false) or LoadingUiState(true) also
     * require a non-empty paged list; LoadingUiState(false) and every error state give false.
     */
    private fun prepareEnableMapResultsButton(viewState: HolidaySearchListResultsViewStateUiModel): Boolean {
        return when {
            viewState == HolidaySearchListResultsViewStateUiModel.DisplayDataUiState ->
                featureSwitches.isHolidayResultsOnMapEnabled()

            viewState == HolidaySearchListResultsViewStateUiModel.PaginationLoadingUiState(false) ||
                viewState == HolidaySearchListResultsViewStateUiModel.PaginationLoadingUiState(true) ||
                viewState == HolidaySearchListResultsViewStateUiModel.LoadingUiState(true) -> {
                featureSwitches.isHolidayResultsOnMapEnabled() && getPagedResults().value.isNullOrEmpty().not()
            }
            else -> false
        }
    }

    /**
     * Loads the saved search form, maps it to a deep link and shares it as text. Errors are
     * swallowed.
     */
    fun shareSearch() {
        holidaySearchResultsInteractor.loadSearchForm()
            .map {
                holidaySearchResultsViewModelMapper.buildDeepLink(it)
            }
            .scheduleSingleOn(schedulerProvider)
            .subscribe({
                sharingUtils.shareText(it)
            }, {})
            .also { addDisposable(it) }
    }

    private fun showLoadingState(enabled: Boolean) {
        viewState.value = HolidaySearchListResultsViewStateUiModel.LoadingUiState(enabled)
    }

    private fun showPaginationLoading(enabled: Boolean) {
        viewState.value = HolidaySearchListResultsViewStateUiModel.PaginationLoadingUiState(enabled)
    }

    /**
     * A one-shot load of the stored filters rather than a continuous observation. The callback is
     * optional and errors are ignored. All three tracking helpers use it.
     */
    private fun observeFilterChanges(analyticFunc: ((FiltersEntity) -> Unit)?) {
        holidaySearchResultsInteractor.loadFilters()
            .scheduleSingleOn(schedulerProvider)
            .subscribe({ analyticFunc?.invoke(it) }, {})
            .also { addDisposable(it) }
    }

    /**
     * Unsubscribes the content card observer in addition to the base class's clean-up.
     */
    override fun onCleared() {
        super.onCleared()
        appboyContentCardObserver.unsubscribe()
    }

    /**
     * Tracks only when at least one filter is selected; a null price type counts as not per
     * person.
     */
    private fun trackFilterApplication() {
        observeFilterChanges { filtersEntity ->
            if (filtersEntity.selectedFilters.isNotEmpty()) {
                holidaySearchResultsAnalytics.trackFiltersSelected(
                    filterEntity = filtersEntity, isPerPerson =
                    holidaySearchResultPriceTypeHelper.isPricePerPerson(
                        filtersEntity
                    ) ?: false
                )
            }
        }
    }

    /**
     * Runs when the details launch subscribes. Two of its three calls load filters asynchronously
     * before tracking.
     */
    private fun trackScreenView() {
        holidaySearchResultsAnalytics.trackSelectHoliday()
        trackResultsShown()
        trackFilterApplication()
    }

    /**
     * Also called on a 204 load error. A null price type is reported as false.
     */
    fun trackFilterState() {
        observeFilterChanges {
            holidaySearchResultsAnalytics.trackFiltersSearch(
                it,
                holidaySearchResultPriceTypeHelper.isPricePerPerson(it) ?: false
            )
        }
    }

    fun trackSearchExit() {
        holidaySearchResultsAnalytics.trackHolidayResultsScreen()
    }

    /**
     * The filters load serves only as the trigger. The sorting options are read when the callback
     * runs and are skipped if they are null or empty.
     */
    private fun trackResultsShown() {
        observeFilterChanges {
            sortingOptions.value?.let { sortingOptions ->
                if (sortingOptions.isNotEmpty()) {
                    holidaySearchResultsAnalytics.trackSortSelected(sortingOptions)
                }
            }
        }
    }

    companion object {
        /**
         * The item distance from the loaded end at which the paged list requests more.
         */
        private const val PREFETCH_DISTANCE = 5
    }
}
