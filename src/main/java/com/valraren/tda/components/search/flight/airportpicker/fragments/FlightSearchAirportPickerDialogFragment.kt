/*
 * Shows a dialog where the user picks a departure or arrival airport from a tree of grouped
 * airports, filtered by a search box. The picker type is stored as an Int in the argument bundle
 * by newInstance and read again for every view-model call and for the title. onViewCreated sets up
 * the toolbar, list, click subscription, search box and LiveData observers before it asks the view
 * model to load airports, so the first results already have observers. UI state from the view
 * model switches the screen between the loading, list, no-match and error views. Search results
 * replace the tree adapter's data and apply the current query as a filter, and a tapped airport is
 * reported to the view model before the dialog closes.
 */
package com.valraren.tda.components.search.flight.airportpicker.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.base.fragments.BaseMVVMDialogFragment
import com.valraren.tda.compkit.base.fragments.behaviors.EmptyStateBehavior
import com.valraren.tda.compkit.base.fragments.behaviors.LoadingBehavior
import com.valraren.tda.compkit.base.fragments.bindview.viewBinding
import com.valraren.tda.compkit.extensions.gone
import com.valraren.tda.compkit.extensions.initRecyclerView
import com.valraren.tda.compkit.extensions.show
import com.valraren.tda.compkit.ui.views.config.ColorConfig
import com.valraren.tda.compkit.ui.views.config.EmptyStateViewConfig
import com.valraren.tda.components.excursions.models.ErrorState
import com.valraren.tda.components.excursions.models.TransientUIState
import com.valraren.tda.components.search.common.utils.airportpicker.recursivepicker.adapter.TreeViewAdapter
import com.valraren.tda.components.search.common.utils.airportpicker.recursivepicker.nodes.TreeNode
import com.valraren.tda.components.search.common.utils.airportpicker.recursivepicker.viewbinders.AlertNodeBinder
import com.valraren.tda.components.search.flight.airportpicker.FlightSearchAirportPickerModule
import com.valraren.tda.components.search.flight.airportpicker.models.FlightSearchAirportPickerType
import com.valraren.tda.components.search.flight.airportpicker.recursivepicker.nodes.AirportViewModelNodeType
import com.valraren.tda.components.search.flight.airportpicker.recursivepicker.viewbinders.AirportGroupViewModelBinder
import com.valraren.tda.components.search.flight.airportpicker.recursivepicker.viewbinders.AirportSubGroupViewModelBinder
import com.valraren.tda.components.search.flight.airportpicker.recursivepicker.viewbinders.AirportViewModelBinder
import com.valraren.tda.components.search.flight.airportpicker.viewmodel.FlightSearchAirportPickerViewModel
import com.valraren.tda.components.utils.SearchViewUtils
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.databinding.FlightSearchFlightToFromFragmentBinding
import io.reactivex.disposables.CompositeDisposable

class FlightSearchAirportPickerDialogFragment : BaseMVVMDialogFragment() {

    /**
     * The second lambda is the cleanup handed to viewBinding: it detaches the lazily created
     * adapter, which outlives any one view, from the RecyclerView and clears the click
     * subscription.
     */
    private val binding by viewBinding(
        FlightSearchFlightToFromFragmentBinding::bind,
        {
            recyclerView.adapter = null
            // clear() disposes the current subscriptions but leaves the container usable, so
            // subscribeToAirportClicks can add a new one when the view is created again.
            disposables.clear()
        },
    )

    private val emptyStateView
        get() = binding.emptyStateView

    private val noMatchingGroup
        get() = binding.noMatchingGroup

    private val recyclerView: RecyclerView
        get() = binding.flightToFromRecyclerView

    private val searchView
        get() = binding.appBarLayout.searchView

    private val toolbar
        get() = binding.appBarLayout.toolbar.toolbar

    private val toolbarTitle
        get() = binding.appBarLayout.toolbar.toolbarTitle

    private val noMatchingText
        get() = binding.noMatchingText

    private val noMatchingModifyText
        get() = binding.noMatchingModifyText

    /**
     * Created once per fragment instance and reused across view recreations; stable ids let the
     * RecyclerView keep track of tree rows across notifyDataSetChanged.
     */
    private val adapter: TreeViewAdapter by lazy {
        TreeViewAdapter().apply {
            setHasStableIds(true)
        }
    }

    /**
     * Holds only the airport-click subscription; it is cleared through the binding cleanup above.
     */
    private val disposables = CompositeDisposable()

    /**
     * Scoped to this fragment, so the same view model and its LiveData survive a configuration
     * change.
     */
    private val viewModel: FlightSearchAirportPickerViewModel by lazy {
        ViewModelProvider(
            this,
            FlightSearchAirportPickerModule.createViewModelFactory()
        )
            .get(FlightSearchAirportPickerViewModel::class.java)
    }

    private val searchViewUtils = SearchViewUtils()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return inflater.inflate(
            R.layout.flight_search_flight_to_from_fragment,
            container,
            false,
        )
    }

    /**
     * The close icon's accessibility text is set only once app configuration is ready, because
     * Sydalio supplies the text.
     */
    override fun onAppConfigReady(appConfig: AppConfig) {
        super.onAppConfigReady(appConfig)
        toolbar.setNavigationContentDescription(
            Sydalio.getText(this, R.string.toolbar_close_cross_button),
        )
    }

    /**
     * setupRecyclerView must run before subscribeToAirportClicks and observeViewModel, which use
     * the adapter it attaches, and loadAirports runs last so its results reach observers already
     * registered.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setNoMatchingTexts()
        setupToolbar()
        setupRecyclerView()
        subscribeToAirportClicks()
        setupSearchView()
        observeViewModel()
        loadAirports()
    }

    /**
     * Registers the loading and empty-state behaviors that onDisplayData, onDisplayError and
     * onLoading later find by class; if one is missing, firstOrNull gives null and the safe cast
     * skips the call.
     */
    override fun setupDialogContent() {
        behaviorManagerInstance().apply {
            addLoading()
            addEmptyState()
        }
    }

    /**
     * Tracks the picker as shown each time the fragment becomes visible, with the type from the
     * arguments.
     */
    override fun onFragmentVisible() {
        viewModel.trackPickerShown(getPickerType(arguments))
    }

    /**
     * Throws IllegalStateException with the given message when there is no argument bundle. A
     * bundle without the key makes getInt return 0, which is passed to from.
     */
    private fun getPickerType(arguments: Bundle?): FlightSearchAirportPickerType {
        return checkNotNull(
            arguments?.let {
                FlightSearchAirportPickerType.from(
                    it.getInt(FLIGHT_SEARCH_AIRPORT_PICKER_TYPE),
                )
            },
        ) { "FlightSearchAirportPickerType can not be null" }
    }

    /**
     * The three lambdas provide the layout manager, the shared adapter and extra configuration;
     * fixed size means adapter changes do not resize the RecyclerView itself.
     */
    private fun setupRecyclerView() {
        recyclerView.initRecyclerView(
            {
                LinearLayoutManager(requireContext())
            },
            {
                adapter
            },
            {
                setHasFixedSize(true)
            },
        )
    }

    private fun loadAirports() {
        viewModel.loadAirports(getPickerType(arguments))
    }

    /**
     * Each selected item is cast to a TreeNode whose content is AirportViewModelNodeType; any
     * other item type would throw ClassCastException inside the subscriber.
     */
    private fun subscribeToAirportClicks() {
        val disposable = adapter.observeItemSelectedAndFinished()
            .subscribe {
                val entity = ((it as TreeNode<*>).content as AirportViewModelNodeType).entity
                viewModel.selectAirport(
                    getPickerType(arguments),
                    entity,
                )
                // The dialog closes right after the selection is handed to the view model.
                dismiss()
            }
        disposables.add(disposable)
    }

    private fun observeViewModel() {
        // onTransientState sends each state to exactly one of the three handlers below.
        viewModel.getUiState().observe(viewLifecycleOwner) {
            TransientUIState.onTransientState(
                transientUIState = it,
                onError = ::onDisplayError,
                onDisplayData = ::onDisplayData,
                onLoading = ::onLoading,
            )
        }

        // Each emission pairs the full node list with the query that produced it.
        viewModel.getSearchResults().observe(viewLifecycleOwner) {
            val nodes = it.first
            val query = it.second
            // The four binders tell the adapter how to draw group, sub-group, airport and alert
            // nodes.
            adapter.setData(
                nodes,
                listOf(
                    AirportGroupViewModelBinder(),
                    AirportSubGroupViewModelBinder(),
                    AirportViewModelBinder(),
                    AlertNodeBinder(),
                ),
            )
            adapter.notifyDataSetChanged()
            // Data is reset and refreshed first, then filtered; an empty query such as the one
            // sent by the close button leaves the whole tree visible, while a query like "lon"
            // narrows it.
            adapter.updateNodes(nodes)
            if (query.isNotEmpty()) {
                adapter.filterNodes(query, nodes)
            }
        }
    }

    /**
     * Every keystroke sends the text to the view model, and results come back through
     * getSearchResults; returning true on submit marks the submit as handled so nothing else runs.
     */
    private val searchViewOnQueryListener = object : SearchView.OnQueryTextListener {
        override fun onQueryTextSubmit(query: String): Boolean = true

        override fun onQueryTextChange(newText: String): Boolean = true.also {
            viewModel.submitQuery(getPickerType(arguments), newText)
        }
    }

    /**
     * The close button submits an empty query, which brings back the unfiltered list.
     */
    private fun setupSearchView() {
        searchViewUtils.setupSearchView(
            context = requireContext(),
            view = searchView,
            queryHint = stringProvider.getString(R.string.search_panel_airport_search_title),
            queryListener = searchViewOnQueryListener,
            onCloseButtonClicked = {
                viewModel.submitQuery(getPickerType(arguments), "")
            },
        )
    }

    private fun setupToolbar() {
        // Any type other than DEPARTURE_AIRPORT gets the "to" title.
        val title = if (getPickerType(arguments) == FlightSearchAirportPickerType.DEPARTURE_AIRPORT) {
            stringProvider.getString(R.string.search_panel_from_title)
        } else {
            stringProvider.getString(R.string.search_panel_to_title)
        }
        Sydalio.setTextValue(toolbarTitle, title)
        toolbar.setNavigationIcon(R.drawable.ic_close_white)
        toolbar.setNavigationOnClickListener {
            // The keyboard opened by the search box is hidden before the dialog closes.
            hideKeyboard()
            dismiss()
        }
    }

    // Behaviors are looked up by their exact class.
    private fun onDisplayData() {
        // Shows the list and hides the no-match group, the empty state and the loading indicator.
        recyclerView.show()
        noMatchingGroup.gone()
        behaviorManagerInstance().getBehaviors()
            .firstOrNull { it::class == EmptyStateBehavior::class }
            .also {
                (it as? EmptyStateBehavior)?.hideEmptyState()
            }
        behaviorManagerInstance().getBehaviors()
            .firstOrNull { it::class == LoadingBehavior::class }
            .also {
                (it as? LoadingBehavior)?.setLoading(false)
            }
    }

    /**
     * Loading is stopped first. An EmptyState error shows the no-match texts, while any other
     * error, including null, shows the generic error view.
     */
    private fun onDisplayError(errorState: ErrorState?) {
        behaviorManagerInstance().getBehaviors()
            .firstOrNull { it::class == LoadingBehavior::class }
            .also {
                (it as? LoadingBehavior)?.setLoading(false)
            }
        // The list stays hidden in both branches, so only the chosen message is visible.
        recyclerView.gone()
        if (errorState is ErrorState.EmptyState) {
            noMatchingGroup.show()
        } else {
            noMatchingGroup.gone()
            emptyStateView.bindConfig(
                config = EmptyStateViewConfig(
                    titleText = stringProvider.getString(R.string.core_error_unknown_title),
                    subTitleText = stringProvider.getString(R.string.core_error_unknown_flightsearch_subtitle),
                    iconResource = R.drawable.ic_something_went_wrong,
                    actionText = stringProvider.getString(R.string.core_error_retry),
                    actionTextClickAction = {
                    },
                    colorConfig = ColorConfig.createDefault(),
                ),
            )
        }
    }

    /**
     * The list and both empty views are hidden whatever isLoading is, so after setLoading(false)
     * the screen stays blank until a data or error state arrives.
     */
    private fun onLoading(isLoading: Boolean) {
        behaviorManagerInstance().getBehaviors()
            .firstOrNull { it::class == LoadingBehavior::class }
            .also {
                (it as? LoadingBehavior)?.setLoading(isLoading)
            }
        recyclerView.gone()
        noMatchingGroup.gone()
        behaviorManagerInstance().getBehaviors()
            .firstOrNull { it::class == EmptyStateBehavior::class }
            .also {
                (it as? EmptyStateBehavior)?.hideEmptyState()
            }
    }

    /**
     * The no-match texts are set once per view, so the group only needs show or gone later.
     */
    private fun setNoMatchingTexts() {
        Sydalio.setTextValue(
            noMatchingText,
            stringProvider.getString(R.string.search_panel_airport_search_no_results_title),
        )
        Sydalio.setTextValue(
            noMatchingModifyText,
            stringProvider.getString(R.string.search_panel_airport_search_no_results_subtitle),
        )
    }

    companion object {
        private const val FLIGHT_SEARCH_AIRPORT_PICKER_TYPE = "FLIGHT_SEARCH_AIRPORT_PICKER_TYPE"

        /**
         * itemType must be a value that FlightSearchAirportPickerType.from accepts, because every
         * later use converts it back through from.
         */
        fun newInstance(itemType: Int): FlightSearchAirportPickerDialogFragment {
            val args = Bundle()
            args.putInt(FLIGHT_SEARCH_AIRPORT_PICKER_TYPE, itemType)
            val fragment = FlightSearchAirportPickerDialogFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
