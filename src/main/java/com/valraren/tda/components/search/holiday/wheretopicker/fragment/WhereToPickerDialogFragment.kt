/*
 * Implements the presenter's view for the holiday destination picker, turning list ticks, chip
 * removals and typed queries into presenter calls, and redrawing the tree, the chips row and the
 * status views when the presenter calls back. The presenter's data wrapper is restored from saved
 * state before the presenter is first asked to subscribe and show anything. No separate list of
 * picks is kept in the fragment; every count or list of picks is worked out again from the nodes
 * the tree adapter currently holds. The adapter subscriptions live in one CompositeDisposable that
 * is cleared when the view binding is released.
 */
package com.valraren.tda.components.search.holiday.wheretopicker.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.LinearLayoutManager
import com.sydalio.android.Sydalio
import com.valraren.tda.R
import com.valraren.tda.compkit.base.basemvp.BaseDialogFragment
import com.valraren.tda.compkit.base.fragments.bindview.viewBinding
import com.valraren.tda.compkit.base.schedulers.SchedulerModule
import com.valraren.tda.compkit.extensions.gone
import com.valraren.tda.compkit.extensions.setThrottledClickListener
import com.valraren.tda.compkit.extensions.toggleVisibility
import com.valraren.tda.compkit.ui.views.config.EmptyStateViewConfig
import com.valraren.tda.components.search.common.utils.airportpicker.RecentSelectionAdapter
import com.valraren.tda.components.search.common.utils.airportpicker.SmoothScrollingLayoutManager
import com.valraren.tda.components.search.common.utils.airportpicker.recursivepicker.adapter.TreeViewAdapter
import com.valraren.tda.components.search.common.utils.airportpicker.recursivepicker.nodes.TreeNode
import com.valraren.tda.components.search.common.utils.airportpicker.recursivepicker.utils.TreeNodeHelper
import com.valraren.tda.components.search.common.utils.airportpicker.recursivepicker.utils.TreeViewAdapterHelper
import com.valraren.tda.components.search.common.utils.airportpicker.recursivepicker.viewbinders.AlertNodeBinder
import com.valraren.tda.components.search.common.utils.airportpicker.recursivepicker.viewbinders.SelectionItemNodeBinder
import com.valraren.tda.components.search.common.utils.airportpicker.recursivepicker.viewbinders.TreeViewBinder
import com.valraren.tda.components.search.holiday.analytics.HolidaySearchAnalytics
import com.valraren.tda.components.search.holiday.form.duration.RefetchDurationManager
import com.valraren.tda.components.search.holiday.module.HolidaySearchModule
import com.valraren.tda.components.search.holiday.utils.CustomDividerItemDecoration
import com.valraren.tda.components.search.holiday.utils.recursivepicker.nodes.DestinationListNodeType
import com.valraren.tda.components.search.holiday.utils.recursivepicker.viewbinders.DestinationListNodeBinder
import com.valraren.tda.components.search.holiday.utils.recursivepicker.viewbinders.DestinationSearchNodeBinder
import com.valraren.tda.components.search.holiday.wheretopicker.data.WhereToPickerDataWrapper
import com.valraren.tda.components.search.holiday.wheretopicker.presenter.WhereToPickerPresenter
import com.valraren.tda.components.search.holiday.wheretopicker.utils.DestinationTreeHelper
import com.valraren.tda.components.utils.Event
import com.valraren.tda.core.analytics.event.ScreenName
import com.valraren.tda.data.models.search.holiday.config.SelectionItem
import com.valraren.tda.databinding.HolidaySearchFragmentWhereToPickerBinding
import io.reactivex.disposables.CompositeDisposable

/**
 * The holiday search "where to" picker (route search_where_to_picker): the destination tree of the
 * market (countries, regions, resorts) to browse and tick, or, once a query is typed, the
 * destinations the search offers for it. The picks are shown as removable chips; "done" (or a
 * single pick where only one destination may be chosen) stores them in the search form and
 * closes the picker. The presenter keeps the loaded tree and the picks in its data wrapper, which
 * is saved with the fragment's state.
 */
class WhereToPickerDialogFragment :
    BaseDialogFragment<WhereToPickerPresenter, WhereToPickerPresenter.View>(),
    WhereToPickerPresenter.View {

    private val treeAdapter = TreeViewAdapter()
    private val recentAdapter = RecentSelectionAdapter()
    private val disposables = CompositeDisposable()
    /**
     * Read only by binders(), so a new value reaches the tree's list rows the next time showTree
     * rebuilds the binders.
     */
    private var multiSelectionAllowed = true
    /**
     * Chooses the selection type stamped on every item made from the tree; set by showDestinations
     * (false) and showSearchResults (true).
     */
    private var showingSearchResults = false

    /**
     * clear(), unlike dispose(), leaves the CompositeDisposable usable, so observeTree can add
     * subscriptions again if the view is created anew.
     */
    private val binding by viewBinding({ view: View -> HolidaySearchFragmentWhereToPickerBinding.bind(view) }, {
        disposables.clear()
    })

    override var title: String? = ScreenName.HolidaySearchPanelWhereTo.value

    override fun createPresenterView(): WhereToPickerPresenter.View = this

    override fun createPresenter() = WhereToPickerPresenter(
        SchedulerModule.provideSchedulerProvider(),
        HolidaySearchAnalytics(),
        DestinationTreeHelper,
        HolidaySearchModule.provideWhereToPickerInteractor(),
        RefetchDurationManager
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.holiday_search_fragment_where_to_picker, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Done before subscribeToQueries and showInitialState below, so the presenter works on the
        // saved tree and picks rather than its own starting wrapper.
        savedInstanceState?.getParcelable<WhereToPickerDataWrapper>(KEY_DATA_WRAPPER)?.let {
            presenter.dataWrapper = it
        }
        setupToolbar()
        setupLists()
        setupSearchView()
        observeTree()
        Sydalio.setTextValue(binding.noMatching, stringProvider.getString(R.string.search_panel_airport_search_no_results_title))
        Sydalio.setTextValue(binding.noMatchingModify, stringProvider.getString(R.string.search_panel_airport_search_no_results_subtitle))
        Sydalio.setTextValue(binding.pickerAlert, stringProvider.getString(R.string.search_panel_airport_maximum_selected))
        presenter.subscribeToQueries()
        presenter.showInitialState()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Nothing is stored when the presenter has no wrapper, and onViewCreated then leaves the
        // presenter's wrapper untouched.
        presenter.dataWrapper?.let { outState.putParcelable(KEY_DATA_WRAPPER, it) }
    }

    private fun setupToolbar() = with(binding.appBar.toolbar) {
        toolbar.setNavigationIcon(R.drawable.ic_close_white)
        toolbar.setNavigationContentDescription(R.string.toolbar_close_cross_button)
        // The close cross dismisses without submitting; only the done button below hands the picks
        // to the presenter.
        toolbar.setNavigationOnClickListener { closeScreen() }
        Sydalio.setTextValue(toolbarTitle, stringProvider.getString(R.string.search_panel_to_title))
        Sydalio.setTextValue(actionButton, stringProvider.getString(R.string.Action_label_done))
        actionButton.setThrottledClickListener { presenter.submitSelections() }
        // Stays hidden until the presenter calls setSubmitButtonVisible(true).
        actionButton.gone()
    }

    private fun setupLists() {
        binding.recycleView.apply {
            layoutManager = LinearLayoutManager(requireContext())
            addItemDecoration(CustomDividerItemDecoration(requireContext(), LinearLayoutManager.VERTICAL))
            adapter = treeAdapter
        }
        binding.recentSearchRecycleView.apply {
            // The chips row scrolls sideways; refreshHeader scrolls it after each rebuild.
            layoutManager = SmoothScrollingLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            adapter = recentAdapter
        }
    }

    private fun setupSearchView() = with(binding.appBar.searchView) {
        // Kept expanded with focus cleared, so the field shows its hint without taking focus when
        // the picker opens.
        isIconified = false
        setIconifiedByDefault(false)
        queryHint = stringProvider.getString(R.string.search_panel_to_from_hint)
        clearFocus()
        setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Enter is consumed and does nothing more; queries reach the presenter only through
            // onQueryChanged on every change of text, including an emptied field.
            override fun onQueryTextSubmit(query: String): Boolean = true

            override fun onQueryTextChange(newText: String): Boolean {
                presenter.onQueryChanged(newText)
                return true
            }
        })
    }

    /**
     * Ticks in the tree become selection events for the presenter; a pick that ends the selection
     * (a locked node, where only one destination may be chosen) is handed on as the single pick.
     * A chip's cross unticks its node.
     */
    private fun observeTree() {
        disposables.add(treeAdapter.observeSelected().subscribe { presenter.onSelectionEvent(Event.Selected(it)) })
        disposables.add(treeAdapter.observeDeselected().subscribe { presenter.onSelectionEvent(Event.Deselected(it)) })
        disposables.add(treeAdapter.observePartialDeselected().subscribe { presenter.onSelectionEvent(Event.PartialDeselected(it)) })
        // The node is converted with the current selectionType, so a pick made among search
        // results is typed as a search selection.
        disposables.add(treeAdapter.observeItemSelectedAndFinished().subscribe {
            presenter.selectItem(TreeNodeHelper.toSelectionItemWithType(it, selectionType()))
        })
        // The chip is matched by id against every node in the displayed tree (roots, then
        // descendants), taking the first that is also selected; if the tree shown holds no such
        // node, removing the chip changes nothing.
        disposables.add(recentAdapter.onItemRemoved().subscribe { item ->
            allNodes(currentNodes())
                .firstOrNull { TreeNodeHelper.toSelectionItem(it)?.id == item.id && it.isSelected }
                ?.let { node ->
                    node.deselectAll()
                    presenter.onSelectionEvent(Event.Deselected(node))
                }
        })
    }

    private fun selectionType() =
        if (showingSearchResults) SelectionItem.SELECTION_ITEM_SEARCH else SelectionItem.SELECTION_ITEM_LIST

    /**
     * Built anew on each showTree so DestinationListNodeBinder gets the multiSelectionAllowed
     * value current at that moment.
     */
    private fun binders(): List<TreeViewBinder<*>> = listOf(
        DestinationListNodeBinder(multiSelectionAllowed),
        DestinationSearchNodeBinder(),
        SelectionItemNodeBinder(),
        AlertNodeBinder()
    )

    /** The top-level nodes shown (the adapter's list also holds the open nodes' children). */
    private fun currentNodes(): List<TreeNode<*>> =
        if (treeAdapter.hasDisplayNodes()) treeAdapter.getOriginalNodes().filter { it.isRoot } else emptyList()

    /**
     * Pre-order flattening with null children treated as none; e.g. Spain with Majorca and
     * Tenerife gives [Spain, Majorca, Tenerife].
     */
    private fun allNodes(nodes: List<TreeNode<*>>): List<TreeNode<*>> =
        nodes.flatMap { listOf(it) + allNodes(it.children.orEmpty()) }

    /**
     * The picks of a tree: a selected leaf stands for itself; a fully selected group stands for
     * itself where whole groups may be searched, else for its picked descendants. A search
     * results header only groups the results under it.
     */
    private fun selectedNodes(node: TreeNode<*>, groupSupported: Boolean): List<TreeNode<*>> = when {
        node.isSelectedLeaf() -> listOf(node)
        // E.g. Spain with both resorts ticked gives the one pick Spain when groups are supported,
        // and Majorca and Tenerife when they are not; only list nodes qualify, so search nodes
        // always fall through to their children.
        !node.isLeaf && groupSupported && node.content is DestinationListNodeType &&
            node.status == TreeNode.TreeNodeStatus.CHILDREN_ALL_SELECTED -> listOf(node)
        else -> node.children.orEmpty().flatMap { selectedNodes(it, groupSupported) }
    }

    /**
     * Nodes that TreeNodeHelper cannot turn into a SelectionItem are dropped, and a destination
     * reached twice is kept once, at its first position; with no wrapper, whole groups are never
     * picked.
     */
    private fun selectionsOf(nodes: List<TreeNode<*>>?): List<SelectionItem> {
        val groupSupported = presenter.dataWrapper?.isDestinationGroupSupported ?: false
        return nodes.orEmpty()
            .flatMap { selectedNodes(it, groupSupported) }
            .mapNotNull { TreeNodeHelper.toSelectionItemWithType(it, selectionType()) }
            .distinctBy { it.id }
    }

    private fun showTree(nodes: List<TreeNode<*>>) {
        // The adapter is given the full node list and new binders, then redrawn in full rather
        // than by changed rows.
        treeAdapter.setData(nodes, binders())
        treeAdapter.notifyDataSetChanged()
    }

    /**
     * Shows the single-selection label when only one pick is allowed; the tree rows change only at
     * the next showTree.
     */
    override fun setMultiSelectionAllowed(multiSelectionAllowed: Boolean) {
        this.multiSelectionAllowed = multiSelectionAllowed
        binding.singleSelectionLabel.toggleVisibility(!multiSelectionAllowed)
    }

    override fun setInputEnabled(show: Boolean) {
        binding.appBar.searchView.isEnabled = show
    }

    override fun showDestinations(destinations: List<TreeNode<*>>, isMultiSelectionAllowed: Boolean) {
        showingSearchResults = false
        multiSelectionAllowed = isMultiSelectionAllowed
        showTree(destinations)
    }

    override fun showSearchResults(destinationSearch: List<TreeNode<*>>) {
        // Set before the tree is shown, so ticks made in the results are typed as search
        // selections from the first one.
        showingSearchResults = true
        // Each result group is shown open, its destinations listed under its header.
        destinationSearch.forEach { it.expand() }
        showTree(destinationSearch)
    }

    /**
     * Clears the node with its descendants and redraws the whole list.
     */
    override fun partiallyDeselectNode(treeNode: TreeNode<*>) {
        treeNode.deselectAll()
        treeAdapter.notifyDataSetChanged()
    }

    /**
     * An already selected node is left as it is, but the list is redrawn either way.
     */
    override fun selectNode(treeNode: TreeNode<*>, isDestinationGroupSupported: Boolean) {
        if (!treeNode.isSelected) {
            treeNode.selectAll()
        }
        treeAdapter.notifyDataSetChanged()
    }

    override fun deselectNode(treeNode: TreeNode<*>) {
        treeNode.deselectAll()
        treeAdapter.notifyDataSetChanged()
    }

    /**
     * Every pick in the tree can be searched (none is an unavailable destination).
     */
    override fun areAllSelected(destinations: List<TreeNode<*>>): Boolean =
        allNodes(destinations).filter { it.isSelected }.all { it.isSelectable }

    /**
     * A node without a selectableChildren list gives an empty list.
     */
    override fun getSelectableChildren(treeNode: TreeNode<*>, destinations: List<TreeNode<*>>): List<TreeNode<*>> =
        treeNode.selectableChildren.orEmpty()

    /**
     * Shown when the destinations could not be loaded or the picks not stored; retry loads again.
     */
    override fun setLoading(show: Boolean) {
        if (show) {
            // Retry only reaches the presenter while isViewActive() holds.
            binding.emptyStateView.bindConfig(
                EmptyStateViewConfig(
                    titleText = stringProvider.getString(R.string.core_error_unknown_title),
                    subTitleText = stringProvider.getString(R.string.core_error_unknown_body),
                    iconResource = R.drawable.ic_something_went_wrong,
                    actionText = stringProvider.getString(R.string.core_error_retry),
                    actionTextClickAction = { if (isViewActive()) presenter.fetchDestinations() }
                )
            )
        } else {
            binding.emptyStateView.gone()
        }
    }

    override fun setNoResultsVisible(show: Boolean) {
        // Title, subtitle and their container are toggled together.
        binding.noMatching.toggleVisibility(show)
        binding.noMatchingModify.toggleVisibility(show)
        binding.noMatchingLayout.toggleVisibility(show)
    }

    override fun setListVisible(show: Boolean) {
        binding.recycleView.toggleVisibility(show)
    }

    override fun setSearchLoading(value: Boolean) {
        binding.horizontalProgressBar.toggleVisibility(value)
    }

    override fun updateSelection(selection: List<SelectionItem>?, destinations: List<TreeNode<*>>) {
        // The presenter's selection is applied to the given nodes through TreeViewAdapterHelper,
        // then the tree is redrawn and the chips rebuilt from the nodes, so both show the same
        // picks.
        TreeViewAdapterHelper.applySelectionState(selection, null, destinations)
        treeAdapter.notifyDataSetChanged()
        refreshHeader()
    }

    override fun setSubmitButtonVisible(show: Boolean) {
        binding.appBar.toolbar.actionButton.toggleVisibility(show)
    }

    override fun setClearButtonVisible(value: Boolean) {
        binding.recentSelections.toggleVisibility(value)
    }

    override fun setMaxSelectionReached(isMaximumSelectedLimitReached: Boolean) {
        binding.pickerAlert.toggleVisibility(isMaximumSelectedLimitReached)
    }

    /**
     * Recounted from the tree on each call; a destination reached twice counts once.
     */
    override fun getSelectionCount(): Int = getSelectionItems().size

    /**
     * Read from the root nodes on screen, so while search results are shown these are the picks
     * among the results.
     */
    override fun getSelectionItems(): List<SelectionItem> = selectionsOf(currentNodes())

    /**
     * Compares ids in order, so chips [A, B] against picks [B, A] count as a change.
     */
    override fun hasSelectionChanged(treeNode: TreeNode<*>): Boolean =
        recentAdapter.items.map { it.id } != getSelectionItems().map { it.id }

    override fun refreshHeader() {
        // The chips are replaced wholesale with the tree's current picks, then the row is scrolled
        // towards its end.
        recentAdapter.items.clear()
        recentAdapter.items.addAll(getSelectionItems())
        recentAdapter.notifyDataSetChanged()
        binding.recentSearchRecycleView.smoothScrollToPosition(recentAdapter.itemCount)
    }

    /**
     * Interval in milliseconds for typed queries (300).
     */
    override fun getDebounceMillis(): Long = QUERY_DEBOUNCE_MILLIS

    /**
     * Same counting as getSelectionItems but over any given nodes; null counts as 0.
     */
    override fun getSelectionCountFor(destinations: List<TreeNode<*>>?): Int = selectionsOf(destinations).size

    override fun closeScreen() {
        // Focus is taken off the search field before the dialog goes.
        binding.appBar.searchView.clearFocus()
        dismiss()
    }

    private companion object {
        /**
         * Bundle key under which the presenter's data wrapper is saved and restored.
         */
        const val KEY_DATA_WRAPPER = "where_to_picker_data_wrapper"
        const val QUERY_DEBOUNCE_MILLIS = 300L
    }
}
