/*
 * Drives a paged list of excursion results, with sorting, filters, shortlist marks and navigation
 * to details. setExcursionListData must run first, then loadSortingOptions, which also starts the
 * shortlist subscription and, success or not, asks the view to create the page manager and reload.
 * The paging side then calls fetchPage, which runs loadExcursions while the page manager reports a
 * next page; the response updates the shared ExcursionListData, maps cards and hands them back to
 * the page manager. Sort and filter changes replace pageManager with a copy and ask the view to
 * reload, and shortlist emissions restamp the cards already shown.
 */
package com.valraren.tda.components.excursions.presenters

import androidx.annotation.VisibleForTesting
import app.parcel.firstNonNull
import app.system.DependencyLocator
import app.system.anyBlank
import com.valraren.network.models.request.excursions.details.ExcursionsListRequest
import com.valraren.tda.compkit.base.basemvp.BasePresenterImpl
import com.valraren.tda.compkit.base.baseview.BaseToolbarView
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.extensions.networkErrorOrDefault
import com.valraren.tda.compkit.extensions.scheduleAndComplete
import com.valraren.tda.compkit.extensions.scheduleCompletableOn
import com.valraren.tda.compkit.extensions.scheduleFlowableOn
import com.valraren.tda.compkit.extensions.scheduleSingleOn
import com.valraren.tda.compkit.location.Coordinates
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.excursions.adapters.ExcursionsPageManager
import com.valraren.tda.components.excursions.adapters.model.ExcursionsCardUIModel
import com.valraren.tda.components.excursions.adapters.model.ExcursionsHeaderUIModel
import com.valraren.tda.components.excursions.analytics.ExcursionsAnalytics
import com.valraren.tda.components.excursions.extra.ExcursionsFragmentExtras
import com.valraren.tda.components.excursions.interactors.ExcursionsListInteractor
import com.valraren.tda.components.excursions.mappers.ExcursionsListMapper
import com.valraren.tda.components.excursions.repository.BookedExcursionsRepository
import com.valraren.tda.components.excursions.repository.ExcursionSearchSortingRepository
import com.valraren.tda.components.excursions.repository.data.ExcursionSortingOption
import com.valraren.tda.components.excursions.repository.data.ExcursionsList
import com.valraren.tda.components.recentlyviewed.excursions.RecentlyViewedExcursionsDTO
import com.valraren.tda.components.recentlyviewed.excursions.RecentlyViewedExcursionsInteractor
import com.valraren.tda.components.shortlist.models.ShortlistItemModel
import com.valraren.tda.components.shortlist.repository.ExcursionShortlistRepository
import com.valraren.tda.core.errors.NetworkError
import com.valraren.tda.core.paging.PageConfig
import com.valraren.tda.core.paging.PagingListener
import com.valraren.tda.core.paging.PagingRepository
import com.valraren.tda.core.paging.ResultsPageConfig
import com.valraren.tda.core.promotions.Promotion
import com.valraren.tda.core.promotions.PromotionRepository
import com.valraren.tda.core.routes.factory.RouteFactory
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction

/**
 * The overrides fetchPage, loadPages, onInitialError and onPageError are this presenter's side of
 * PagingListener and ExcursionsPageManager.Contract, so the page manager calls back into it.
 */
class ExcursionsListPresenter(
    private val excursionsListInteractor: ExcursionsListInteractor,
    private val recentlyViewedExcursionsInteractor: RecentlyViewedExcursionsInteractor,
    private val excursionSearchSortingRepository: ExcursionSearchSortingRepository,
    private val schedulerProvider: SchedulerProvider,
    private val excursionsListMapper: ExcursionsListMapper,
    private val requestCodeProvider: RequestCodeProvider,
    private val routeFactory: RouteFactory,
    private val bookedExcursionsRepository: BookedExcursionsRepository,
    private val excursionAnalytics: ExcursionsAnalytics,
    private val promotionRepository: PromotionRepository,
    private val excursionShortlistRepository: ExcursionShortlistRepository
) : BasePresenterImpl<ExcursionsListPresenter.View>(), PagingListener<BaseViewModel>, ExcursionsPageManager.Contract {

    /**
     * Set true when a page request is subscribed and false when loading ends or fails;
     * hideLoadingState reads it before clearing it.
     */
    private var loading = false
    /**
     * Held apart from disposables so cancelShortlistSubscription can stop the shortlist stream on
     * its own.
     */
    private var shortlistDisposable: Disposable? = null
    /**
     * Assigned only in initializeResults, then replaced by copies in applySortOption and
     * applyFiltersAndSort, so those two throw if called before loadSortingOptions has finished.
     */
    lateinit var pageManager: ExcursionsPageManager
    /**
     * Stays null until the shortlist stream first emits, and the mapper receives that null for
     * pages loaded before then.
     */
    private var shortlist: List<ShortlistItemModel.ExcursionShortlist>? = null
    /**
     * lateinit: every request, route and analytics call reads it, so setExcursionListData must run
     * before loadSortingOptions.
     */
    private lateinit var excursionListData: ExcursionListData

    /**
     * In case the user previously selected a persisted sorting option,
     * update the option data based on its ID.
     *
     * @param options a list of sorting options
     * @return an updated list of sorting options
     */
    private fun markPersistedSortOption(
        persistedSortOptionId: String?,
        options: List<ExcursionSortingOption>
    ): List<ExcursionSortingOption> {
        // A null or blank id keeps the options as returned. With options A (default) and B and a
        // persisted id "B", the map gives A default=false and B default=true; an id that matches
        // nothing leaves every option non-default.
        return if (persistedSortOptionId.isNullOrBlank() || options.isEmpty()) {
            options
        } else {
            options.map {
                it.copy(
                    default = (it.id == persistedSortOptionId)
                )
            }
        }
    }

    private fun updateSelectedFilters(selectedFilters: List<String>) {
        // copy replaces only the filters and keeps every other field of the current data.
        excursionListData = excursionListData.copy(
            filters = selectedFilters
        )
    }

    private fun buildRequest(pageConfig: ResultsPageConfig): ExcursionsListRequest {
        // The description carries the page number, for example "excursions list page 3".
        val excursionListRequestId = requestCodeProvider.createRequestCode(
            requestDescription = "excursions list page ${pageConfig.pageNumber}"
        )

        // The page size is fixed at 10, and sortId comes from the page config, while the rest of
        // the request input is the current excursionListData.
        return excursionsListMapper.buildRequest(
            requestCode = excursionListRequestId,
            numberOfResultPerPage = 10,
            pageNumber = pageConfig.pageNumber,
            data = excursionListData,
            sortId = pageConfig.sortId
        )
    }

    fun refreshPages() {
        // Guarded because this can run before initializeResults has created the page manager.
        if (::pageManager.isInitialized) {
            pageManager.clearCallback()
        }
    }

    /**
     * Disposes only the shortlist stream; work held in disposables is untouched.
     */
    fun cancelShortlistSubscription() = shortlistDisposable?.dispose()

    interface View : BaseToolbarView {
        fun createPageManager(
            contract: ExcursionsPageManager.Contract,
            pageConfig: ResultsPageConfig
        ): ExcursionsPageManager

        /**
         * Causes the results list to be refreshed when sort or filter options are changed.
         */
        fun notifyListChanged()

        fun setPageRequest(pageRequest: PageConfig)
        fun setLoadingVisible(show: Boolean)
        fun setContentVisible(show: Boolean)
        fun setFiltersVisible(show: Boolean)
        fun setBottomBarVisible(show: Boolean)
        fun setResultsCount(totalNumberOfResults: Int)
        fun setRefreshing(show: Boolean)

        /**
         * Show an error state page.
         *
         * @param value true when the error state should be shown, false otherwise
         */
        fun showErrorState(value: Boolean)
        fun showSortingOptions(sortingOptions: List<ExcursionSortingOption>)
        fun showNoResults(show: Boolean, showRetryButton: Boolean = true)
        fun showShortlistAdded()

        // assignShortlistIds reads these cards and sets their shortlistId in place.
        val excursionCards: List<BaseViewModel>
        fun isListEmpty(): Boolean

        /**
         * Hide the bottom progress loader
         */
        fun hideBottomLoader()
        fun hasNextPage(): Boolean
    }

    override fun onStop() {
        excursionAnalytics.trackScreen("excursions_list")
    }

    fun setExcursionListData(excursionListData: ExcursionListData) {
        this.excursionListData = excursionListData
    }

    /**
     * Sorting options are fetched for the reservation code, marked with the persisted choice and
     * sent to the view; errors are ignored and the list is still initialised.
     */
    fun loadSortingOptions(persistedSortOptionId: String?) {
        disposables.add(
            excursionSearchSortingRepository.getSortingOptions(excursionListData.reservationCode)
                .doOnSubscribe {
                    // The shortlist stream starts when the options request is subscribed, so
                    // shortlist data can arrive before the first page.
                    subscribeToShortlist()
                }
                .map { options ->
                    markPersistedSortOption(persistedSortOptionId, options)
                }
                .scheduleSingleOn(schedulerProvider)
                .doFinally {
                    // doFinally runs after success or error, so the page manager is always created
                    // and the first load requested.
                    initializeResults(persistedSortOptionId)
                }
                .subscribe(
                    { view.showSortingOptions(it) },
                    {} // errors are ignored
                )
        )
    }

    fun applySortOption(option: ExcursionSortingOption) {
        excursionAnalytics.trackSort(option.name)
        // The loading state is shown before the reload so the old content is hidden while the new
        // sort loads.
        showLoadingState()
        // Only sortId is passed, so the other fields of the new page config take ResultsPageConfig
        // defaults; excursionListData.filters is not changed here.
        pageManager = pageManager.copy(
            pageConfig = ResultsPageConfig(
                sortId = option.id
            )
        )
        view.notifyListChanged()
    }

    /**
     * pageConfig starts with the persisted sort id, which may be null, and this presenter is
     * passed as the contract so the page manager calls back into it.
     */
    private fun initializeResults(persistedSortOptionId: String?) {
        pageManager = view.createPageManager(
            contract = this,
            pageConfig = ResultsPageConfig(sortId = persistedSortOptionId)
        )
        // Notify that the page needs to be loaded
        view.notifyListChanged()
    }

    /**
     * Applies search options to the results list.
     *
     * @param selectedFilters query parameters to refine search results.
     * @param selectedSortOption new sort option to retrieve results.
     */
    fun applyFiltersAndSort(
        selectedFilters: List<String>,
        selectedSortOption: ExcursionSortingOption?
    ) {
        // Filters and sort are both rebuilt; a null sort option gives a null sortId.
        pageManager = pageManager.copy(
            pageConfig = ResultsPageConfig(
                filters = selectedFilters,
                sortId = selectedSortOption?.id
            )
        )
        // The filters are also copied into excursionListData, which buildRequest hands to the
        // mapper, so the next request is built with them.
        updateSelectedFilters(selectedFilters = selectedFilters)
        view.notifyListChanged()
    }

    /**
     * The pageConfig argument is not used; the page manager's own config decides what is loaded.
     */
    override fun fetchPage(pageConfig: PageConfig) {
        disposables.add(
            buildLoadingCompletable()
                .subscribeOn(schedulerProvider.mainScheduler)
                .subscribe {
                    // When the page manager reports no next page, only the view updates run and no
                    // request is made.
                    if (pageManager.hasNextPage()) {
                        loadExcursions(pageManager.pageConfig)
                    }
                }
        )
    }

    override fun loadPages(responseCallback: PagingRepository.ResponseCallback<in BaseViewModel>) {
        pageManager.loadPage(responseCallback)
    }

    fun resetPagination() {
        pageManager.notifySuccess()
    }

    private fun buildLoadingCompletable(): Completable {
        // fromAction defers the view calls until subscription, which fetchPage places on the main
        // scheduler.
        return Completable.fromAction {
            view.showNoResults(false)
            view.setBottomBarVisible(true)
        }
    }

    /**
     * The initial request failed to load an ExcursionsList page.
     */
    override fun onInitialError() {
        // After a failed first load, content, loader and bottom bar are hidden and only the
        // filters stay visible.
        setLoading(false)
        view.setContentVisible(false)
        view.setLoadingVisible(false)
        view.setFiltersVisible(true)
        view.setBottomBarVisible(false)
    }

    /**
     * A request failed to load a paginated results page.
     */
    override fun onPageError() {
        setLoading(false)
        // Unlike onInitialError, a failed later page shows the error state and leaves the current
        // content as it is.
        view.showErrorState(true)
    }

    private fun loadExcursions(pageConfig: ResultsPageConfig) {
        val request = buildRequest(pageConfig)

        // zip emits only when both the results and the booked flag have arrived; if either fails,
        // handleError runs.
        val excursionsWithBookedExcursionsObservable = Single.zip(
            excursionsListInteractor.fetchExcursionsList(
                excursionsListRequest = request,
                type = excursionListData.excursionType
            ),
            bookedExcursionsRepository.hasBookedExcursions(),
            BiFunction { results: ExcursionsList, hasBookedExcursions: Boolean ->
                results to hasBookedExcursions
            }
        )
            .scheduleSingleOn(schedulerProvider)
            .doOnSubscribe {
                // Only the first page shows the full loading state; later pages use the bottom
                // loader.
                if (pageManager.isFirstPage()) {
                    showLoadingState()
                }
                // Marks the request in flight so hideLoadingState knows to hide the bottom loader.
                setLoading(true)
            }

        disposables.add(
            excursionsWithBookedExcursionsObservable.subscribe(::handleResponse, ::handleError)
        )
    }

    /**
     * The refresh indicator is always shown; with an empty list the loading view stays hidden,
     * otherwise content and filters are hidden behind it.
     */
    private fun showLoadingState() {
        view.setRefreshing(true)
        if (view.isListEmpty()) {
            view.setLoadingVisible(false)
        } else {
            view.setContentVisible(false)
            view.setFiltersVisible(false)
            view.setLoadingVisible(true)
        }
    }

    private fun hideLoadingState() {
        view.setRefreshing(false)
        // The check must come before setLoading(false), because it needs the in-flight flag.
        if (isLoading() && view.hasNextPage()) {
            view.hideBottomLoader()
        }
        setLoading(false)
    }

    private fun handleError(throwable: Throwable) {
        hideLoadingState()
        // Any throwable is turned into a NetworkError so its status decides between the empty
        // state and the error path.
        handleNetworkError(throwable.networkErrorOrDefault())
    }

    private fun handleNetworkError(result: NetworkError) {
        // There is no data to fulfill the request e.g. there are no available results
        if (result.status == 204) {
            showEmptyState()
        } else {
            showNetworkError(result)
        }
    }

    private fun showNetworkError(result: NetworkError) {
        // The message carries the status, for example "Error fetching ExcursionsList: 500".
        pageManager.notifyError("Error fetching ExcursionsList: ${result.status}")
    }

    private fun handleResponse(resultsAndBookedExcursions: Pair<ExcursionsList, Boolean>) {
        val (results, bookings) = resultsAndBookedExcursions

        // Analytics fire only for page 1; a null or false recommended flag is reported as "no".
        if (results.excursionsMetaData.pageNumber == 1) {
            val isRecommendedResult = if (results.excursionsMetaData.recommended == true) "yes" else "no"
            excursionAnalytics.trackResultsLoaded(results.excursionsMetaData.totalNumberOfResults, isRecommendedResult)
        }

        val excursions = results.excursions
        // The server's page count becomes the page manager's limit, which hasNextPage then uses.
        pageManager.maxPage = results.excursionsMetaData.numberOfPages
        // Metadata is merged before showResults so the mapper and later requests see the server's
        // hotel and dates.
        updateMetaData(results.excursionsMetaData)

        view.setResultsCount(results.excursionsMetaData.totalNumberOfResults)
        showResults(excursions, bookings)
    }

    private fun showResults(response: List<ExcursionsList.Excursion>, hasBookedExcursions: Boolean) {
        when {
            response.isNotEmpty() -> {
                // Cards are mapped with the current page number, the booked flag and the
                // shortlist, which may still be null.
                pageManager.notifyResults(
                    cards = excursionsListMapper.mapToViewModels(
                        excursions = response,
                        pageNumber = pageManager.pageConfig.pageNumber,
                        excursionListData = excursionListData,
                        hasBookedExcursions = hasBookedExcursions,
                        shortlist
                    )
                )
                hideLoadingState()
                // The view gets the page config that produced this page.
                view.setPageRequest(pageManager.pageConfig)
                view.showNoResults(false)
                view.setFiltersVisible(false)
                view.setLoadingVisible(false)
                view.setContentVisible(true)
                view.setBottomBarVisible(true)
            }
        }
    }

    private fun showEmptyState() {
        // Only an empty first page shows the no-results view; an empty later page changes nothing.
        if (pageManager.isFirstPage()) {
            view.setContentVisible(false)
            val filters = pageManager.pageConfig.filters
            // The retry button appears only when the page config holds filters; null or empty
            // filters hide it.
            view.showNoResults(true, showRetryButton = !filters.isNullOrEmpty())
            view.setBottomBarVisible(true)
        }
    }

    private fun updateMetaData(excursionsMetaData: ExcursionsList.ExcursionsMetaData) {
        // When isHotelChanged is true, the caller's hotel and dates are kept and the server's
        // values are ignored.
        if (excursionListData.isHotelChanged()) return

        setExcursionListData(
            excursionListData.copy(
                hotelId = excursionsMetaData.hotelId,
                hotelName = excursionsMetaData.hotelName,
                fromDate = excursionsMetaData.fromDate,
                toDate = excursionsMetaData.toDate
            )
        )
    }

    /**
     * Shared context for requests, card mapping, shortlist entities, recently viewed records and
     * detail routes; it changes only by whole replacement through copy.
     */
    data class ExcursionListData(
        val hotelId: String? = null,
        val hotelName: String? = null,
        val fromDate: String? = null,
        val toDate: String? = null,
        val reservationCode: String? = null,
        val campaign: String? = null,
        val categoryId: String? = null,
        val cityId: String? = null,
        val venueId: String? = null,
        val excursionId: String? = null,
        val coordinates: Coordinates? = null,
        val fromExcursionSearchForm: Boolean = false,
        val excursionType: Int = -1,
        val location: String? = null,
        val filters: List<String>? = null,
        val promoCode: String? = null,
        val text: String? = null,
        val categoryIn: String? = null
    ) {
        /**
         * True when anyBlank is false for hotelId and hotelName together.
         */
        fun isHotelChanged(): Boolean = !anyBlank(hotelId, hotelName)
    }

    fun isLoading() = loading

    fun openExcursionRoute() {
        // The type list route is chosen by excursionType, which is -1 unless the caller set it.
        routeFactory.launchTypeList(excursionListData.excursionType)
    }

    fun onBackClicked() {
        // Tracks the saved-excursions view, then opens the shortlist.
        excursionAnalytics.trackViewSavedExcursions()
        routeFactory.launchExcursionShortlist()
    }

    private fun subscribeToShortlist() {
        // Only excursion items are kept from each emission, and each emission replaces the whole
        // shortlist.
        shortlistDisposable =
            excursionShortlistRepository
                .observeItems()
                .map { it.filterIsInstance<ShortlistItemModel.ExcursionShortlist>() }
                .scheduleFlowableOn(schedulerProvider)
                .subscribe { list ->
                    shortlist = list
                    // Cards already on screen are restamped so their saved state follows the
                    // stored shortlist.
                    assignShortlistIds()
                }
    }

    fun onItemClicked(model: BaseViewModel) {
        // The two type checks are independent; a model that is neither type does nothing.
        if (model is ExcursionsCardUIModel) {
            openExcursionDetail(model)
        }

        if (model is ExcursionsHeaderUIModel) {
            routeFactory.launchAccountBookings()
            excursionAnalytics.trackViewBooking()
        }
    }

    /**
     * Card fields are combined with the current list context, so a record saved after a hotel
     * change holds the new hotel.
     */
    private fun ExcursionsCardUIModel.toRecentlyViewedDto() = RecentlyViewedExcursionsDTO(
        excursionId = excursionId,
        reservationCode = excursionListData.reservationCode,
        hotelId = excursionListData.hotelId,
        hotelName = excursionListData.hotelName,
        fromDate = excursionListData.fromDate,
        toDate = excursionListData.toDate,
        title = title,
        imageUrl = imageUrl,
        cityId = excursionListData.cityId,
        venueId = excursionListData.venueId,
        coordinates = excursionListData.coordinates,
        location = excursionListData.location
    )

    private fun openExcursionDetail(excursionCardModel: ExcursionsCardUIModel) {
        val excursionsFragmentExtras = ExcursionsFragmentExtras(
            hotelId = excursionListData.hotelId,
            hotelName = excursionListData.hotelName,
            fromDate = excursionListData.fromDate,
            toDate = excursionListData.toDate,
            bookingRef = if (excursionListData.fromExcursionSearchForm) {
                null
            } else {
                excursionListData.reservationCode
            },
            cityId = excursionListData.cityId,
            venueId = excursionListData.venueId,
            coordinates = excursionListData.coordinates,
            location = excursionListData.location
        )

        // Navigation waits until the recently viewed record is saved; if saving fails, the error
        // is logged and the detail screen does not open.
        disposables.add(
            recentlyViewedExcursionsInteractor
                .saveRecentlyViewed(excursionCardModel.toRecentlyViewedDto())
                .scheduleCompletableOn(schedulerProvider)
                .subscribe(
                    {
                        excursionAnalytics.trackExcursionListView(excursionCardModel.title)
                        routeFactory.launchExcursionItem(excursionCardModel.excursionId, excursionsFragmentExtras)
                    },
                    {
                        DependencyLocator.getLogger().logError(ExcursionsListPresenter::class.java.name, it)
                    }
                )
        )
    }

    @VisibleForTesting
    fun setLoading(value: Boolean) {
        loading = value
    }

    fun savePromotion() {
        // The promotion is built from the current promo code, which may be null.
        promotionRepository.setPromotion(Promotion(promoCode = excursionListData.promoCode))
    }

    fun trackFilterUsage(
        isUsingFilter: Boolean,
        filters: String
    ) {
        excursionAnalytics.trackFilters(
            isUsingFilter = isUsingFilter,
            filters = filters
        )
    }

    private fun assignShortlistIds() {
        view.excursionCards
            .filterIsInstance<ExcursionsCardUIModel>()
            .forEach {
                // Each card takes the shortlistItemId of the first shortlist item with the same
                // excursionId, or -1L. A card for excursion "X" with a saved item whose id is 7
                // gets 7; with no match, or no shortlist yet, it gets -1L.
                it.shortlistId = firstNonNull(
                    shortlist
                        ?.firstOrNull { item -> item.excursionId == it.excursionId }
                        ?.shortlistItemId,
                    -1L
                )
            }
    }

    fun toggleShortlist(model: ExcursionsCardUIModel) {
        // -1L marks an unsaved card, so it is inserted; any other id is removed. The card's own
        // shortlistId is not changed here and is only updated when the shortlist stream next
        // emits.
        if (model.shortlistId == -1L) {
            excursionAnalytics.trackSaveExcursion("selected")
            disposables.add(
                excursionShortlistRepository
                    .insertWithLocation(
                        excursionsListMapper.toShortlistEntity(model, excursionListData)
                    )
                    .scheduleCompletableOn(schedulerProvider)
                    .subscribe(
                        {
                            view.showShortlistAdded()
                        },
                        {
                            DependencyLocator.getLogger().logError(ExcursionsListPresenter::class.java.name, it)
                        }
                    )
            )
        } else {
            // Removal reports no result to the view and tracks only the unselect event.
            excursionAnalytics.trackSaveExcursion("unselected")
            disposables.add(
                excursionShortlistRepository
                    .removeItem(model.shortlistId)
                    .scheduleAndComplete(schedulerProvider)
            )
        }
    }
}
