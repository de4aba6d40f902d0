/*
 * Runs a dialog where the user picks departure airports from an expandable tree list, with picks
 * also shown in a horizontal strip of recent selections. The fragment is both the dialog and the
 * presenter's View. onViewCreated sets up the views and then asks the presenter to watch the
 * search text and load airports. The presenter answers through showAirportTree, which subscribes
 * to the tree adapter's event streams and turns each event into a presenter call; the presenter
 * then drives the show/hide methods here. All subscriptions share one CompositeDisposable, and the
 * selection count always comes from the strip's adapter. Nearby search also involves the location
 * permission flow and a Play services resolution, and both end by reloading the airports.
 */
package com.valraren.tda.components.search.holiday.fragments

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.gms.common.api.ResolvableApiException
import com.valraren.tda.R
import com.valraren.tda.compkit.base.basemvp.BaseDialogFragment
import com.valraren.tda.compkit.base.fragments.bindview.viewBinding
import com.valraren.tda.compkit.base.schedulers.SchedulerModule
import com.valraren.tda.compkit.extensions.buildContentDescription
import com.valraren.tda.compkit.extensions.intOrZero
import com.valraren.tda.compkit.extensions.keyboardHidingScrollListener
import com.valraren.tda.compkit.extensions.gone
import com.valraren.tda.compkit.extensions.show
import com.valraren.tda.compkit.extensions.setThrottledClickListener
import com.valraren.tda.compkit.extensions.toggleVisibility
import com.valraren.tda.compkit.permissions.PermissionHandler
import com.valraren.tda.compkit.permissions.PermissionModule
import com.valraren.tda.compkit.ui.dialogs.configs.DialogConfig
import com.valraren.tda.compkit.ui.views.EmptyStateView
import com.valraren.tda.compkit.ui.views.config.EmptyStateViewConfig
import com.valraren.tda.compkit.utils.hideKeyboard
import com.valraren.tda.components.search.common.utils.airportpicker.RecentSelectionAdapter
import com.valraren.tda.components.search.common.utils.airportpicker.SmoothScrollingLayoutManager
import com.valraren.tda.components.search.common.utils.airportpicker.recursivepicker.adapter.TreeViewAdapter
import com.valraren.tda.components.search.common.utils.airportpicker.recursivepicker.nodes.SearchNearbyViewModelNode
import com.valraren.tda.components.search.common.utils.airportpicker.recursivepicker.nodes.TreeNode
import com.valraren.tda.components.search.common.utils.airportpicker.recursivepicker.utils.TreeNodeHelper
import com.valraren.tda.components.search.common.utils.airportpicker.recursivepicker.utils.TreeViewAdapterHelper
import com.valraren.tda.components.search.common.utils.airportpicker.recursivepicker.viewbinders.AlertNodeBinder
import com.valraren.tda.components.search.common.utils.airportpicker.recursivepicker.viewbinders.NearbyNotFoundViewModelBinder
import com.valraren.tda.components.search.common.utils.airportpicker.recursivepicker.viewbinders.NearbyViewModelBinder
import com.valraren.tda.components.search.common.utils.airportpicker.recursivepicker.viewbinders.SearchNearbyViewModelBinder
import com.valraren.tda.components.search.common.utils.airportpicker.recursivepicker.viewbinders.TitleViewModelBinder
import com.valraren.tda.components.search.excursion.uimodels.SearchNearbyUiModel
import com.valraren.tda.components.search.holiday.analytics.HolidaySearchAnalytics
import com.valraren.tda.components.search.holiday.form.duration.RefetchDurationManager
import com.valraren.tda.components.search.holiday.model.containers.ConfigContainer
import com.valraren.tda.components.search.holiday.model.containers.FlyingFromTreeNodeMapper
import com.valraren.tda.components.search.holiday.module.HolidaySearchModule
import com.valraren.tda.components.search.holiday.presenters.AirportPickerPresenter
import com.valraren.tda.components.search.holiday.utils.CustomDividerItemDecoration
import com.valraren.tda.components.search.holiday.utils.DurationUtils
import com.valraren.tda.components.search.holiday.utils.HolidaySearchRequestHelper
import com.valraren.tda.components.search.holiday.utils.recursivepicker.nodes.AirportNodeType
import com.valraren.tda.components.search.holiday.utils.recursivepicker.viewbinders.AirportNodeBinder
import com.valraren.tda.components.search.holiday.utils.recursivepicker.viewbinders.FlightsNodeBinder
import com.valraren.tda.components.utils.Event
import com.valraren.tda.core.config.AppConfig
import com.valraren.tda.core.di.resources.ResourcesModule
import com.valraren.tda.data.models.search.holiday.config.SelectionItem
import com.valraren.tda.data.storage.cache.SharedPreferencesModule
import com.valraren.tda.data.storage.provider.tables.search.holiday.converters.SelectionItemListConverter
import com.valraren.tda.databinding.HolidaySearchFragmentAirportPickerBinding

import app.system.DependencyLocator
import app.system.SystemUtilsProvider
import app.system.ViewUtils
import app.util.date.DateUtilsHolder

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject

/**
 * createPresenterView returns this instance, so every presenter callback lands in the methods
 * below.
 */
internal class AirportPickerDialogFragment :
    BaseDialogFragment<AirportPickerPresenter, AirportPickerPresenter.View>(),
    AirportPickerPresenter.View {

    /**
     * Assigned in setupRecyclerAdapter during onViewCreated. Any presenter callback that reaches
     * it before then throws UninitializedPropertyAccessException.
     */
    private lateinit var recursiveAdapter: TreeViewAdapter
    /**
     * Created once in setupRecentSelections and then reused. While it is null, the ?. calls skip
     * every strip update and selectedCount is 0 through intOrZero.
     */
    private var recentAdapter: RecentSelectionAdapter? = null
    /**
     * Binds the fragment's inflated view. The second block is the cleanup handed to viewBinding:
     * it removes the list's scroll listeners and clears every subscription, so adapter streams
     * stop calling into a torn-down view.
     */
    private val binding by viewBinding({ view: View -> HolidaySearchFragmentAirportPickerBinding.bind(view) }, {
        airportPickerRecycleView.clearOnScrollListeners()
        disposables.clear()
    })
    /**
     * Built on first use, which is openNearbySearch, getIsAirportSearchEnabled or a permission
     * result.
     */
    private val permissionHandler: PermissionHandler by lazy {
        PermissionModule.createPermissionHandler()
    }

    /**
     * Runs the base handling first, then reapplies the accessible description of the toolbar's
     * close button for the new configuration.
     */
    override fun onDialogConfigChanged(config: AppConfig) {
        super.onDialogConfigChanged(config)
        toolbar.setNavigationContentDescription(
            getString(R.string.toolbar_close_cross_button)
        )
    }

    override fun createPresenterView(): AirportPickerPresenter.View = this

    /**
     * Each collaborator comes from its module provider; the RefetchDurationManager object itself
     * is passed as the refetch publisher.
     */
    override fun createPresenter() = AirportPickerPresenter(
        interactor = HolidaySearchModule.provideInteractor(),
        schedulerProvider = SchedulerModule.provideSchedulerProvider(),
        requestHelper = HolidaySearchRequestHelper(
            DateUtilsHolder.getDefault(),
            DurationUtils()
        ),
        refetchDurationPublisher = RefetchDurationManager,
        flyingFromMapper = FlyingFromTreeNodeMapper(ResourcesModule.provideStringProvider()),
        logUtils = DependencyLocator.logger,
        analytics = HolidaySearchAnalytics()
    )

    private fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }
    /**
     * One composite serves both addDisposable and the binding cleanup. clear() disposes its
     * contents but leaves it usable, so showAirportTree can clear it and refill it on every call.
     */
    private val disposables = CompositeDisposable()

    /**
     * Views and the adapter are set up before the presenter is called, so its callbacks find them
     * ready. Saved selections are handed to the presenter only after loading has been started.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        title = presenter.getScreenNameValue()
        setupToolbar()
        setupRecyclerAdapter()
        setupSearchView()
        setupSearchClose()
        setupNoResultsText()
        presenter.observeSearchQuery()
        presenter.loadAirports()
        restoreState(savedInstanceState)
    }

    /**
     * Mirrors onSaveInstanceState: the recursive key fills previousSelection and the leaf key
     * fills currentSelection, both decoded from JSON. A null bundle, a missing key or a null
     * string leaves the presenter's values as they are.
     */
    fun restoreState(savedInstanceState: Bundle?) {
        savedInstanceState?.let { state ->
            if (state[KEY_AIRPORT_PICKER_VIEW_MODEL_RECURSIVE_SELECTION] != null) {
                state.getString(KEY_AIRPORT_PICKER_VIEW_MODEL_RECURSIVE_SELECTION)?.let {
                    presenter.previousSelection = SelectionItemListConverter().fromJson(it)
                }
            }
            if (state[KEY_AIRPORT_PICKER_VIEW_MODEL_LEAF_SELECTION] != null) {
                state.getString(KEY_AIRPORT_PICKER_VIEW_MODEL_LEAF_SELECTION)?.let {
                    presenter.currentSelection = SelectionItemListConverter().fromJson(it)
                }
            }
        }
    }

    /**
     * Stable ids let the list keep item identity across the frequent notifyDataSetChanged calls.
     * The divider follows the layout manager's orientation, which is vertical by default.
     */
    private fun setupRecyclerAdapter() {
        recursiveAdapter = TreeViewAdapter().apply {
            setHasStableIds(true)
        }

        val layoutManager = LinearLayoutManager(requireContext())
        val decoration = CustomDividerItemDecoration(
            context = requireContext(),
            orientation = layoutManager.orientation
        )
        recyclerView.apply {
            this.layoutManager = layoutManager
            hasFixedSize()
            addItemDecoration(decoration)
            adapter = recursiveAdapter
        }
        // Adds a listener that hides the keyboard while the tree list scrolls.
        keyboardHidingScrollListener(view).also { listener ->
            recyclerView.addOnScrollListener(listener)
        }
    }

    /**
     * Clears earlier subscriptions first, so a repeated call does not stack duplicate handlers on
     * the adapter streams. Each stream is forwarded to the presenter, either as an Event or, for
     * nearby airports, through selectNearbyAirport. Most handlers then post a strip scroll 300 ms
     * later on the main looper, which runs after the current event handling has finished.
     */
    override fun showAirportTree(treeNodes: List<TreeNode<*>>, configContainer: ConfigContainer) {
        disposables.clear()
        // Observed on the main thread because it toggles views. A count of 0 shows the no-results
        // layout, and any other count shows the list.
        addDisposable(recursiveAdapter.observeEmptyList().observeOn(AndroidSchedulers.mainThread()).subscribe { s ->
            setNoResultsVisible(s == 0)
        })

        addDisposable(recursiveAdapter.observeItemSelectedAndFinished().subscribe {
            presenter.onEvent(Event.SingleSelection(it as TreeNode<*>))
        })

        // This handler scrolls even when the strip is empty. The target position equals the item
        // count: with 3 items at indexes 0 to 2, it is 3, the end of the strip.
        addDisposable(recursiveAdapter.observeSelected().subscribe {
            presenter.onEvent(Event.Selected(it as TreeNode<*>))
            Handler(Looper.getMainLooper()).postDelayed({
                recentRecycler.smoothScrollToPosition(selectedCount)
            }, 300)
        })

        // Unlike a selection, the scroll is skipped when nothing is left selected.
        addDisposable(recursiveAdapter.observeDeselected().subscribe {
            presenter.onEvent(Event.Deselected(it as TreeNode<*>))
            if (selectedCount > 0) Handler(Looper.getMainLooper()).postDelayed({
                recentRecycler.smoothScrollToPosition(selectedCount)
            }, 300)
        })

        addDisposable(recursiveAdapter.observePartialDeselected().subscribe {
            presenter.onEvent(Event.PartialDeselected(it as TreeNode<*>))
            if (selectedCount > 0) Handler(Looper.getMainLooper()).postDelayed({
                recentRecycler.smoothScrollToPosition(selectedCount)
            }, 300)
        })

        addDisposable(recursiveAdapter.observeSearchNearby().subscribe {
            presenter.onEvent(Event.SearchNearby(it as TreeNode<*>))
            if (selectedCount > 0) Handler(Looper.getMainLooper()).postDelayed({
                recentRecycler.smoothScrollToPosition(selectedCount)
            }, 300)
        })

        // Passes the currently displayed nodes along with the tapped node, instead of wrapping the
        // node in an Event.
        addDisposable(recursiveAdapter.observeNearbyAirport().subscribe {
            presenter.selectNearbyAirport(recursiveAdapter.getDisplayedNodes(), it as TreeNode<*>)
            if (selectedCount > 0) Handler(Looper.getMainLooper()).postDelayed({
                recentRecycler.smoothScrollToPosition(selectedCount)
            }, 300)
        })

        // Removing a chip from the strip deselects the matching tree node, refreshes the summary
        // visibility and scrolls to the strip's new end. Nothing is subscribed while recentAdapter
        // is still null.
        recentAdapter?.let {
            addDisposable(it.onItemRemoved().subscribe { selectionItem ->
                removeItem(selectionItem)
                showSelectionSummary(selectedCount > 0, configContainer)
                Handler(Looper.getMainLooper()).postDelayed({
                    recentRecycler.smoothScrollToPosition(it.itemCount)
                }, 300)
            })
        }

        // Only the flights binder receives the multi-select flag.
        val isMultiSelectAllowed = configContainer.isDepartureAirportMultiSelectAllowed()
        recursiveAdapter.apply {
            setData(
                treeNodes, listOf(
                    AirportNodeBinder(),
                    FlightsNodeBinder(isMultiSelectAllowed),
                    AlertNodeBinder(),
                    SearchNearbyViewModelBinder(),
                    TitleViewModelBinder(),
                    NearbyViewModelBinder(),
                    NearbyNotFoundViewModelBinder()
                )
            )
            notifyDataSetChanged()
            updateNodes(treeNodes)
        }
    }

    /**
     * If location access is already granted, the callback runs at once. Otherwise the answer
     * arrives in onRequestPermissionsResult.
     */
    override fun openNearbySearch() {
        permissionHandler.requestFragmentPermissions(
            this,
            PermissionHandler.LocationPermissions,
            onPermissionAlreadyGranted = ::onSearchNearbyPermissionGranted
        )
    }

    /**
     * Swaps only the search-nearby row for a loading row with a spinner and leaves all other nodes
     * as they are. It then reloads the airports.
     */
    private fun onSearchNearbyPermissionGranted() {
        val loadingNodes = recursiveAdapter.getDisplayedNodes().map { node ->
            when (node.content) {
                is SearchNearbyViewModelNode -> TreeNode(
                    SearchNearbyViewModelNode(
                        SearchNearbyUiModel(
                            label = stringProvider.getString(R.string.loading_nearby_airport),
                            showProgress = true
                        )
                    )
                )

                else -> node
            }
        }
        recursiveAdapter.updateNodes(loadingNodes)
        presenter.loadAirports()
    }

    /**
     * Closing from the toolbar, the home item or the presenter all go through here, so the
     * keyboard is hidden before the dialog goes away.
     */
    override fun onSelectionDone() {
        ViewUtils.hideKeyboard(requireContext(), searchView)
        dismiss()
    }

    /**
     * The no-results layout and the list are shown in turn, never together.
     */
    override fun setNoResultsVisible(show: Boolean) {
        noMatchingLayout.toggleVisibility(show)
        recyclerView.toggleVisibility(!show)
    }

    override fun setMaxSelectionReached(isMaximumSelectedLimitReached: Boolean) {
        alertView.toggleVisibility(isMaximumSelectedLimitReached)
    }

    /**
     * The group is also shown with zero selections when the config allows only a single departure
     * airport.
     */
    override fun showSelectionSummary(value: Boolean, configContainer: ConfigContainer) {
        recentSelectionsGroup.toggleVisibility(value || configContainer.isDepartureAirportSingleOnly())
    }

    /**
     * Filters from the original nodes rather than the displayed ones, so each query starts from
     * the full tree. An empty query comes from the search close button.
     */
    override fun setSearchQuery(query: String) {
        recursiveAdapter.filterNodes(query, TreeViewAdapterHelper.getFilteredNodes(query, recursiveAdapter.getOriginalNodes()))
    }

    /**
     * Showing binds a config whose retry text runs emptyStateRetryAction, with no action button.
     * Hiding calls gone() on the view.
     */
    override fun setEmptyStateVisible(show: Boolean) {
        if (show) {
            emptyStateView.bindConfig(
                EmptyStateViewConfig(
                    titleText = stringProvider.getString(R.string.core_error_unknown_title),
                    subTitleText = stringProvider.getString(R.string.core_error_unknown_flightsearch_subtitle),
                    iconResource = R.drawable.ic_something_went_wrong,
                    actionText = stringProvider.getString(R.string.core_error_retry),
                    actionTextClickAction = emptyStateRetryAction,
                    actionButton = null,
                    actionButtonClickAction = null
                )
            )
        } else {
            emptyStateView.gone()
        }
    }

    /**
     * Does nothing once the view is no longer active. Otherwise it hides the error state and loads
     * the airports again.
     */
    private val emptyStateRetryAction: () -> Unit = {
        if (isViewActive()) {
            setEmptyStateVisible(false)
            presenter.loadAirports()
        }
    }

    /**
     * When show is true the button is white and enabled; when false it uses the disabled toolbar
     * colour and cannot be clicked.
     */
    override fun setProgressVisible(show: Boolean) {
        actionButton.apply {
            setTextColor(ContextCompat.getColor(requireContext(), if (show) R.color.white else R.color.toolbar_button_disabled))
            isEnabled = show
            isClickable = show
        }
    }

    /**
     * While loading, both lists are hidden. Afterwards the strip comes back only if something is
     * selected.
     */
    override fun setLoadingIndicator(show: Boolean) {
        recyclerView.toggleVisibility(!show)
        recentRecycler.toggleVisibility(!show && selectedCount > 0)
        horizontalProgress.toggleVisibility(show)
        progressBar.toggleVisibility(show)
    }

    /**
     * Each call installs a new query listener on the search view, replacing the previous one.
     */
    override fun getQueryChanges(): Flowable<String> = createQueryFlowable(searchView)

    override fun getSelectedCount(): Int = recentAdapter?.itemCount.intOrZero()

    /**
     * The JvmName stops this private getter from clashing on the JVM with getSelectedCount()
     * above.
     */
    @get:JvmName("selectedCountValue")
    private val selectedCount: Int
        get() = getSelectedCount()

    /**
     * Collects the level-1 leaves drawn as multi-selection rows and maps each one to a
     * SelectionItem holding the airport's id and name, an empty string and null.
     */
    override fun getCurrentSelectedAirports(): MutableList<SelectionItem> =
        recursiveAdapter.getLeavesAtLevel(1)
            .filter { it.content.getViewType() == R.layout.common_search_multiselection_item }
            .map { airport ->
                val airportNode = airport.content as AirportNodeType
                SelectionItem(airportNode.airport.id, airportNode.airport.name, "", null)
            }.toMutableList()

    /**
     * Returns a copy of the strip's items, or an empty list when there is no adapter yet.
     */
    override fun getPreviousSelectedAirports(): MutableList<SelectionItem> =
        recentAdapter?.items?.toMutableList() ?: mutableListOf()

    /**
     * The result of the Play services resolution comes back in onActivityResult under request code
     * 199.
     */
    override fun showResolvableError(resolvable: ResolvableApiException) {
        startIntentSenderForResult(resolvable.resolution.intentSender, GOOGLE_PLAY_ACTIVITY_REQUEST_CODE, null, 0, 0, 0, null)
    }

    /**
     * The summary visibility is updated once, after every leaf has been checked.
     */
    override fun showCurrentSelection(
        currentSelectionFromLocalViewModel: List<SelectionItem>,
        configContainer: ConfigContainer
    ) {
        // Each leaf is compared by airport id with the saved selection; a match is fully
        // reselected and added to the recent list.
        for (node in recursiveAdapter.getOriginalNodes().flatMap { allLeaves(it) }) {
            // The filter yields one entry per matching saved item, so two saved items with the
            // same id run selectAll and add the node to the strip twice.
            currentSelectionFromLocalViewModel.filter { selectionItem ->
                node.content.getViewType() == R.layout.common_search_multiselection_item &&
                        selectionItem.id == (node.content as AirportNodeType).airport.id
            }.forEach {
                node.selectAll()
                showSelectedAirport(node)
            }
        }
        showSelectionSummary(selectedCount > 0, configContainer)
    }

    override fun getCanSelectMoreAirports(): Boolean =
        getCurrentSelectedAirports().isNotEmpty()

    /**
     * Treated as still loading when the adapter has no display nodes or its displayed list is
     * empty.
     */
    override val isLoadingIndicatorShown: Boolean
        get() = !recursiveAdapter.hasDisplayNodes() || recursiveAdapter.getDisplayedNodes().isEmpty()

    /**
     * Only coarse location is checked.
     */
    override fun getIsAirportSearchEnabled(): Boolean =
        permissionHandler.isPermissionGranted(requireContext(), Manifest.permission.ACCESS_COARSE_LOCATION)

    override fun showAirportsPanel() {
        singleSelectionLabel.text =
            stringProvider.getString(R.string.search_panel_single_select_airport)
    }

    override fun showSearchFields() {
        actionButton.text = stringProvider.getString(R.string.Action_label_done)
    }

    /**
     * Throttled so rapid taps on the action button confirm the selection only once.
     */
    override fun showPlaceholder() {
        actionButton.setThrottledClickListener {
            presenter.confirmSelection()
        }
    }

    /**
     * The adapter is created only on the first call. The horizontal layout manager and the adapter
     * are reattached on every call.
     */
    override fun setupRecentSelections() {
        if (recentAdapter == null) {
            recentAdapter =
                RecentSelectionAdapter().apply {
                    setHasStableIds(true)
                }
            recentRecycler.hasFixedSize()
        }
        recentRecycler.layoutManager = SmoothScrollingLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
        recentRecycler.adapter = recentAdapter
    }

    override fun hideSearchFields() {
        recentSelectionsGroup.show()
        singleSelectionLabel.show()
    }

    override fun showAllAirports() {
        recentRecycler.gone()
    }

    /**
     * Selections are stored as JSON strings for restoreState. The leaf key is written when
     * currentSelection is non-null. previousSelection is written under the recursive key only when
     * the presenter's treeNodes is non-null.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (presenter.currentSelection != null) {
            outState.putString(
                KEY_AIRPORT_PICKER_VIEW_MODEL_LEAF_SELECTION,
                SelectionItemListConverter().toJson(
                    presenter.currentSelection
                )
            )
        }
        if (presenter.treeNodes != null) {
            outState.putString(
                KEY_AIRPORT_PICKER_VIEW_MODEL_RECURSIVE_SELECTION,
                SelectionItemListConverter().toJson(
                    presenter.previousSelection
                )
            )
        }
    }

    /**
     * Each strip change below is followed by a full refresh of the strip.
     */
    override fun onAirportPartiallyDeselected(treeNode: TreeNode<*>) {
        recentAdapter?.removeChildren(treeNode)
        recentAdapter?.notifyDataSetChanged()
    }

    override fun onAirportDeselected(treeNode: TreeNode<*>) {
        recentAdapter?.removeItem(treeNode)
        recentAdapter?.notifyDataSetChanged()
    }

    override fun showSelectedAirport(treeNode: TreeNode<*>) {
        recentAdapter?.addItem(treeNode, null, true)
        recentAdapter?.notifyDataSetChanged()
    }

    /**
     * A BehaviorSubject replays the latest text to a new subscriber. Submitting is consumed
     * without emitting anything, so only text changes feed the stream. DROP discards text when the
     * downstream has no demand.
     */
    private fun createQueryFlowable(searchView: SearchView): Flowable<String> {
        val subject = BehaviorSubject.create<String>()
        searchView.setOnQueryTextListener(
            object : SearchView.OnQueryTextListener {
                override fun onQueryTextSubmit(query: String) = true

                override fun onQueryTextChange(newText: String): Boolean {
                    subject.onNext(newText)
                    return true
                }
            }
        )

        return subject.toFlowable(BackpressureStrategy.DROP)
    }

    /**
     * The home item closes the picker the same way the close icon does.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            android.R.id.home -> {
                onSelectionDone()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.holiday_search_fragment_airport_picker, container, false)

    /**
     * Only request code 199 is handled. RESULT_OK reloads normally; any other result, such as
     * cancelling, reloads with forceOpenSearch = true.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == GOOGLE_PLAY_ACTIVITY_REQUEST_CODE) {
            if (resultCode == Activity.RESULT_OK) {
                presenter.loadAirports()
            } else {
                presenter.loadAirports(forceOpenSearch = true)
            }
        }
    }

    private fun setupToolbar() {
        toolbar.setNavigationIcon(R.drawable.ic_close_white)
        toolbar.setNavigationOnClickListener { onSelectionDone() }

        toolbarTitle.text =
            stringProvider.getString(R.string.search_panel_from_title)
    }

    /**
     * setQuery("", false) clears the text without submitting, which also sends "" through the
     * query stream. The no-results layout is hidden and the tree is filtered again with the empty
     * query.
     */
    private fun setupSearchClose() {
        searchCloseButton.buildContentDescription(R.string.search_view_close)
        searchCloseButton.setThrottledClickListener {
            searchView.setQuery("", false)
            searchView.clearFocus()
            setNoResultsVisible(false)
            setSearchQuery("")
        }
    }

    private fun setupNoResultsText() {
        noMatchingText.text =
            stringProvider.getString(
                R.string.search_panel_airport_search_no_results_title
            )
        noMatchingModifyText.text =
            stringProvider.getString(
                R.string.search_panel_airport_search_no_results_subtitle
            )
        alertView.text = stringProvider.getString(R.string.search_panel_airport_maximum_selected)
    }

    /**
     * Looks in the selected leaves first and falls back to the selected top-level nodes when there
     * are none. A node matches only when both id and name are equal: an item with the same id but
     * another name is left selected. Every match is deselected, the list is refreshed and the item
     * is removed from the strip. Afterwards the presenter re-reads the selections from the view.
     */
    private fun removeItem(item: SelectionItem) {
        recursiveAdapter.getOriginalNodes().flatMap { selectedLeaves(it) }
            .ifEmpty { recursiveAdapter.getOriginalNodes().filter { it.isSelected } }
            .forEach { node ->
            val nodeItem = TreeNodeHelper.toSelectionItem(node)

            if (nodeItem != null && nodeItem.id == item.id &&
                nodeItem.name == item.name
            ) {
                node.deselectAll()
                recursiveAdapter.notifyDataSetChanged()
                recentAdapter?.removeSelectionItem(item)
            }
        }
        presenter.syncSelectionsFromView()
    }

    /**
     * The selected leaves of the node's subtree (the node itself when it is a selected leaf).
     */
    private fun selectedLeaves(node: TreeNode<*>): List<TreeNode<*>> =
        if (node.isLeaf) listOf(node).filter { it.isSelectedLeaf() } else node.children.orEmpty().flatMap { selectedLeaves(it) }

    /**
     * Every leaf under the node, or the node itself when it has no children; it is used to match
     * saved selections.
     */
    private fun allLeaves(node: TreeNode<*>): List<TreeNode<*>> =
        if (node.isLeaf) listOf(node) else node.children.orEmpty().flatMap { allLeaves(it) }

    /**
     * Keeps the search field permanently expanded and removes the edit frame's left margin. Text
     * padding depends on whether the device is a tablet. The size is converted from pixels to sp
     * because the textSize setter takes sp. Focus and keyboard are cleared so the dialog does not
     * open with the keyboard up.
     */
    private fun setupSearchView() {
        searchView.isIconified = false
        searchView.setIconifiedByDefault(false)
        val searchEditFrame = searchView.findViewById<LinearLayout>(R.id.search_edit_frame)
        val params = searchEditFrame.layoutParams as LinearLayout.LayoutParams
        params.leftMargin = 0
        searchTextView.typeface = ResourcesCompat.getFont(requireContext(), R.font.tui_font)
        val marginRes = if (SystemUtilsProvider.systemUtils.isTablet(requireContext())) R.dimen.padding_hint_icon_text_search_view_tablet else R.dimen.padding_hint_icon_text_search_view_phone
        searchTextView.setPadding(
            resources.getDimensionPixelSize(marginRes),
            0,
            0,
            0
        )
        searchTextView.textSize = ViewUtils.pxToSp(requireContext(), resources.getDimension(R.dimen.body_17))
        searchView.queryHint = stringProvider.getString(R.string.search_panel_to_from_hint)
        searchView.clearFocus()
        searchView.hideKeyboard()
        searchView.buildContentDescription(R.string.search_view)
        searchTextView.buildContentDescription(R.string.search_view_text)
    }

    /**
     * The positive button opens this app's system settings screen; the negative button only
     * dismisses the dialog.
     */
    private fun showLocationOptedOutDialog() {
        val dialog = dialogBuilder
        dialog.configure(
            DialogConfig.createFromResources(
                R.string.excursions_opted_out_title,
                R.string.excursions_opted_out_subtitle,
                R.string.location_modal_settings,
                R.string.location_modal_maybe_later,
                { _, _ ->
                    SystemUtilsProvider.getSystemUtils().openAppSettings(requireActivity(), requireActivity().packageName)
                },
                { _, _ ->
                    dialog.dismiss()
                }
            )
        )
        dialog.show()
    }

    /**
     * Passes the result to the permission handler: a full grant runs the nearby loading flow, and
     * a denial with never-ask-again goes to the handler below.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        permissionHandler.handleRequestResult(
            PermissionHandler.PermissionsData(
                requestCode,
                PermissionHandler.LocationPermissions,
                permissions,
                grantResults
            ),
            handleAllPermissionsGranted = ::onSearchNearbyPermissionGranted,
            handleAllPermissionsDeniedWithNeverAskAgain = ::handlePermissionsDeniedWithNeverAskAgain,
            shouldShowRequestPermissionRationale = ::shouldShowRequestPermissionRationale
        )
    }

    /**
     * The opted-out dialog is shown only through runIfAllPermissionsGranted on the denied
     * permissions, using a handler built on shared preferences.
     */
    private fun handlePermissionsDeniedWithNeverAskAgain(permissions: Array<String>) {
        PermissionHandler(SharedPreferencesModule.providePreferenceHelper()).runIfAllPermissionsGranted(
            permissions
        ) {
            showLocationOptedOutDialog()
        }
    }

    /**
     * These accessors go through the binding on every read, so they are usable only while the view
     * exists.
     */
    private val recyclerView: RecyclerView
        get() = binding.airportPickerRecycleView

    private val actionButton: Button
        get() = binding.appBar.toolbar.actionButton

    private val emptyStateView: EmptyStateView
        get() = binding.emptyStateView

    private val progressBar: View
        get() = binding.contentLoadingProgressBar

    private val alertView: TextView
        get() = binding.airportPickerAlert

    private val noMatchingLayout: Group
        get() = binding.noMatchingLayout

    private val noMatchingText: TextView
        get() = binding.airportPickerFlightNoMatching

    private val noMatchingModifyText: TextView
        get() = binding.airportPickerFlightNoMatchingModify

    private val horizontalProgress: View
        get() = binding.airportPickerHorizontalProgressBar

    private val recentRecycler: RecyclerView
        get() = binding.airportPickerRecentSearchRecycleView

    private val recentSelectionsGroup: Group
        get() = binding.airportRecentSelections

    /**
     * The inner close button and text field are found by their appcompat ids inside the
     * SearchView.
     */
    private val searchCloseButton: ImageView
        get() = searchView.findViewById(R.id.search_close_btn)

    private val searchTextView: TextView
        get() = searchView.findViewById(R.id.search_src_text)

    private val searchView: SearchView
        get() = binding.appBar.searchView

    private val singleSelectionLabel: TextView
        get() = binding.singleSelectionLabel

    private val toolbar: Toolbar
        get() = binding.appBar.toolbar.toolbar

    private val toolbarTitle: TextView
        get() = binding.appBar.toolbar.toolbarTitle

    /**
     * The request code ties startIntentSenderForResult to onActivityResult. The two keys are
     * shared by onSaveInstanceState and restoreState.
     */
    private companion object {
        const val GOOGLE_PLAY_ACTIVITY_REQUEST_CODE = 199
        const val KEY_AIRPORT_PICKER_VIEW_MODEL_LEAF_SELECTION = "airport_picker_local_view_model_leaf_selection"
        const val KEY_AIRPORT_PICKER_VIEW_MODEL_RECURSIVE_SELECTION = "airport_picker_local_view_model_recursive_selection"
    }
}
