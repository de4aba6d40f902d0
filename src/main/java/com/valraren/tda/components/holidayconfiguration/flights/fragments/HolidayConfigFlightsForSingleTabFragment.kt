/*
 * Shows one tab of flight options as a paged staggered grid inside a holiday configuration screen.
 * newInstance packs the tab's first page of cards, its page counts, ISO date, any preselected card
 * and a currency into the arguments bundle, and that bundle is passed to the view model factory.
 * When the view is created, the view model starts loading. The fragment then turns the view
 * model's transient UI state into loader, empty/error state and pagination-footer changes, and
 * sends each paged list to the adapter. Adapter callbacks for expanding a card, selecting one or
 * retrying a failed page all go back to the view model.
 */
package com.valraren.tda.components.holidayconfiguration.flights.fragments

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.BaseMVVMDialogFragment
import com.valraren.tda.compkit.base.fragments.BaseMVVMFragment
import com.valraren.tda.compkit.base.fragments.behaviors.EmptyStateBehavior
import com.valraren.tda.compkit.base.fragments.behaviors.LoadingBehavior
import com.valraren.tda.compkit.base.fragments.bindview.viewBinding
import com.valraren.tda.compkit.extensions.initRecyclerView
import com.valraren.tda.compkit.extensions.isTablet
import com.valraren.tda.compkit.extensions.show
import com.valraren.tda.compkit.ui.itemdecoration.DoubleColumnsItemDecoration
import com.valraren.tda.compkit.ui.viewmodels.BaseViewModel
import com.valraren.tda.components.excursions.models.ErrorState
import com.valraren.tda.components.excursions.models.TransientUIState
import com.valraren.tda.components.holidayconfiguration.flights.HolidayConfigFlightModule
import com.valraren.tda.components.holidayconfiguration.flights.adapters.HolidayConfigFlightsForSingleTabAdapter
import com.valraren.tda.components.holidayconfiguration.flights.pagination.HolidayConfigurationPaginationViewState
import com.valraren.tda.components.holidayconfiguration.flights.uimodels.HolidayConfigFlightPaginationErrorUiModel
import com.valraren.tda.components.holidayconfiguration.flights.uimodels.HolidayConfigFlightTabUiModel
import com.valraren.tda.components.holidayconfiguration.flights.viewmodels.HolidayConfigFlightsForSingleTabViewModel
import com.valraren.tda.components.holidayconfiguration.uimodels.BaseHolidayConfigurationSectionCardUiModel
import com.valraren.tda.data.models.generic.Currency
import com.valraren.tda.databinding.HolidayConfigFlightsForSingleTabFragmentBinding
import com.valraren.utils.SymbolPosition

class HolidayConfigFlightsForSingleTabFragment :
    BaseMVVMFragment(R.layout.holiday_config_flights_for_single_tab_fragment) {

    companion object {

        /**
         * Bundle keys written once each in newInstance; the key strings are used exactly as
         * written here.
         */
        private const val LIST_OF_FIRST_PAGES = "LIST_OF_FLIGTHS_FOR_FIRST_PAGE"
        private const val NUM_OF_PAGES = "NUM_OF_PAGES"
        private const val NUM_OF_RESULTS_PER_PAGE = "NUM_OF_RESULTS_PER_PAGE"
        private const val ISO_DATE_FOR_TAB = "ISO_DATE_FOR_TAB"
        private const val SELECTED_ITEM = "SELECTED_ITEM"
        private const val CURRENCY = "CURRENCY"

        fun newInstance(
            listOfFlightsForFirstPage: List<BaseHolidayConfigurationSectionCardUiModel>,
            tabContainer: HolidayConfigFlightTabUiModel,
            selectedItem: BaseHolidayConfigurationSectionCardUiModel?,
            currencySymbol: String,
            currencyPosition: String,
        ) = HolidayConfigFlightsForSingleTabFragment().apply {
            arguments = Bundle().apply {
                // putParcelableArrayList requires an ArrayList, so the incoming List is copied
                // into one.
                putParcelableArrayList(
                    LIST_OF_FIRST_PAGES,
                    ArrayList(listOfFlightsForFirstPage)
                )
                putInt(NUM_OF_PAGES, tabContainer.numberOfPages)
                putInt(NUM_OF_RESULTS_PER_PAGE, tabContainer.resultsPerPage)
                putString(ISO_DATE_FOR_TAB, tabContainer.isoDate)
                // selectedItem may be null, meaning no card is preselected; it is stored as a null
                // Parcelable.
                putParcelable(SELECTED_ITEM, selectedItem)
                // The backend's position string is converted here, so the bundle carries a typed
                // Currency rather than two loose strings.
                putParcelable(
                    CURRENCY, Currency(
                        symbol = currencySymbol,
                        position = SymbolPosition.fromBackendValue(currencyPosition)
                    )
                )
            }
        }
    }

    private val binding: HolidayConfigFlightsForSingleTabFragmentBinding by viewBinding(
        HolidayConfigFlightsForSingleTabFragmentBinding::bind,
    )

    /**
     * Lazy, so the factory reads the arguments only on first use. ViewModelProvider scopes the
     * instance to this fragment, so it outlives view recreation.
     */
    private val viewModel: HolidayConfigFlightsForSingleTabViewModel by lazy {
        ViewModelProvider(
            this,
            HolidayConfigFlightModule.createSingleTabViewModelFactory(arguments)
        ).get(HolidayConfigFlightsForSingleTabViewModel::class.java)
    }

    /**
     * Built once per fragment from dimension resources and re-added to each new RecyclerView in
     * setupRecyclerView.
     */
    private val itemDecoration: DoubleColumnsItemDecoration by lazy {
        val verticalSpace = resources.getDimensionPixelSize(
            R.dimen.holiday_search_result_card_vertical_space
        )
        val halfHorizontal = resources.getDimensionPixelSize(
            R.dimen.holiday_search_result_card_half_horizontal_space
        )
        DoubleColumnsItemDecoration(
            verticalSpace,
            halfHorizontal
        )
    }

    /**
     * Lazy, so one adapter instance (with its loaded items and footer state) is kept across view
     * recreation. The listener is initialized in the constructor before this first runs.
     */
    private val adapter: HolidayConfigFlightsForSingleTabAdapter by lazy {
        HolidayConfigFlightsForSingleTabAdapter(
            listener = listener,
            flightPaginationErrorUiModel = HolidayConfigFlightPaginationErrorUiModel(
                message = stringProvider.getString(R.string.core_oops_somthing_went_wrong),
                btnText = stringProvider.getString(R.string.core_error_retry)
            )
        )
    }

    /**
     * A getter rather than a stored value, so every access builds a fresh manager; a layout
     * manager can be attached to only one RecyclerView. The column count comes from a resource
     * integer that can differ per configuration.
     */
    private val layoutManager: StaggeredGridLayoutManager get() = run {
        StaggeredGridLayoutManager(
            resources.getInteger(R.integer.flight_configurator_staggered_layout_columns),
            StaggeredGridLayoutManager.VERTICAL
        )
    }

    private val listener = object :
        HolidayConfigFlightsForSingleTabAdapter.HolidayConfigurationFlightOptionsListener() {
        override fun onExpandedChanged(expandedViewId: String, expanded: Boolean) {
            // toggleExpanded returns the adapter position of the toggled card, so only that one
            // item is rebound.
            val viewHolderIndex = viewModel.toggleExpanded(expandedViewId)
            adapter.notifyItemChanged(viewHolderIndex)
        }

        override fun onModelSelected(model: BaseViewModel) {
            viewModel.publishSelection(model)
        }

        override fun onPaginationRetry() {
            viewModel.retryCurrentPage()
        }
    }

    /**
     * Registers the behaviors that onLoading, onDisplayData and showErrorState later look up; when
     * one is missing, those lookups yield null and the step is skipped.
     */
    override fun initialize() {
        behaviorManager.apply {
            addEmptyState()
            addLoading()
        }
    }

    private fun observeViewModel() {
        with(viewModel) {
            // onTransientState dispatches each state to one of these callbacks. onDismiss closes
            // the parent only when it is a BaseMVVMDialogFragment and otherwise does nothing.
            getTransientUiState().observe(
                viewLifecycleOwner,
                Observer { state ->
                    TransientUIState.onTransientState(
                        state,
                        onError = { error -> onDisplayError(error) },
                        onLoading = { isLoading -> onLoading(isLoading) },
                        onDisplayData = { onDisplayData() },
                        onDismiss = { (parentFragment as? BaseMVVMDialogFragment)?.dismiss() },
                        onPaginationLoading = { isLoading, isNextPageLoading ->
                            showPaginationLoading(isLoading, isNextPageLoading)
                        }
                    )
                },
            )
            subscribeToSelection()
            // Every emission rebinds all items, whatever the loading value.
            loadingState.observe(
                viewLifecycleOwner,
                Observer { isLoading ->
                    adapter.notifyDataSetChanged()
                },
            )
        }
    }

    /**
     * The third block calls RecyclerView methods on its receiver, which is why the fragment's
     * lifecycle owner needs a qualified this below.
     */
    private fun setupRecyclerView() {
        binding.recyclerView.initRecyclerView(
            { layoutManager },
            { adapter },
            { adapter ->
                with(this) {
                    addItemDecoration(itemDecoration)
                    // On tablets item animations are turned off, so changes such as expand toggles
                    // redraw without animation.
                    if (context.isTablet()) {
                        setItemAnimator(null)
                    }

                    viewModel.pagedFlights.observe(
                        this@HolidayConfigFlightsForSingleTabFragment.viewLifecycleOwner,
                        Observer {
                            // Each paged list emitted by the view model is handed to the adapter
                            // as its new list.
                            adapter.submitList(it)
                        }
                    )
                }
            },
        )
    }

    private fun showPaginationLoading(
        isLoading: Boolean,
        isLoadingNextPage: Boolean
    ) {
        // Only a true isLoading changes the footer, to a running state after or before the list
        // depending on which page is loading. A false value leaves the footer as it is until
        // success or failed is set.
        if (isLoading) {
            val viewState = if (isLoadingNextPage) HolidayConfigurationPaginationViewState.runningAfter()
            else HolidayConfigurationPaginationViewState.runningBefore()
            adapter.setPaginationViewState(nextPaginationViewState = viewState)
        }
    }

    private fun onDisplayData() {
        onLoading(false)

        val emptyState: EmptyStateBehavior? =
            behaviorManager
                .getBehaviors()
                .firstOrNull { it::class == EmptyStateBehavior::class }
                as? EmptyStateBehavior

        // @formatter:off
        emptyState?.apply {
            hideEmptyState()
        }
        // @formatter:on

        binding.recyclerView.show()

        // Marks the footer successful after the loader is hidden and the list is made visible.
        adapter.setPaginationViewState(HolidayConfigurationPaginationViewState.success())
    }

    private fun onDisplayError(errorState: ErrorState?) {
        onLoading(false)
        errorState?.let {
            // Pagination errors only switch the footer to failed, so cards already loaded stay on
            // screen. Every other error replaces the view with the full error state. A null error
            // only hides the loader.
            if (it is ErrorState.PaginationError) {
                adapter.setPaginationViewState(
                    nextPaginationViewState = HolidayConfigurationPaginationViewState.failed()
                )
            } else {
                showErrorState {
                    viewModel.retryCurrentPage()
                }
            }
        }
    }

    /**
     * Behaviors are matched by exact class equality, so a subclass of LoadingBehavior would not be
     * found.
     */
    private fun onLoading(isLoading: Boolean) {
        val loading: LoadingBehavior? =
            behaviorManager
                .getBehaviors()
                .firstOrNull { it::class == LoadingBehavior::class }
                as? LoadingBehavior

        loading?.setLoading(isLoading)
    }

    override fun onBecomeVisible() {
        // Nothing to do
    }

    /**
     * This tab fragment never asks for the navigation bar.
     */
    override fun shouldShowNavigationBar(): Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Loading starts before the observers are attached; LiveData delivers the latest value to
        // a new observer, so a state set in between is still received.
        viewModel.startLoading()
        observeViewModel()
        setupRecyclerView()
    }

    /**
     * Hides the loader and fills the empty-state behavior with the generic error icon and texts,
     * wiring its retry button to toRetry.
     */
    private fun showErrorState(toRetry: () -> Unit) {
        onLoading(false)

        val emptyState: EmptyStateBehavior? =
            behaviorManager
                .getBehaviors()
                .firstOrNull { it::class == EmptyStateBehavior::class }
                as? EmptyStateBehavior

        // @formatter:off
        emptyState?.setResourceState(
            iconResource = R.drawable.ic_something_went_wrong,
            titleText = R.string.core_error_unknown_title,
            subTitleText = R.string.core_error_unknown_holidayssearch_subtitle,
            actionButton = R.string.core_error_retry,
            actionButtonClickAction = toRetry
        )
        // @formatter:on
    }
}
