/*
 * Shows a paged grid of excursion cards with a sort spinner and a filters entry, and passes user
 * actions to ExcursionsListPresenter while putting its View callbacks on screen. onViewCreated
 * sets up the toolbar and the filter observer. If the adapter holds no cards yet,
 * initializePresenter builds the search data from the fragment arguments, restores paging state
 * into ExcursionsListViewModel and asks for sorting options; otherwise the existing cards are
 * bound again. The showSortingOptions and notifyListChanged callbacks fill the spinner and start a
 * PagingRepository whose pagedList feeds the adapter. The methods share savedState,
 * selectedSortIndex, lastVisiblePosition and viewModel, so the bundle and sort index must be set
 * before paging starts for scroll and sort restore to work.
 */
package com.valraren.tda.components.excursions.fragments

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.ContentLoadingProgressBar
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.BaseFragmentView
import com.valraren.tda.compkit.base.fragments.BaseToolbarFragment
import com.valraren.tda.compkit.base.fragments.bindview.viewBinding
import com.valraren.tda.compkit.extensions.applyWindowInsets
import com.valraren.tda.compkit.extensions.buildContentDescription
import com.valraren.tda.compkit.extensions.hide
import com.valraren.tda.compkit.extensions.isVisible
import com.valraren.tda.compkit.extensions.setThrottledClickListener
import com.valraren.tda.compkit.extensions.show
import com.valraren.tda.compkit.extensions.toggleVisibility
import com.valraren.tda.compkit.ui.itemdecoration.ExcursionsListItemDecoration
import com.valraren.tda.compkit.ui.snackbar.config.SnackBarConfig
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.compkit.ui.views.config.EmptyStateViewConfig
import com.valraren.tda.components.excursions.ExcursionsListModule
import com.valraren.tda.components.excursions.adapters.ExcursionsCardsAdapter
import com.valraren.tda.components.excursions.adapters.ExcursionsPageManager
import com.valraren.tda.components.excursions.adapters.SortOptionSpinnerAdapter
import com.valraren.tda.components.excursions.adapters.listeners.ExcursionCardInteractionListener
import com.valraren.tda.components.excursions.adapters.model.ExcursionsCardUIModel
import com.valraren.tda.components.excursions.extra.ExcursionsFragmentExtras
import com.valraren.tda.components.excursions.presenters.ExcursionsListPresenter
import com.valraren.tda.components.excursions.repository.data.ExcursionSortingOption
import com.valraren.tda.components.excursions.viewmodels.ExcursionsListViewModel
import com.valraren.tda.components.filters.FiltersModule
import com.valraren.tda.components.filters.FiltersViewModel
import com.valraren.tda.components.navigation.activities.NavigationActivity
import com.valraren.tda.components.search.filters.utils.NotificationBadge
import com.valraren.tda.core.analytics.event.ScreenName
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.core.paging.PageConfig
import com.valraren.tda.core.paging.PagingListener
import com.valraren.tda.core.paging.PagingRepository
import com.valraren.tda.core.paging.ResultsPageConfig
import com.valraren.tda.core.utils.UtilsModule
import com.valraren.tda.databinding.ExcursionsResultsBinding

class ExcursionsListFragment : BaseToolbarFragment<ExcursionsListPresenter, ExcursionsListPresenter.View>(), ExcursionsListPresenter.View {

    /**
     * Read on first access under the same key newInstance writes. A missing bundle or a null value
     * throws, so any use of extras fails when the fragment was not built through newInstance.
     */
    private val extras by lazy {
        arguments?.getParcelable<ExcursionsFragmentExtras>("excursion_fragment_extras")
            ?: throw IllegalArgumentException("Arguments cannot be null, check how are we creating the fragment")
    }

    private val excursionListBinding: ExcursionsResultsBinding by viewBinding(ExcursionsResultsBinding::bind)

    /**
     * Bundle keys used by onSaveInstanceState and read back by restoreScrollPosition,
     * restoreViewModelState and the sort-option reload.
     */
    private val pagedTotalItemCountKey = "paged_total_item_count"

    private val pagedScrolledPositionKey = "paged_scrolled_position"

    private val pageConfigKey = "local_view_model_page_config"

    private val selectedSortIdKey = "selected_sort_id"

    private val cardsAdapter: ExcursionsCardsAdapter by lazy { ExcursionsCardsAdapter(cardListener) }

    private val sortSpinnerAdapter by lazy { SortOptionSpinnerAdapter(requireContext(), R.layout.holiday_search_results_sort_spinner_item) }

    private val marketResolver by lazy { UtilsModule.createMarketResolver() }

    /**
     * Sentinel of -1, used both for "no item fully visible" from the layout manager and for a view
     * model whose currentPage has not been set.
     */
    private val noPosition = -1

    /**
     * Bundle kept by initializePresenter so that later notifyListChanged and retry calls can
     * restore the scroll position and the sort id.
     */
    private var savedState: Bundle? = null

    private var lastVisiblePosition = 0

    /**
     * Index into sortSpinnerAdapter. selectedSortOptionProvider reads it whenever filters or
     * sorting are re-applied.
     */
    private var selectedSortIndex: Int = 0

    private var layoutManager: GridLayoutManager? = null

    private var viewModel: ExcursionsListViewModel? = null

    /**
     * Set when the filter container is tapped, so that only the next filter emission after the
     * filter route triggers a reload and not the initial or repeated emissions.
     */
    private var filterRefreshPending: Boolean = false

    /**
     * Kept so that addScrollListener can remove the previous listener, because setupRecyclerView
     * runs again on each loadPages and listeners would otherwise pile up.
     */
    private var scrollListener: RecyclerView.OnScrollListener? = null

    private var pagingRepository: PagingRepository<BaseViewModel>? = null

    private val filtersViewModel: FiltersViewModel by lazy {
        ViewModelProvider(this, FiltersModule.provideFiltersViewModelFactory()).get(FiltersViewModel::class.java)
    }

    /**
     * Card callbacks: a model click goes to the presenter as an item click after the base
     * handling, and a card click toggles that excursion on the shortlist.
     */
    private val cardListener = object : ExcursionCardInteractionListener() {
        override fun onModelClick(viewModel: BaseViewModel) {
            super.onModelClick(viewModel)
            presenter.onItemClicked(viewModel)
        }

        override fun onCardClicked(item: ExcursionsCardUIModel) {
            presenter.toggleShortlist(item)
        }
    }

    private val sortSpinnerListener = object : AdapterView.OnItemSelectedListener {
        override fun onItemSelected(parent: AdapterView<*>, view: View, position: Int, id: Long) {
            // Ignores the current index so re-selecting the same option does not re-sort. For
            // example, with index 0 a report of 0 is dropped, while a pick of 2 stores 2 and
            // applies that option.
            if (selectedSortIndex != position) {
                selectedSortIndex = position
                sortSpinnerAdapter.getItem(position)?.let { option ->
                    presenter.applySortOption(option)
                }
            }
        }

        override fun onNothingSelected(parent: AdapterView<*>) = Unit
    }

    private val badge: NotificationBadge
        get() = excursionListBinding.badge

    private val progressBar: ContentLoadingProgressBar
        get() = excursionListBinding.progressBar

    private val sortIcon: ImageView
        get() = excursionListBinding.sortImg

    private val progressBottomProgress: ContentLoadingProgressBar
        get() = excursionListBinding.resultsBottomProgress

    private val sortSpinner: Spinner
        get() = excursionListBinding.sortSpinner

    private val container: ConstraintLayout
        get() = excursionListBinding.sortingAndFiltersContainer

    private val excursionsTitle: TextView
        get() = excursionListBinding.toolbar.toolbarTitle

    private val filterContainer: LinearLayout
        get() = excursionListBinding.filterContainer

    private val filterTv: TextView
        get() = excursionListBinding.filterTv

    /**
     * Restarts paging with the bundle kept at initialization, so the first page after a restore
     * scrolls back to the saved position.
     */
    override fun notifyListChanged() {
        loadPages(savedState)
    }

    override fun setPageRequest(pageRequest: PageConfig) {
        viewModel?.updatePageConfig(pageRequest)
    }

    override fun createFragmentView(): ExcursionsListPresenter.View {
        getPresenterView()
        return this
    }

    override fun setContentVisible(visible: Boolean) {
        recyclerView?.toggleVisibility(visible)
    }

    /**
     * Despite the name, true binds a generic error state whose retry button reloads sorting
     * options with the saved sort id, and false hides the empty-state view.
     */
    override fun setFiltersVisible(visible: Boolean) {
        if (visible) {
            emptyStateView?.bindConfig(
                EmptyStateViewConfig(
                    titleText = stringProvider.getString(R.string.core_error_unknown_title),
                    subTitleText = stringProvider.getString(R.string.core_error_unknown_excursion_search_subtitle),
                    iconResource = R.drawable.ic_something_went_wrong,
                    actionButton = stringProvider.getString(R.string.core_error_excursions_retry),
                    actionButtonClickAction = {
                        presenter.loadSortingOptions(savedState?.getString(selectedSortIdKey))
                    }
                )
            )
        } else {
            emptyStateView?.hide()
        }
    }

    override fun showSortingOptions(sortingOptions: List<ExcursionSortingOption>) {
        // addAll appends to whatever the adapter already holds, and then the spinner is wired up
        // with the resulting selection.
        sortSpinnerAdapter.addAll(sortingOptions.toMutableList())
        setupSortSpinner()
    }

    override fun showShortlistAdded() {
        with(snackBarBuilder) {
            buildSnackBar(
                SnackBarConfig.createForMarket(
                    activity = requireActivity(),
                    messageText = stringProvider.getString(R.string.excursion_shortlist_banner),
                    listener = View.OnClickListener { presenter.onBackClicked() },
                    actionText = stringProvider.getString(R.string.excursion_shortlist_banner_cta),
                    marketResolver = marketResolver
                )
            )
            showSnackBar()
        }
    }

    override fun getScreenId(): String {
        return ScreenName.ExcursionSearchResults.value
    }

    /**
     * Empty list rather than null when the adapter has not been given a list.
     */
    override val excursionCards: List<BaseViewModel>
        get() = cardsAdapter.currentList.orEmpty()

    /**
     * Sets accessibility descriptions on the progress bars, list, sort container and title after
     * the base config is applied.
     */
    override fun applyConfig(config: AppConfig) {
        super.applyConfig(config)
        progressBottomProgress.buildContentDescription(R.string.excursions_list_bottom_progress)
        progressBar.buildContentDescription(R.string.excursions_list_loading_progress)
        recyclerView?.buildContentDescription(R.string.excursions_list_loaded_data)
        container.buildContentDescription(R.string.excursions_list_sorting_container)
        excursionsTitle.buildContentDescription(R.string.excursions_list_tool_bar_title)
    }

    private fun setupRecyclerView() {
        recyclerView?.adapter = cardsAdapter
        recyclerView?.setHasFixedSize(true)
        setupLayoutManager()
        addScrollListener()
    }

    /**
     * Runs on every scroll-state change, first updating lastVisiblePosition, then possibly
     * toggling the bottom loader.
     */
    private fun addScrollListener() {
        scrollListener?.let { recyclerView?.removeOnScrollListener(it) }
        recyclerView?.addOnScrollListener(
            object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    saveLastVisiblePosition()
                    // Both idle and dragging count here, so a drag starting at the bottom also
                    // passes this check.
                    val scrollingStopped =
                        newState == RecyclerView.SCROLL_STATE_IDLE || newState == RecyclerView.SCROLL_STATE_DRAGGING
                    // True when the last completely visible item is the last adapter item. For
                    // example, with 20 cards the position must be 19.
                    val isBottomReached = lastVisiblePosition == cardsAdapter.itemCount - 1
                    // The bottom loader is touched only while the presenter reports it is still
                    // loading.
                    if (scrollingStopped &&
                        isBottomReached &&
                        presenter.isLoading()
                    ) {
                        updateLoadingVisibility()
                    }
                }
            }.also { scrollListener = it }
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.excursions_results, container, false)
    }

    /**
     * Cancels the presenter's shortlist subscription before the base class tears the fragment
     * down.
     */
    override fun onDestroy() {
        presenter.cancelShortlistSubscription()
        super.onDestroy()
    }

    /**
     * Runs after the view is gone, so the presenter's refreshPages happens while the adapter,
     * which lives with the fragment, still keeps its cards.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        presenter.refreshPages()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Nothing is saved until initializePresenter has created the view model. The scroll index
        // is refreshed first so the saved value matches the current screen.
        viewModel?.let {
            saveLastVisiblePosition()
            outState.putInt(pagedScrolledPositionKey, lastVisiblePosition)
            outState.putInt(pagedTotalItemCountKey, it.currentPage)
            outState.putParcelable(pageConfigKey, it.pageConfig)
            outState.putString(selectedSortIdKey, selectedSortOptionProvider()?.id)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        observeFilters(extras)
        // The adapter is a fragment field and outlives the view. A non-empty list means the view
        // was recreated, so only the UI is rebound instead of starting a new search.
        if (cardsAdapter.currentList.isNullOrEmpty()) {
            initializePresenter(savedInstanceState)
        } else {
            loadInitialData()
        }
    }

    private fun setupSortSpinner() {
        sortSpinner.adapter = sortSpinnerAdapter
        // A negative selected position, such as -1, becomes 0 so the spinner always has a valid
        // selection.
        selectedSortIndex = sortSpinnerAdapter.getSelectedPosition().coerceAtLeast(0)
        // The selection is set before the listener is attached and without animation, so setting
        // up the spinner does not count as a user choice.
        sortSpinner.setSelection(selectedSortIndex, false)
        sortSpinner.onItemSelectedListener = sortSpinnerListener
    }

    private fun setupToolbar() {
        Sydalio.setTextValue(excursionsTitle, stringProvider.getString(R.string.excursions_results_header))
        // Back navigation assumes the hosting activity is a NavigationActivity, and the cast
        // throws otherwise.
        toolbar.setNavigationOnClickListener {
            (lifecycleActivity as NavigationActivity).navigate()
        }
        toolbar.applyWindowInsets()
    }

    private fun loadPages(b: Bundle?) {
        // Clears the adapter and rewires the list before a new repository is created, so cards
        // from an earlier query are not shown while paging restarts.
        cardsAdapter.submitList(null)
        setupRecyclerView()
        pagingRepository = PagingRepository()
        var restoreState = b
        pagingRepository?.run {
            // The presenter serves as the paging listener, so page loads go through it.
            startPaging(presenter as PagingListener<BaseViewModel>)
            // Every emission re-submits the list. The saved scroll position is re-applied only on
            // the first emission.
            pagedList.observe(viewLifecycleOwner, {
                cardsAdapter.submitList(it)
                // restoreState is set to null right after the first use, so later pages do not
                // jump back to the saved position.
                restoreScrollPosition(restoreState)
                restoreState = null
            })
        }
    }

    private fun restoreScrollPosition(b: Bundle?) {
        // Checks that the key is present instead of relying on getInt's default, so a missing key
        // never scrolls to 0.
        if (b?.get(pagedScrolledPositionKey) != null) {
            lastVisiblePosition = b.getInt(pagedScrolledPositionKey, 0)
            scrollToSavedPosition()
        }
    }

    private fun restoreViewModelState(b: Bundle?) {
        // State is restored only when a bundle exists and the view model's currentPage is still
        // -1, so a view model that already holds a count keeps it.
        if (b != null && viewModel != null && viewModel?.currentPage == noPosition) {
            viewModel?.apply {
                // A bundle without this key puts the -1 sentinel back.
                currentPage = b.getInt(pagedTotalItemCountKey, noPosition)
                if (b.containsKey(pageConfigKey)) {
                    pageConfig = b.getParcelable<PageConfig>(pageConfigKey)
                }
            }
        }
    }

    private fun setupLayoutManager() {
        // The column count comes from resources, so it can differ by screen configuration.
        val spanCount = resources.getInteger(R.integer.staggered_layout_columns)
        layoutManager = GridLayoutManager(requireContext(), spanCount)
        recyclerView?.layoutManager = layoutManager
        // The decoration is added only once, because this method runs again on each
        // setupRecyclerView and would otherwise stack padding.
        if (recyclerView?.itemDecorationCount == 0) {
            val horizontalRecyclerViewPadding = resources.getDimensionPixelSize(R.dimen.dimen_16)
            recyclerView?.addItemDecoration(
                ExcursionsListItemDecoration(
                    horizontalRecyclerViewPadding,
                    horizontalRecyclerViewPadding,
                    spanCount
                )
            )
        }
        layoutManager?.apply {
            // Full-span items take the whole row and others take one column. For example, with 2
            // columns a full-span card fills 2 and a normal card fills 1.
            spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    val fullSpan = cardsAdapter.isFullSpan(position)
                    return if (fullSpan) spanCount else 1
                }
            }
        }
    }

    /**
     * Path for a recreated view whose adapter still has cards: the list is shown, the loader
     * hidden and the recycler and spinner rewired without a new request.
     */
    private fun loadInitialData() {
        setBottomBarVisible(true)
        recyclerView?.show()
        progressBar.hide()
        setupRecyclerView()
        setupSortSpinner()
    }

    private fun initializePresenter(b: Bundle?) {
        val pageSize = resolvePageSize(extras.fromExcursionSearchForm)
        if (b == null) {
            // Stored filters are cleared only on a fresh start. A restored fragment keeps its
            // filters.
            filtersViewModel.deleteFilters(pageSize)
        }
        val data = ExcursionsListPresenter.ExcursionListData(extras.hotelId,
            extras.hotelName,
            extras.fromDate,
            extras.toDate,
            extras.bookingRef,
            extras.campaign,
            extras.categoryId,
            extras.cityId,
            extras.venueId,
            extras.excursionId,
            extras.coordinates,
            extras.fromExcursionSearchForm,
            pageSize,
            extras.location,
            selectedFilterList,
            extras.promo,
            extras.text,
            extras.categoryIn
        )
        // The list data must be set before the view model and sort options are requested, since
        // loading sort options leads to the callbacks that start paging.
        presenter.setExcursionListData(data)
        viewModel = ViewModelProvider(this).get(ExcursionsListViewModel::class.java)
        restoreViewModelState(b)
        savedState = b
        // Passes the previously selected sort id, or null on a fresh start, so the same option can
        // be selected again.
        presenter.loadSortingOptions(b?.getString(selectedSortIdKey))
        presenter.savePromotion()
    }

    private fun resolvePageSize(isFromSearchPanel: Boolean) : Int {
        // Search-form launches use 1 and others 2. The same value is passed to filter deletion,
        // observation, saving and the presenter data, so all of them get one value.
        return if(isFromSearchPanel) 1 else 2
    }

    private fun observeFilters(extras: ExcursionsFragmentExtras) {
        filterContainer.setThrottledClickListener {
            filterRefreshPending = true
            presenter.openExcursionRoute()
        }
        Sydalio.setTextValue(filterTv, stringProvider.getString(R.string.search_results_header_filter))
        this.filtersViewModel
            .observeFilters(resolvePageSize(extras.fromExcursionSearchForm))
            .observe(
                    viewLifecycleOwner, {
                    // The badge shows how many filters are selected. Both the filter entry and the
                    // sorting container are hidden when no filters are available at all.
                    badge.updateBadge(it.selectedFilters.size, true)
                    filterContainer.toggleVisibility(!it.filters.isAllEmptyFilters())
                    container.toggleVisibility(!it.filters.isAllEmptyFilters())
                    if (filterRefreshPending){
                        filterRefreshPending = false
                        // Re-runs the search with the chosen filters and the current sort option.
                        // The usage event gets whether any filters exist and the selection joined
                        // by colons, for example ["a","b"] gives "a:b".
                        presenter.applyFiltersAndSort(it.selectedFilters, selectedSortOptionProvider())
                        presenter.trackFilterUsage(it.filters.countFilters() > 0, it.selectedFilters.joinToString(":"))
                    }
                }
            )
    }

    private fun selectedSortOptionProvider() : ExcursionSortingOption? {
        // Returns null until sorting options are loaded, so callers pass no sort rather than
        // reading an empty adapter.
        return if(sortSpinnerAdapter.isEmpty) null
        else sortSpinnerAdapter.getItem(selectedSortIndex) as ExcursionSortingOption
    }

    // Selected filters joined into a single "|"-separated entry
    private val selectedFilterList: ArrayList<String>
        get() {
            // For example, extras filters ["x","y"] give ["x|y"], and null or empty filters give
            // an empty list.
            val list = ArrayList<String>()
            if (!extras.filters.isNullOrEmpty()) {
                list.add(extras.filters?.joinToString("|") ?: "")
            }
            return list
        }

    override fun showErrorState(showError: Boolean) {
        if (showError) {
            // Pagination failures show a snackbar whose retry action calls the presenter's
            // page-error handler, and false dismisses any snackbar.
            showGenericSnackBar(
                    messageText = stringProvider.getString(R.string.search_results_pagination_error),
                    actionText = stringProvider.getString(R.string.core_error_retry),
                    listener = {
                        presenter.onPageError()
                    }
            )
        } else {
            snackBarBuilder.dismissSnackBar()
        }
    }

    override fun showNoResults(
        noResults: Boolean,
        showClearFilters: Boolean
    ) {
        if (noResults) {
            // The clear-filters button label is shown only when showClearFilters is true. Its
            // action saves filters through the filter view model, then hides this state and
            // re-runs the search with no filters and the current sort.
            emptyStateView?.bindConfig(
                EmptyStateViewConfig(
                    titleText = stringProvider.getString(R.string.excursions_results_no_results_error_title),
                    subTitleText = stringProvider.getString(R.string.excursions_results_no_results_error_subtitle),
                    iconResource = R.drawable.ic_no_results_icon,
                    actionButton = if (showClearFilters) {
                        stringProvider.getString(R.string.search_results_no_results_error_clear_filters_CTA)
                    } else {
                        null
                    },
                    actionButtonClickAction = {
                        filtersViewModel.saveFiltersThen(resolvePageSize(extras.fromExcursionSearchForm)) {
                            showNoResults(false)
                            presenter.applyFiltersAndSort(emptyList(),selectedSortOptionProvider())
                        }
                    }
                )
            )
        } else {
            emptyStateView?.hide()
        }
    }

    override fun createPresenter(): ExcursionsListPresenter {
        return ExcursionsListModule.providePresenter()
    }

    override fun createPageManager(
        contract: ExcursionsPageManager.Contract,
        pageConfig: ResultsPageConfig
    ): ExcursionsPageManager {
        return ExcursionsPageManager(contract, pageConfig)
    }

    fun isListEmpty2(): Boolean {
        // Returns true only when the adapter has a non-null list with at least one card.
        return cardsAdapter.currentList != null && cardsAdapter.currentList?.size!! > 0
    }

    fun updateLoadingVisibility() {
        // hasNextPage reads this same bar's visibility, so each call flips it: a visible bar
        // becomes hidden and a hidden one becomes visible.
        progressBottomProgress.toggleVisibility(!hasNextPage())
    }

    private fun scrollToSavedPosition() {
        // Waits for the next layout pass, then for a delay taken from resources.
        // lastVisiblePosition is read when the delay ends, not when the scroll is posted.
        recyclerView?.post {
            Handler(Looper.getMainLooper()).postDelayed(
                {
                    recyclerView?.smoothScrollToPosition(lastVisiblePosition)
                },
                resources.getInteger(R.integer.excursion_screen_recycler_view_action_delay_in_millis).toLong()
            )
        }
    }

    override fun setResultsCount(totalNumberOfResults: Int) {
        // The total result count is stored in currentPage, and onSaveInstanceState later writes it
        // under pagedTotalItemCountKey.
        viewModel?.currentPage = totalNumberOfResults
    }

    override fun setLoadingVisible(loadingVisible: Boolean) {
        //Handled in fun updateLoadingVisibility()
    }

    /**
     * Drives only the full-screen progress bar, while the bottom loader is handled by the scroll
     * listener.
     */
    override fun setRefreshing(isLoading: Boolean) {
        progressBar.toggleVisibility(isLoading)
    }

    override fun hasNextPage(): Boolean {
        // Bottom-loader visibility is the only signal used for whether more pages exist.
        return this.progressBottomProgress.isVisible()
    }

    override fun setBottomBarVisible(visible: Boolean) {
        // Sorting controls appear only with more than one option. For example, a count of 1 keeps
        // them hidden even when visible is true.
        val showBottomBar = visible && sortSpinnerAdapter.count > 1
        container.toggleVisibility(showBottomBar)
        sortIcon.toggleVisibility(showBottomBar)
        sortSpinner.toggleVisibility(showBottomBar)
    }

    private fun saveLastVisiblePosition() {
        layoutManager?.findLastCompletelyVisibleItemPosition()?.let {
            // A result of -1, meaning no item is fully visible, keeps the previous position
            // instead of erasing it.
            if (it != noPosition) {
                lastVisiblePosition = it
            }
        }
    }

    fun getPresenterView() : ExcursionsListPresenter.View = this

    override fun hideBottomLoader() {
        progressBottomProgress.hide()
    }

    @ColorRes
    override fun getStatusBarColorRes(): Int {
        return R.color.brand_primary_dark
    }

    companion object {

        /**
         * A null extras value is stored as is, so the lazy extras property throws on first access.
         */
        fun newInstance(extras: ExcursionsFragmentExtras?): ExcursionsListFragment {
            val fragment = ExcursionsListFragment()
            val argsBundle = Bundle()
            argsBundle.putParcelable("excursion_fragment_extras", extras)
            fragment.arguments = argsBundle
            return fragment
        }
    }
}
