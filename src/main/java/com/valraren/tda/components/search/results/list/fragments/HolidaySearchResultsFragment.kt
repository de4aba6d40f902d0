/*
 * Shows holiday search results as a paged, staggered grid, with content cards placed ahead of the
 * results, a horizontal row of filter bubbles above, and toolbar actions for sorting and sharing.
 * Two view models feed it: the results view model drives the view state, pages, sort options,
 * shortlist events, refresh signals and map-chip visibility, while the bubbles view model supplies
 * the bubble row. View-state callbacks switch between loading, data, pagination and error displays
 * through the registered toolbar, loading and empty-state behaviors. The toolbar menu must be
 * inflated before sort options are bound, because binding reads the sort item's action view.
 */
package com.valraren.tda.components.search.results.list.fragments

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.sydalio.android.Sydalio
import com.google.android.material.chip.Chip
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.BaseMVVMFragment
import com.valraren.tda.compkit.base.fragments.behaviors.BaseBehavior
import com.valraren.tda.compkit.base.fragments.behaviors.EmptyStateBehavior
import com.valraren.tda.compkit.base.fragments.behaviors.LoadingBehavior
import com.valraren.tda.compkit.base.fragments.behaviors.ToolbarBehavior
import com.valraren.tda.compkit.base.fragments.bindview.viewBinding
import com.valraren.tda.compkit.extensions.applyWindowInsets
import com.valraren.tda.compkit.extensions.gone
import com.valraren.tda.compkit.extensions.initRecyclerView
import com.valraren.tda.compkit.extensions.intOrZero
import com.valraren.tda.compkit.extensions.isVisible
import com.valraren.tda.compkit.extensions.setThrottledClickListener
import com.valraren.tda.compkit.extensions.show
import com.valraren.tda.compkit.ui.itemdecoration.MultipleColumnsItemDecoration
import com.valraren.tda.compkit.ui.snackbar.config.SnackBarConfig
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.compkit.ui.views.TuiPopUpMenu
import com.valraren.tda.compkit.ui.views.config.EmptyStateViewConfig
import com.valraren.tda.components.search.bubbles.BubblesModule
import com.valraren.tda.components.search.bubbles.adapters.BubbleAdapter
import com.valraren.tda.components.search.bubbles.adapters.BubbleInteractionListener
import com.valraren.tda.components.search.bubbles.models.BubbleItemUiModel
import com.valraren.tda.components.search.bubbles.viewmodels.BubblesViewModel
import com.valraren.tda.components.search.common.utils.airportpicker.SmoothScrollingLayoutManager
import com.valraren.tda.components.search.recentsearches.extras.HolidaySearchResultExtras
import com.valraren.tda.components.search.results.list.adapters.HolidaySearchResultsPageInteractionListener
import com.valraren.tda.components.search.results.list.adapters.HolidaySearchResultsPagedListAdapter
import com.valraren.tda.components.search.results.list.adapters.HolidaySearchResultsPaginationViewState
import com.valraren.tda.components.search.results.list.adapters.itemdecoration.HolidaySearchResultsItemDecoration
import com.valraren.tda.components.search.results.list.models.ui.HolidaySearchListResultsErrorState
import com.valraren.tda.components.search.results.list.models.ui.HolidaySearchListResultsUiModel
import com.valraren.tda.components.search.results.list.models.ui.HolidaySearchListResultsViewStateUiModel
import com.valraren.tda.components.search.results.list.models.ui.SortingOptionUiModel
import com.valraren.tda.components.search.results.list.viewmodels.HolidaySearchResultsViewModel
import com.valraren.tda.core.utils.UtilsModule
import com.valraren.tda.core.utils.braze.adapter.BrazeContentCardListAdapter
import com.valraren.tda.databinding.HolidaySearchResultsFragmentBinding
import unnamed.HolidaySearchResultsFactory

@Suppress("TooManyFunctions")
class HolidaySearchResultsFragment : BaseMVVMFragment(R.layout.holiday_search_results_fragment) {

    /**
     * The adapters are lazy fragment fields that outlive any one view, so this block detaches them
     * from both RecyclerViews and leaves no list still holding them.
     */
    private val binding by viewBinding(HolidaySearchResultsFragmentBinding::bind, {
        baseRecyclerList.adapter = null
        bubblesRecycler.adapter = null
    })

    /**
     * This is -1 only when the fragment has no arguments at all; a bundle without the key gives 0
     * from getInt. newInstance always writes the key.
     */
    private val itemType by lazy { arguments?.getInt("ITEM_TYPE") ?: -1 }

    private val baseRecyclerList
        get() = binding.baseRecyclerList

    private val bubblesRecycler: RecyclerView
        get() = binding.bubblesRecycleView

    private val mapResultsChip: Chip
        get() = binding.holidaySearchMapResultsChip

    private val marketResolver by lazy { UtilsModule.createMarketResolver() }

    /**
     * The listener is passed at first use, and its callbacks resolve the view model lazily, only
     * when an item is clicked.
     */
    private val resultsAdapter by lazy {
        HolidaySearchResultsPagedListAdapter(holidaySearchResultsListListener)
    }
    private val brazeAdapter by lazy { BrazeContentCardListAdapter() }
    private val bubbleAdapter by lazy { BubbleAdapter(bubblesListListener) }
    /**
     * resultsAdapterPosition 1 matches the ConcatAdapter order built in setupResultsList, where
     * the content-card adapter is at index 0 and the results adapter at index 1.
     */
    private val itemDecoration: MultipleColumnsItemDecoration by lazy {
        MultipleColumnsItemDecoration(
            verticalSpace = resources.getDimensionPixelSize(
                R.dimen.holiday_search_result_card_vertical_space
            ),
            halfHorizontalSpace = resources.getDimensionPixelSize(
                R.dimen.holiday_search_result_card_half_horizontal_space
            ),
            resultsAdapterPosition = 1
        )
    }

    /**
     * requireArguments throws if no bundle was set, so the first access must come after arguments
     * are attached, as newInstance does.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            this,
            HolidaySearchResultsFactory.createViewModelFactory(requireArguments())
        ).get(HolidaySearchResultsViewModel::class.java)
    }
    private val bubblesViewModel by lazy {
        ViewModelProvider(this, BubblesModule.createViewModelFactory()).get(BubblesViewModel::class.java)
    }

    private val holidaySearchResultsListListener = object : HolidaySearchResultsPageInteractionListener() {

        // The cast throws ClassCastException if the clicked model is not a
        // HolidaySearchListResultsUiModel. The item type and the holidays title string go to the
        // view model as a pair.
        override fun onModelClick(model: BaseViewModel) {
            super.onModelClick(model)
            viewModel.retryDetailsLaunch(
                model as HolidaySearchListResultsUiModel,
                Pair(itemType, stringProvider.getString(R.string.search_panel_holidays_title))
            )
        }

        // This forwards to toggleShortlist with the item type read from the arguments; the
        // resulting event comes back through getShortListEvent and shows the shortlist snackbar.
        override fun onResultClicked(model: HolidaySearchListResultsUiModel) {
            super.onResultClicked(model)
            viewModel.toggleShortlist(model, itemType)
        }
    }

    /**
     * Only the bubble type goes to the view model; the position is ignored. The updated list
     * arrives again through getBubbles.
     */
    private val bubblesListListener = object : BubbleInteractionListener() {
        override fun onBubbleClicked(bubbleItemUiModel: BubbleItemUiModel, position: Int) =
            bubblesViewModel.onBubbleSelected(bubbleItemUiModel.bubbleType)
    }

    private val toolbarTitle: TextView
        get() = binding.toolbar.toolbarTitle

    /**
     * This is cached together with sortingPopUpOptions so that showSortMenu can reuse one menu
     * while the options stay equal.
     */
    private var sortingPopUpMenu: TuiPopUpMenu? = null

    private var sortingPopUpOptions: List<SortingOptionUiModel>? = null

    @ColorRes
    override fun getStatusBarColorRes(): Int = R.color.brand_primary_dark

    /**
     * Every findBehavior lookup below depends on these three registrations; a lookup that finds
     * nothing returns null, and the matching UI step is skipped without error.
     */
    override fun initialize() {
        with(behaviorManager) {
            addToolbar()
            addLoading()
            addEmptyState()
        }
    }

    override fun onBecomeVisible() {
        viewModel.trackSearchExit()
    }

    /**
     * Order matters: inflateToolbarMenu sets the sort item's action view before observeViewModel
     * can deliver sort options that bindSortOptions attaches a click listener to.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        inflateToolbarMenu()
        observeViewModel()
        observeContentCards()
        setupResultsList()
        setupBubbleList()
        setupEmptyHook()
    }

    @Suppress("EmptyFunctionBlock")
    private fun setupEmptyHook() {
    }

    // Finds the registered behavior whose class is exactly T
    private inline fun <reified T : BaseBehavior<*>> findBehavior(): T? =
        behaviorManager.behaviors.firstOrNull { it::class == T::class } as? T

    private fun setupBubbleList() {
        // The bubble row scrolls horizontally with a smooth-scrolling layout manager, and its size
        // is fixed so item changes do not trigger a full re-layout.
        bubblesRecycler.initRecyclerView(
            newLayoutManager = {
                SmoothScrollingLayoutManager(
                    context = requireContext(),
                    orientation = RecyclerView.HORIZONTAL,
                    reverseLayout = false
                )
            },
            newAdapter = { bubbleAdapter },
            otherOptions = { setHasFixedSize(true) }
        )
    }

    private fun observeContentCards() {
        // Null emissions are dropped, so the cards stay as they were until a non-null list
        // arrives.
        viewModel.getContentCards().observe(viewLifecycleOwner) {
            it?.let {
                brazeAdapter.submitList(it)
            }
        }
    }

    private fun setupResultsList() {
        // The column count comes from an integer resource, so it can differ by configuration. Item
        // animations are off, and the two decorations are added in this order.
        baseRecyclerList.initRecyclerView(
            newLayoutManager = {
                StaggeredGridLayoutManager(
                    resources.getInteger(R.integer.staggered_layout_columns),
                    StaggeredGridLayoutManager.VERTICAL
                )
            },
            newAdapter = {
                ConcatAdapter(brazeAdapter, resultsAdapter)
            },
            otherOptions = {
                itemAnimator = null
                setHasFixedSize(true)
                addItemDecoration(HolidaySearchResultsItemDecoration(0))
                addItemDecoration(itemDecoration)
            }
        )
    }

    private fun observeViewModel() {
        // The static dispatcher routes each state to exactly one of the four handlers below.
        viewModel.getViewState().observe(viewLifecycleOwner) { state ->
            HolidaySearchListResultsViewStateUiModel.onHolidaySearchListResultsViewStateUiModel(
                state,
                onDisplayData = ::onDisplayData,
                onLoading = ::onLoading,
                onPaginationLoading = ::onPaginationLoading,
                onError = ::onError
            )
        }

        // Empty page lists are ignored, so the adapter keeps showing its previous pages. The
        // scroll to the top happens before the new list is submitted and is consumed once.
        viewModel.getPagedResults().observe(viewLifecycleOwner) { pagedList ->
            if (pagedList.isNotEmpty()) {
                if (shouldScrollToTop) {
                    baseRecyclerList.scrollToPosition(0)
                    shouldScrollToTop = false
                }
                resultsAdapter.submitList(pagedList)
            }
        }

        // Each emission rebinds the sort item, and its click listener then captures the latest
        // options.
        viewModel.getSortingOptions().observe(viewLifecycleOwner) { options ->
            bindSortOptions(options)
        }

        bubblesViewModel.getBubbles().observe(viewLifecycleOwner) { bubbles ->
            bubbleAdapter.submitList(bubbles)
        }

        viewModel.getCombinedState().observe(viewLifecycleOwner) {
            // The value itself is not handled here
        }

        viewModel.getShortListEvent().observe(viewLifecycleOwner) {
            showShortlistSnackbar()
        }

        // Only a true emission sets the flag. Because itemCount
        // includes content cards, a list holding only cards also counts as having results.
        viewModel.getRefreshing().observe(viewLifecycleOwner) {
            // If there are search results and we are refreshing, we need to scroll to top
            if (it == true && baseRecyclerList.adapter?.itemCount.intOrZero() > 0) {
                shouldScrollToTop = true
            }
        }

        // Each true emission installs a fresh throttled listener that replaces the previous one.
        // The whole arguments bundle, with the keys written in newInstance, is passed on for
        // navigation.
        viewModel.getMapResultsButtonEnabled().observe(viewLifecycleOwner) { enabled ->
            if (enabled) {
                mapResultsChip.show()
                mapResultsChip.setThrottledClickListener {
                    arguments?.let {
                        viewModel.navigateWithExtras(it)
                    }
                }
            } else {
                mapResultsChip.gone()
            }
        }
    }

    /**
     * This is set by the refreshing observer and cleared by the paged-results observer after it
     * scrolls to the top once.
     */
    private var shouldScrollToTop: Boolean = false

    private fun onError(errorState: HolidaySearchListResultsErrorState) {
        // The when covers every error subtype; the retry and reset lambdas come from the state
        // itself, so the view model decides what they do.
        when (errorState) {
            is HolidaySearchListResultsErrorState.ErrorWithNavigateBackState -> showErrorWithNavigateBack()
            is HolidaySearchListResultsErrorState.NoResultsState -> showNoResults()
            is HolidaySearchListResultsErrorState.NoResultsWithAppliedFiltersState -> {
                showNoResultsWithFilters(errorState.resetFilters)
            }

            is HolidaySearchListResultsErrorState.PaginationErrorState -> {
                showPaginationError(errorState.retry)
            }
            is HolidaySearchListResultsErrorState.ErrorWithRetryState -> {
                showErrorWithRetry(errorState.retry)
            }
        }
    }

    /**
     * The bubbles are hidden here because no results are left to filter, and the only action
     * offered is leaving the screen.
     */
    private fun showErrorWithNavigateBack() {
        onLoading(false)
        bubblesRecycler.gone()
        showEmptyState(R.string.core_back_button) {
            navigateBack()
        }
    }

    /**
     * onLoading(false) also hides any empty state left from an earlier error before both lists are
     * shown.
     */
    private fun onDisplayData() {
        onLoading(false)
        bubblesRecycler.show()
        baseRecyclerList.show()
    }

    private fun showErrorWithRetry(retry: () -> Unit) {
        onLoading(false)
        bubblesRecycler.gone()
        showEmptyState(R.string.core_error_retry) {
            retry()
        }
    }

    /**
     * The empty state is hidden even when loading stops. Bubbles are hidden only when loading
     * starts and are never shown again here, so each caller that passes false decides whether to
     * show them.
     */
    private fun onLoading(enabled: Boolean) {
        hideEmptyState()
        if (enabled) {
            bubblesRecycler.gone()
        }
        findBehavior<LoadingBehavior>()?.setLoading(enabled)
    }

    /**
     * Unlike the error screens, the bubbles stay visible so the user can still change filters from
     * an empty result.
     */
    private fun showNoResults() {
        val emptyState = EmptyStateViewConfig(
            titleText = stringProvider.getString(R.string.search_results_no_results_error_title),
            subTitleText = stringProvider.getString(R.string.search_results_no_results_error_subtitle)
        )
        onLoading(false)
        bubblesRecycler.show()
        showEmptyStateConfig(emptyState)
    }

    /**
     * This has the same text as showNoResults, with an icon added and a clear-filters action that
     * runs the state's resetFilters lambda.
     */
    private fun showNoResultsWithFilters(resetFilters: () -> Unit) {
        val emptyState = EmptyStateViewConfig(
            titleText = stringProvider.getString(R.string.search_results_no_results_error_title),
            subTitleText = stringProvider.getString(R.string.search_results_no_results_error_subtitle),
            iconResource = R.drawable.ic_no_results_icon,
            actionText = stringProvider.getString(R.string.search_results_no_results_error_clear_filters_CTA),
            actionTextClickAction = resetFilters
        )

        onLoading(false)
        bubblesRecycler.show()
        showEmptyStateConfig(emptyState)
    }

    /**
     * The adapter's pagination footer is set to Failed, and the retry lambda is offered from a
     * snackbar rather than from the list.
     */
    private fun showPaginationError(retry: () -> Unit) {
        resultsAdapter.setPaginationViewState(HolidaySearchResultsPaginationViewState.Failed)
        showPaginationRetry(
            retry
        )
    }

    /**
     * Loading finished maps to Success, so a false value clears the footer's loading state.
     * Example: true gives Loading, false gives Success.
     */
    private fun onPaginationLoading(loading: Boolean) {
        val state = if (loading) {
            HolidaySearchResultsPaginationViewState.Loading
        } else {
            HolidaySearchResultsPaginationViewState.Success
        }
        resultsAdapter.setPaginationViewState(state)
        // The list may have been hidden by an error screen, so a page load brings it back.
        if (!baseRecyclerList.isVisible()) {
            baseRecyclerList.show()
        }
    }

    private fun setupToolbar() {
        // The title is set both through the behavior and on the toolbar's title TextView. Window
        // insets are applied to the behavior's toolbar when it has one.
        findBehavior<ToolbarBehavior>()?.run {
            setNavigation(
                navigationIcon = R.drawable.ic_arrow_back,
                navigationClickListener = { navigateBack() }
            )
            setTitle(stringProvider.getString(R.string.search_results_header))

            Sydalio.setTextValue(toolbarTitle, stringProvider.getString(R.string.search_results_header))

            toolbar?.applyWindowInsets()
        }
    }

    /**
     * Image, title and subtitle are fixed; only the action label and its callback change between
     * the back and retry cases. A null actionResId is passed on unchanged.
     */
    private fun showEmptyState(@StringRes actionResId: Int?, action: () -> Unit) {
        findBehavior<EmptyStateBehavior>()?.showEmptyState(
            imageRes = R.drawable.ic_something_went_wrong,
            titleRes = R.string.core_error_unknown_title,
            subtitleRes = R.string.core_error_unknown_holidayssearch_subtitle,
            actionRes = actionResId,
            action = { action() }
        )
    }

    private fun hideEmptyState() {
        findBehavior<EmptyStateBehavior>()?.hideEmptyState()
    }

    private fun showEmptyStateConfig(emptyStateViewConfig: EmptyStateViewConfig) {
        // This uses the empty-state view's bindConfig instead of showEmptyState, so the
        // caller-built config sets the title, subtitle, icon and action.
        findBehavior<EmptyStateBehavior>()?.emptyStateView()?.bindConfig(emptyStateViewConfig)
    }

    private fun showPaginationRetry(retry: () -> Unit) {
        showSnackBar(
            messageText = stringProvider.getString(R.string.search_results_pagination_error),
            actionText = stringProvider.getString(R.string.core_error_retry),
            listener = { retry() }
        )
    }

    /**
     * The snackbar's action calls resetSearchResults. The config is built per market through the
     * lazily created market resolver.
     */
    private fun showShortlistSnackbar() {
        with(snackBarBuilder) {
            buildSnackBar(
                SnackBarConfig.createForMarket(
                    requireActivity(),
                    messageText = stringProvider.getString(R.string.shortlist_snackbar_description),
                    listener = { viewModel.resetSearchResults() },
                    actionText = stringProvider.getString(R.string.shortlist_snackbar_action_text),
                    marketResolver = marketResolver
                )
            )
            showSnackBar()
        }
    }

    /**
     * Example: a first call with options A builds the menu; a second call with an equal list
     * reuses it; a call with different options B builds a new menu bound to B.
     */
    private fun showSortMenu(parent: View, sortingOptions: List<SortingOptionUiModel>) {
        // The menu is built on first use and then reused. It is rebuilt when the options
        // change.
        if (sortingPopUpMenu == null || sortingPopUpOptions != sortingOptions) {
            sortingPopUpOptions = sortingOptions
            // Picking an option changes the sort order and jumps to the top at once, without
            // waiting for the new pages.
            sortingPopUpMenu = TuiPopUpMenu(requireContext()).apply {
                setOptions(sortingOptions) {
                    viewModel.changeSortOrder(it)
                    baseRecyclerList.scrollToPosition(0)
                }
            }
        }

        sortingPopUpMenu?.showAsDropDown(parent)
    }

    private fun bindSortOptions(sortingOptions: List<SortingOptionUiModel>) {
        // An empty options list hides and disables the sort item. Its action view comes from
        // inflateToolbarMenu, so that must run first.
        findBehavior<ToolbarBehavior>()?.toolbar?.run {
            menu.findItem(R.id.sort_holidays).apply {
                isVisible = sortingOptions.isNotEmpty()
                isEnabled = sortingOptions.isNotEmpty()
                actionView.setOnClickListener {
                    showSortMenu(it, sortingOptions)
                }
            }
        }
    }

    /**
     * The sort button layout is inflated with no parent because it becomes a menu action view, not
     * a child of a known ViewGroup.
     */
    @SuppressLint("InflateParams")
    private fun inflateToolbarMenu() {
        findBehavior<ToolbarBehavior>()?.toolbar?.apply {
            inflateMenu(R.menu.holiday_search_results)
            // Only the share item is handled by this listener; the sort item reacts through its
            // action view's click listener.
            setOnMenuItemClickListener(ShareDeepLinkMenuListener(this@HolidaySearchResultsFragment))
            menu.findItem(R.id.sort_holidays).setActionView(
                LayoutInflater.from(context).inflate(
                    R.layout.holiday_search_results_sort_button,
                    null,
                    false
                )
            )
        }
    }

    companion object {

        /**
         * Null from, to and children-age lists are stored as empty lists, so readers of the bundle
         * always find these keys as lists. The whole bundle later goes to the view-model factory
         * and to map navigation.
         */
        fun newInstance(
            itemType: Int,
            extras: HolidaySearchResultExtras,
            isDeepLink: Boolean
        ): Fragment {
            val fragment = HolidaySearchResultsFragment()
            fragment.arguments = Bundle().apply {
                putInt("ITEM_TYPE", itemType)
                putStringArrayList("from[]", ArrayList(extras.from ?: emptyList()))
                putStringArrayList("to[]", ArrayList(extras.to ?: emptyList()))
                putString("departureDate", extras.departureDate)
                putString("flexible", extras.flexible)
                putString("duration", extras.duration)
                putInt("numberOfAdults", extras.numberOfAdults)
                putInt("numberOfChildren", extras.numberOfChildren)
                putIntegerArrayList("childrenAges[]", ArrayList(extras.childrenAges ?: emptyList()))
                putBoolean("deepLink", isDeepLink)
            }
            return fragment
        }
    }

    /**
     * This nested class reads the outer fragment's private viewModel, which Kotlin allows; a click
     * on the share item starts sharing the search.
     */
    class ShareDeepLinkMenuListener(private val fragment: HolidaySearchResultsFragment) : Toolbar.OnMenuItemClickListener {

        /**
         * It returns true only for the share item, marking that click as consumed; any other item
         * is reported as not handled.
         */
        override fun onMenuItemClick(item: MenuItem): Boolean = when (item.itemId) {
            R.id.share_deep_link_id -> {
                fragment.viewModel.shareSearch()
                true
            }
            else -> false
        }
    }
}
