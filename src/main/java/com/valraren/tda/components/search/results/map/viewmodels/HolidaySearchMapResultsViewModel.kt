/*
 * Drives the map view of holiday search results: it builds the search model, feeds a paged
 * carousel of result tiles and a matching list of map markers, and publishes view state and camera
 * actions through LiveData. On creation it sets the initial camera action and then loads results.
 * Once the model is built it is handed to the interactor, and the paged-list, filter and shortlist
 * sources are bound. Each new page of tiles triggers a fetch of markers for that many results,
 * then highlights the saved holiday and picks a camera move from the current action. The
 * interactor holds the shared state: model, saved map state, selected holiday id and filters.
 */
package com.valraren.tda.components.search.results.map.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.paging.LivePagedListBuilder
import androidx.paging.PagedList

import com.valraren.tda.R
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.base.viewmodel.DisposableViewModel
import com.valraren.tda.compkit.extensions.intOrZero
import com.valraren.tda.compkit.extensions.scheduleAndComplete
import com.valraren.tda.compkit.extensions.scheduleSingleOn
import com.valraren.tda.compkit.utils.SingleLiveEvent
import com.valraren.tda.components.holidaydetails.interactors.HolidayDetailsLauncherInteractor
import com.valraren.tda.components.search.results.list.pagination.HolidaySearchResultsDataSourceFactoryModel
import com.valraren.tda.components.search.results.list.request.builder.HolidaySearchResultsModelsBuilderStrategy
import com.valraren.tda.components.search.results.list.util.HolidaySearchResultPriceTypeHelper
import com.valraren.tda.components.search.results.list.viewmodels.ShortListState
import com.valraren.tda.components.search.results.map.analytics.HolidaySearchMapResultsAnalytics
import com.valraren.tda.components.search.results.map.interactors.HolidaySearchMapResultsInteractor
import com.valraren.tda.components.search.results.map.mappers.HolidaySearchMapResultsViewModelMapper
import com.valraren.tda.components.search.results.map.mapui.HolidaySearchMapResultsState
import com.valraren.tda.components.search.results.map.models.HolidaySearchMapResultsCarouselTileUiModel
import com.valraren.tda.components.search.results.map.models.HolidaySearchMapResultsErrorState
import com.valraren.tda.components.search.results.map.models.HolidaySearchMapResultsLoadingState
import com.valraren.tda.components.search.results.map.models.changeSelection
import com.valraren.tda.components.search.results.map.models.HolidaySearchMapResultsViewStateUiModel
import com.valraren.tda.components.search.results.map.models.HolidaySearchResultsMapMarkerUiModel
import com.valraren.tda.components.search.results.map.pagination.HolidaySearchMapResultsPaginationBoundaryCallBack
import com.valraren.tda.components.search.results.map.pagination.PaginationCallBack
import com.valraren.tda.components.shortlist.analytics.ShortlistAnalytics
import com.valraren.tda.components.shortlist.interactors.HolidaySearchResultsShortlistInteractor
import com.valraren.tda.core.resources.StringProvider
import com.valraren.tda.data.storage.provider.tables.filters.FiltersEntity
import com.valraren.tda.data.storage.provider.tables.search.shortlist.ShortlistHolidayEntity

import kotlin.ranges.coerceAtLeast

/**
 * Also acts as the PaginationCallBack passed to the paging boundary callback, so paging boundary
 * events come back through onEmptyStateChanged.
 */
class HolidaySearchMapResultsViewModel(
    private val mapResultsInteractor: HolidaySearchMapResultsInteractor,
    private val viewModelMapper: HolidaySearchMapResultsViewModelMapper,
    private val holidayDetailsLauncherInteractor: HolidayDetailsLauncherInteractor,
    private val shortlistInteractor: HolidaySearchResultsShortlistInteractor,
    private val modelsStrategy: HolidaySearchResultsModelsBuilderStrategy,
    private val analytics: HolidaySearchMapResultsAnalytics,
    private val priceTypeHelper: HolidaySearchResultPriceTypeHelper,
    private val shortlistAnalytics: ShortlistAnalytics,
    private val stringProvider: StringProvider,
    private val schedulerProvider: SchedulerProvider
) : DisposableViewModel(), PaginationCallBack {

    /**
     * Loading, results and error states for the screen, exposed read-only through getViewState; it
     * is written with setValue, so writers must run on the main thread.
     */
    private val viewStateLiveData: MutableLiveData<HolidaySearchMapResultsViewStateUiModel> =
        MutableLiveData()

    /**
     * A mediator, so each PagedList from the LivePagedListBuilder built in bindSources can be
     * forwarded here and also trigger the marker fetch.
     */
    private val carouselTilesLiveData: MediatorLiveData<PagedList<HolidaySearchMapResultsCarouselTileUiModel>> =
        MediatorLiveData()

    private val markersLiveData: MutableLiveData<List<HolidaySearchResultsMapMarkerUiModel>> =
        MutableLiveData()

    /**
     * Camera commands for the map; applyMarkers also reads the last value back to decide whether
     * to zoom on the selected pin or on all pins.
     */
    private val actionTypeLiveData: MutableLiveData<HolidaySearchMapResultsActionType> =
        MutableLiveData()

    /**
     * Its sources only deliver while it has an active observer, so filter changes and shortlist
     * updates are applied only while the screen observes filters.
     */
    private val filtersMediator: MediatorLiveData<FiltersEntity> =
        MediatorLiveData()

    /**
     * Taken from the interactor once at construction and attached to filtersMediator in
     * bindSources.
     */
    private val filtersSource: LiveData<FiltersEntity> =
        mapResultsInteractor.getChangedFilters()

    private val shortlistSource: LiveData<List<ShortlistHolidayEntity>> =
        mapResultsInteractor.getShortlistErrors()

    /**
     * Posted after a tile is successfully added to the shortlist.
     */
    private val shortListEvent = SingleLiveEvent<ShortListState>()

    val actionTypes: LiveData<HolidaySearchMapResultsActionType> = actionTypeLiveData
    val carouselTiles: LiveData<PagedList<HolidaySearchMapResultsCarouselTileUiModel>> =
        carouselTilesLiveData
    val markers: LiveData<List<HolidaySearchResultsMapMarkerUiModel>> = markersLiveData
    val filters: MediatorLiveData<FiltersEntity> = filtersMediator
    val shortListState: LiveData<ShortListState> = shortListEvent

    init {
        // Set before loadResults so that, unless a saved camera state replaces it, the first
        // applyMarkers call zooms onto the saved pin.
        actionTypeLiveData.value =
            HolidaySearchMapResultsActionType.CameraInitialState
        loadResults()
    }

    fun getViewState(): LiveData<HolidaySearchMapResultsViewStateUiModel> = viewStateLiveData

    /**
     * Reads rather than writes: if the interactor holds a saved map state, its camera position
     * becomes the next camera action; with no saved state the current action is left as is.
     */
    fun saveCameraState() {
        mapResultsInteractor.getSavedMapState()?.let {
            actionTypeLiveData.value =
                HolidaySearchMapResultsActionType.CameraSavedState(it.cameraPosition)
        }
    }

    fun trackMapShown() {
        analytics.trackCloseMap()
    }

    fun trackMapHidden() {
        analytics.trackScreenView()
    }

    fun restoreMapState(savedMapState: HolidaySearchMapResultsState) {
        mapResultsInteractor.saveMapState(savedMapState)
    }

    fun clearResults() {
        mapResultsInteractor.clearSavedState()
    }

    /**
     * Checks whether more pages exist and switches the view state to match. An empty list shows
     * filter loading and, on failure, a no-results error whose action resets the filters. A
     * non-empty list shows pagination loading and zooms to all pins, and on failure offers a retry
     * that reruns this with false.
     */
    override fun onEmptyStateChanged(isEmpty: Boolean) {
        addDisposable(
            mapResultsInteractor
                .hasMorePages()
                .scheduleSingleOn(schedulerProvider)
                .doOnSubscribe {
                    analytics.trackLoadMore()
                    if (isEmpty) {
                        showFilterLoading()
                    } else {
                        showPaginationLoading()
                        zoomToAllPins()
                    }
                }.subscribe({ isMoreResultAvailable ->
                    showResults(isMoreResultAvailable)
                }, {
                    if (isEmpty) {
                        showNoResultsError {
                            mapResultsInteractor.resetFilters()
                                .scheduleAndComplete(schedulerProvider)
                        }
                    } else {
                        showPaginationError {
                            onEmptyStateChanged(false)
                        }
                    }
                })
        )
    }

    private fun createPagedList(initialNumOfResults: Int): LiveData<PagedList<HolidaySearchMapResultsCarouselTileUiModel>> {
        // The initial load uses the model's result count when it is positive and otherwise 60, so
        // 0 gives 60 and 35 gives 35, after which pages of 20 load when the user is within 10
        // items of the end.
        val config = PagedList.Config.Builder()
            .setInitialLoadSizeHint(if (initialNumOfResults > 0) initialNumOfResults else 60)
            .setPageSize(20)
            .setPrefetchDistance(10)
            .build()
        return LivePagedListBuilder(
            mapResultsInteractor.getResultsPagingFactory(),
            config
        ).setBoundaryCallback(
            HolidaySearchMapResultsPaginationBoundaryCallBack(
                this
            )
        ).build()
    }

    /**
     * Saves and zooms only when the id differs from the saved one: with 5 saved, selecting 5 does
     * nothing and selecting 7 saves 7 and zooms on it. With nothing saved, the id is always saved
     * and zoomed on.
     */
    fun selectPackage(selectedPackageId: Int) {
        mapResultsInteractor.getSavedHolidayId()?.let {
            if (selectedPackageId != it) {
                mapResultsInteractor.saveHolidayId(selectedPackageId)
                zoomOnPin(selectedPackageId)
            }
        } ?: kotlin.run {
            mapResultsInteractor.saveHolidayId(selectedPackageId)
            zoomOnPin(selectedPackageId)
        }
    }

    fun toggleShortlist(tile: HolidaySearchMapResultsCarouselTileUiModel, searchType: Int) {
        // A shortlistId of -1 marks a tile that is not shortlisted, so this branch removes the
        // entry and the other branch adds it.
        if (tile.shortlistId != -1L) {
            shortlistInteractor.removeFromShortlist(tile.shortlistId)
                .doOnError {
                    shortlistAnalytics.deselectHolidayMap(tile.packageId)
                }
                .scheduleAndComplete(schedulerProvider)
        } else {
            // Passengers come from the model that loadResults handed to the interactor; on
            // completion the selection is tracked and the shortlisted event is posted.
            shortlistInteractor.addMapResultToShortlist(
                tile,
                mapResultsInteractor.getResultsPagingFactory().holidaySearchResultsDataSourceFactoryModel.passengers,
                searchType
            )
                .doOnComplete {
                    shortlistAnalytics.selectHolidayMap(tile.packageId, tile.departureDate)
                    onShortlisted()
                }.scheduleAndComplete(schedulerProvider)
        }
    }

    private fun onShortlisted() {
        shortListEvent.postValue(ShortListState.ShortListed.instance)
    }

    fun selectPin(selectedPinPointId: Int) {
        analytics.trackSelectPin()
        selectPackage(selectedPinPointId)
    }

    fun selectTile(selectedPackage: HolidaySearchMapResultsCarouselTileUiModel) {
        selectPackage(selectedPackage.holidayId)
    }

    /**
     * The launcher returns an action to run rather than data, so the subscriber just invokes it;
     * analytics for the selection and the current filters fire when the request is subscribed.
     */
    fun openDetails(selectedPackage: HolidaySearchMapResultsCarouselTileUiModel, searchTypeAndTitle: Pair<Int, String>) {
        addDisposable(
            holidayDetailsLauncherInteractor.getHolidayDetailsLaunchAction(selectedPackage, searchTypeAndTitle)
                .doOnSubscribe {
                    analytics.trackSelectHoliday()
                    trackFilterAnalytics()
                }
                .scheduleSingleOn(schedulerProvider)
                .subscribe { it() }
        )
    }

    /**
     * The same loading state is shown while the search model is built, so the UI cannot tell an
     * initial load from a page load.
     */
    private fun showPaginationLoading() {
        viewStateLiveData.value =
            HolidaySearchMapResultsViewStateUiModel.LoadingUiState(HolidaySearchMapResultsLoadingState.PaginationLoading)
    }

    private fun showFilterLoading() {
        viewStateLiveData.value =
            HolidaySearchMapResultsViewStateUiModel.LoadingUiState(HolidaySearchMapResultsLoadingState.FilterLoading)
    }

    /**
     * The count text is taken from the tiles currently held by the carousel, not from the full
     * result total.
     */
    private fun showResults(isMoreResultsAvailable: Boolean) {
        viewStateLiveData.value =
            HolidaySearchMapResultsViewStateUiModel.DisplayDataUIState(
                formatResultsCount(carouselTilesLiveData),
                isMoreResultsAvailable
            )
    }

    private fun showPaginationError(retry: () -> Unit) {
        viewStateLiveData.value =
            HolidaySearchMapResultsViewStateUiModel.ErrorUiState(
                HolidaySearchMapResultsErrorState.PaginationErrorState(
                    formatResultsCount(carouselTilesLiveData),
                    retry
                )
            )
    }

    private fun showNoResultsError(resetFilters: () -> Unit) {
        viewStateLiveData.value =
            HolidaySearchMapResultsViewStateUiModel.ErrorUiState(
                HolidaySearchMapResultsErrorState.NoResultsWithAppliedFiltersState(
                    resetFilters
                )
            )
    }

    /**
     * Builds the search model, then stores it in the interactor, applies any saved camera position
     * and binds the sources, in that order, so paging and markers run against the new model. A
     * failure shows a pagination error whose retry calls this again.
     */
    private fun loadResults() {
        addDisposable(
            modelsStrategy.buildModels()
                .scheduleSingleOn(schedulerProvider)
                .doOnSubscribe {
                    showPaginationLoading()
                }
                .subscribe(
                    {
                        mapResultsInteractor.setModel(it.holidaySearchResultsDataSourceFactoryModel)
                        saveCameraState()
                        bindSources(it.holidaySearchResultsDataSourceFactoryModel)
                    }, {
                        showPaginationError { loadResults() }
                    }
                )
        )
    }

    private fun bindSources(holidaySearchResultsDataSourceFactoryModel: HolidaySearchResultsDataSourceFactoryModel) {
        holidaySearchResultsDataSourceFactoryModel.let { model ->
            carouselTilesLiveData.addSource(
                createPagedList(model.initialNumOfResults)
            ) {
                // Published before the marker fetch so the carousel updates even if that fetch
                // fails.
                carouselTilesLiveData.value = it
                // Loads the map pins for the tiles loaded so far, paired with whether more pages exist
                addDisposable(
                    mapResultsInteractor.getLimitedResults(
                        it.size.coerceAtLeast(
                            model.initialNumOfResults
                        )
                    )
                        .map { resultEntities ->
                            val resultTiles = arrayListOf<HolidaySearchResultsMapMarkerUiModel>()
                            // Entities the mapper cannot turn into a marker are skipped, so the
                            // marker list can be shorter than the tile list.
                            resultEntities.forEach { resultEntity ->
                                viewModelMapper.toMapMarkerUiModel(resultEntity)?.let {
                                    resultTiles.add(it)
                                }
                            }
                            resultTiles
                        }.flatMap { listOfPins ->
                            mapResultsInteractor.hasMorePages()
                                .map {
                                    // The more-pages flag goes first and the pins second, the
                                    // order applyMarkers takes them in.
                                    Pair(it, listOfPins)
                                }
                        }.scheduleSingleOn(schedulerProvider)
                        .subscribe({
                            applyMarkers(it.first, it.second)
                        }, {
                            showPaginationError { loadResults() }
                        })
                )
            }
        }

        filtersMediator.addSource(
            filtersSource
        ) {
            // A filter change resets the camera intent first, so the next applyMarkers zooms out
            // to all pins rather than onto the saved one.
            it?.let {
                actionTypeLiveData.value =
                    HolidaySearchMapResultsActionType.CameraInitialStateAfterFilters
                mapResultsInteractor.applyFilters(it)
            }
        }

        filtersMediator.addSource(
            shortlistSource
        ) {
            it?.let {
                // Shortlist updates from this source are passed to the interactor and do not
                // change the filters value.
                mapResultsInteractor.setShortlist(it)
            }
        }
    }

    private fun zoomOnPin(markerUiModelId: Int) {
        // postValue, unlike setValue, is safe off the main thread, so camera moves can be
        // requested from any thread.
        actionTypeLiveData.postValue(
            HolidaySearchMapResultsActionType.CameraMapZoomOnSelectedPin(markerUiModelId)
        )
    }

    /**
     * Tracks only when at least one filter is selected, with price-per-person defaulting to false
     * when the helper gives no answer. The empty error handler means a failed fetch just skips
     * tracking instead of raising an unhandled Rx error.
     */
    private fun trackFilterAnalytics() {
        addDisposable(
            mapResultsInteractor
                .fetchFilters()
                .scheduleSingleOn(schedulerProvider)
                .subscribe({
                    if (it.selectedFilters.isNotEmpty()) {
                        analytics.trackFiltersSelected(it, priceTypeHelper.isPricePerPerson(it) ?: false)
                    }
                }, {

                })
        )
    }

    private fun zoomToAllPins() {
        actionTypeLiveData.postValue(HolidaySearchMapResultsActionType.CameraFullMapZoomAndSeeAllPins)
    }

    // Highlights the saved holiday's pin, publishes the markers and moves the camera for the current action
    private fun applyMarkers(
        isMoreResultsAvailable: Boolean,
        markerUiModels: List<HolidaySearchResultsMapMarkerUiModel>
    ) {
        // All of the work runs inside this block, so markers, results and camera updates are
        // applied only when the interactor has a saved holiday id.
        mapResultsInteractor.getSavedHolidayId()?.run {
            val opt = markerUiModels.firstOrNull { marker ->
                marker.id == this
            }
            // Only the marker matching the saved id is marked as clicked, with the selected pin
            // icon and a very large z-index so it sits above the other markers.
            opt?.changeSelection(
                isCLicked = true,
                markerIcon = R.drawable.ic_pin_selected,
                zIndex = 1000000f
            )
            markersLiveData.value = markerUiModels
            showResults(isMoreResultsAvailable)
            // Only the two initial camera states move the camera here; after a saved-state restore
            // or a pin zoom the camera is left where it is.
            if (actionTypeLiveData.value == HolidaySearchMapResultsActionType.CameraInitialState) {
                zoomOnPin(this)
            } else if (actionTypeLiveData.value == HolidaySearchMapResultsActionType.CameraInitialStateAfterFilters) {
                zoomToAllPins()
            }
            return
        }
    }

    /**
     * Counts the tiles in the current paged list, using the singular string only for exactly 1, so
     * 0 and 2 both use the plural. The placeholder key passed to the string provider is the number
     * token with its square brackets escaped.
     */
    private fun formatResultsCount(results: LiveData<PagedList<HolidaySearchMapResultsCarouselTileUiModel>>?): String {
        val count = results?.value?.size.intOrZero()
        val resId = if (count == 1) {
            R.string.search_results_map_numberofresult
        } else {
            R.string.search_results_map_numberofresults
        }
        return stringProvider.getStringWithPairs(resId, androidx.core.util.Pair("\\[number\\]", count.toString()))
    }
}
