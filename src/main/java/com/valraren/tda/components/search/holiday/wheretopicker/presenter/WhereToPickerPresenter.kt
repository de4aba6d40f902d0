/*
 * Drives a holiday destination picker. It loads a destination tree through the interactor into
 * dataWrapper, shows either the tree or search results in the view, and turns selection events
 * into view updates and button state. On submit it saves the selection, then closes the screen.
 * Typed queries pass through a relay that debounces them and drops repeats before each one
 * triggers a fetch. dataWrapper is the shared state: fetchDestinations replaces it, and
 * refreshSelection and selectItem overwrite its selectionItems. subscribeToQueries must run before
 * queries arrive, because a PublishRelay keeps no past values.
 */
package com.valraren.tda.components.search.holiday.wheretopicker.presenter

import com.jakewharton.rxrelay2.PublishRelay
import com.valraren.tda.analytics.AnalyticNames
import com.valraren.tda.compkit.base.basemvp.BasePresenterImpl
import com.valraren.tda.compkit.base.fragments.BaseFragmentView
import com.valraren.tda.compkit.base.schedulers.SchedulerModule
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.extensions.scheduleCompletableOn
import com.valraren.tda.compkit.extensions.scheduleFlowableOn
import com.valraren.tda.compkit.extensions.scheduleSingleOn
import com.valraren.tda.components.search.common.utils.airportpicker.recursivepicker.nodes.TreeNode
import com.valraren.tda.components.search.holiday.analytics.HolidaySearchAnalytics
import com.valraren.tda.components.search.holiday.form.duration.RefetchDurationPublisher
import com.valraren.tda.components.search.holiday.wheretopicker.data.WhereToPickerDataWrapper
import com.valraren.tda.components.search.holiday.wheretopicker.interactor.WhereToPickerInteractor
import com.valraren.tda.components.search.holiday.wheretopicker.utils.DestinationTreeHelper
import com.valraren.tda.components.utils.Event
import com.valraren.tda.data.models.search.holiday.config.SelectionItem
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

class WhereToPickerPresenter(
    private val scheduleProvider: SchedulerProvider,
    private val analytics: HolidaySearchAnalytics,
    private val destinationTreeHelper: DestinationTreeHelper,
    private val interactor: WhereToPickerInteractor,
    private val durationPublisher: RefetchDurationPublisher
) : BasePresenterImpl<WhereToPickerPresenter.View>() {

    /**
     * Null until a fetch succeeds or a caller sets it. While it is null, reads fall back to empty
     * lists, false or zero, and runWithCompletion does nothing.
     */
    var dataWrapper: WhereToPickerDataWrapper? = null

    private val searchQueryRelay: PublishRelay<String> = PublishRelay.create()

    interface View : BaseFragmentView {
        fun setMultiSelectionAllowed(multiSelectionAllowed: Boolean)
        fun setInputEnabled(show: Boolean)
        fun showDestinations(destinations: List<TreeNode<*>>, isMultiSelectionAllowed: Boolean)
        fun showSearchResults(destinationSearch: List<TreeNode<*>>)
        fun partiallyDeselectNode(treeNode: TreeNode<*>)
        fun selectNode(treeNode: TreeNode<*>, isDestinationGroupSupported: Boolean)
        fun deselectNode(treeNode: TreeNode<*>)
        fun areAllSelected(destinations: List<TreeNode<*>>): Boolean
        fun getSelectableChildren(
            treeNode: TreeNode<*>,
            destinations: List<TreeNode<*>>
        ): List<TreeNode<*>>

        fun setLoading(show: Boolean)
        fun setNoResultsVisible(show: Boolean)
        fun setListVisible(show: Boolean)
        fun setSearchLoading(value: Boolean)
        fun updateSelection(selection: List<SelectionItem>?, destinations: List<TreeNode<*>>)
        fun setSubmitButtonVisible(show: Boolean)
        fun setClearButtonVisible(value: Boolean)
        fun setMaxSelectionReached(isMaximumSelectedLimitReached: Boolean)
        fun getSelectionCount(): Int
        fun getSelectionItems(): List<SelectionItem>
        fun hasSelectionChanged(treeNode: TreeNode<*>): Boolean
        fun refreshHeader()
        fun getDebounceMillis(): Long
        fun getSelectionCountFor(destinations: List<TreeNode<*>>?): Int
        fun closeScreen()
    }

    /**
     * Wraps a fetch so flatMap has a stream to merge. The emitter never completes, and
     * fetchDestinations subscribes on its own, so the emitted true only marks that a fetch was
     * started.
     */
    private fun createQueryFlowable(query: String) =
        Flowable.create<Boolean>({ fetchDestinations(query); it.onNext(true); }, BackpressureStrategy.DROP)

    /**
     * With no selectable children, only viewAction runs, on the node itself. Otherwise both
     * actions run on each child in turn, and the node itself gets neither.
     */
    private fun applyToNodes(
        treeNode: TreeNode<*>,
        viewAction: (TreeNode<*>) -> Unit,
        businessLogicAction: (TreeNode<*>) -> Unit
    ) {
        val destinations = dataWrapper?.destinations.orEmpty()
        val children = view.getSelectableChildren(treeNode, destinations)
        if (children.isEmpty()) {
            viewAction(treeNode)
        } else {
            // businessLogicAction and viewAction both get each selectable child.
            children.map {
                businessLogicAction(it)
                viewAction(it)
            }
        }
    }

    private fun showLoading() {
        view.setLoading(true)
    }

    /**
     * Passing a query makes loadDestinations show the wrapper's search results; passing no query
     * shows the full tree. On success the wrapper is replaced. On error the loading state is
     * cleared and then the full loader is shown again. doFinally re-enables input in both cases.
     */
    fun fetchDestinations(query: String? = null) {
        compositeDisposable.add(
            interactor.fetchFormData(dataWrapper, query).scheduleSingleOn(
                scheduleProvider
            ).doOnSubscribe {
                view.setSearchLoading(true)
            }.doFinally {
                view.setInputEnabled(true)
            }.subscribe({
                hideLoadingState()
                dataWrapper = it
                view.setMultiSelectionAllowed(it.isMultiSelectAllowed)
                loadDestinations(query != null)
            }, {
                hideLoadingState()
                showLoading()
            })
        )
    }

    /**
     * A missing wrapper counts as no group support. Any event type other than the three below
     * leaves nodes and view unchanged.
     */
    private fun applySelectionEvent(event: Event) {
        val destinationGroupSupported = dataWrapper?.isDestinationGroupSupported ?: false
        when (event) {
            is Event.Selected -> applyToNodes(
                event.node,
                { node -> view.selectNode(node, destinationGroupSupported) },
                {node -> node.selectAll()}
            )

            is Event.PartialDeselected -> applyToNodes(
                event.node,
                { node -> view.partiallyDeselectNode(node) },
                {node -> Unit}
            )

            is Event.Deselected -> applyToNodes(
                event.node,
                { node -> view.deselectNode(node) },
                {node -> node.deselectAll()}
            )

            else -> Unit
        }
    }


    /**
     * A null node list shows nothing at all, while an empty list shows the no-results state.
     * Without a wrapper nothing happens.
     */
    private fun loadDestinations(fromSearch: Boolean) {
        dataWrapper?.let {
            val nodes = (if (fromSearch) it.destinationsSearch else it.destinations)
            nodes?.let {
                if (nodes.isNotEmpty()) {
                    view.setListVisible(true)
                    displayDestinations(nodes, fromSearch)
                } else {
                    view.setNoResultsVisible(true)
                }
            }
        }
    }

    /**
     * The debounce value is read from the view once, at subscribe time. For example, if it returns
     * 300, typing "par" then "pari" within 300 ms sends only "pari". Sending "pari" again after
     * that is dropped by distinctUntilChanged.
     */
    fun subscribeToQueries() {
        compositeDisposable.add(
            searchQueryRelay.toFlowable(BackpressureStrategy.DROP)
                .debounce(view.getDebounceMillis(), TimeUnit.MILLISECONDS)
                .distinctUntilChanged()
                .observeOn(scheduleProvider.mainScheduler)
                .flatMap {
                    createQueryFlowable(it)
                }.scheduleFlowableOn(SchedulerModule.provideSchedulerProvider()
            ).subscribe({}, {})
        )
    }


    /**
     * The limit counts as reached only when the count exceeds the maximum: with a maximum of 3, 4
     * selected is over the limit but 3 is not. Without a wrapper the maximum is 0, so any
     * selection counts as over. The clear button uses the view's total selection count, not the
     * count for the destinations.
     */
    private fun updateButtons() {
        val selectionCount = view.getSelectionCountFor(dataWrapper?.destinations)
        val maxSelectionReached = selectionCount > (dataWrapper?.maximumSelection ?: 0)
        val destinations = dataWrapper?.destinations.orEmpty()
        val allSelected = view.areAllSelected(destinations)
        // Submit needs stored selection items, every destination selected according to the view,
        // and the limit not exceeded.
        val isSubmitButtonVisible = dataWrapper?.selectionItems?.isNotEmpty() ?: false && allSelected && !maxSelectionReached
        view.setClearButtonVisible(view.getSelectionCount() > 0)
        view.setSubmitButtonVisible(isSubmitButtonVisible)
        view.setMaxSelectionReached(maxSelectionReached)
    }

    private fun displayDestinations(nodes: List<TreeNode<*>>, fromSearch: Boolean) {
        if (fromSearch) {
            view.showSearchResults(nodes)
        } else {
            view.showDestinations(nodes, dataWrapper?.isMultiSelectAllowed ?: false)
        }
        // The stored selection is pushed to the view only when it has items; an empty or null
        // selection leaves the view's marks as they are.
        if (dataWrapper?.selectionItems?.isNotEmpty() == true) {
            view.updateSelection(dataWrapper?.selectionItems, nodes)
        }
        updateButtons()
    }

    /**
     * Only a null destination list triggers a fetch. A cached non-empty list is shown directly,
     * and a cached empty list displays nothing further.
     */
    fun showInitialState() {
        view.setInputEnabled(false)
        view.setSearchLoading(true)
        view.setListVisible(true)
        view.setNoResultsVisible(false)

        val nodes = dataWrapper?.destinations
        nodes?.let {
            if (it.isNotEmpty()) {
                displayDestinations(it, false)
            }
        } ?: run {
            fetchDestinations()
        }
    }

    /**
     * Resets every indicator and hides the list. loadDestinations then makes the list or the
     * no-results state visible again.
     */
    private fun hideLoadingState() {
        view.setSearchLoading(false)
        view.setNoResultsVisible(false)
        view.setListVisible(false)
        view.setLoading(false)
        view.setInputEnabled(true)
    }

    override fun onStop() {
        analytics.trackBrowseScreen("holiday_where_to")
    }

    /**
     * Does nothing when there is no wrapper or its selection items are null.
     */
    fun submitSelections() {
        dataWrapper?.selectionItems?.let { finishSelection(it) }
    }

    /**
     * Replaces any existing selection with this single item and submits at once. A null element is
     * ignored.
     */
    fun selectItem(element: SelectionItem?) {
        element?.let {
            dataWrapper?.selectionItems = listOf(it)
            submitSelections()
        }
    }

    /**
     * Example with minSearchLength 3: "par" goes to the relay, "pa" is ignored, and "" resets to
     * the initial state. Without a wrapper the minimum is 0, so every query goes to the relay,
     * including the empty one, and the reset is never reached.
     */
    fun onQueryChanged(query: String?) {
        query?.let {
            if (query.length >= (dataWrapper?.minSearchLength ?: 0)) {
                searchQueryRelay.accept(query)
            } else if (query.isEmpty()) {
                showInitialState()
            }
        }
    }


    /**
     * The node updates come first, then the header refresh, and only then is the selection read
     * back from the view into the wrapper.
     */
    fun onSelectionEvent(event: Event) {
        applySelectionEvent(event)
        view.refreshHeader()
        refreshSelection(event.node)
    }


    /**
     * Saves the wrapper's current selection items and runs the action only after the save
     * completes. If the save fails, the loader is shown and the action never runs.
     */
    private fun runWithCompletion(action: () -> Unit) {
        dataWrapper?.let {
            compositeDisposable.add(
                interactor.updateLatestFormSelection(it.selectionItems).scheduleCompletableOn(
                    scheduleProvider
                ).subscribe(Action {
                    action()
                }, Consumer {
                    showLoading()
                })
            )
        }
    }

    /**
     * Analytics are sent even when selections is null. Only a non-null list goes on to be saved,
     * publish the duration refetch, and close the screen.
     */
    private fun finishSelection(selections: List<SelectionItem>?) {
        val (name, type) = destinationTreeHelper.summarizeSelection(selections)
        analytics.trackDestinationSearch(
            AnalyticNames.EVENT_HOLIDAY_SEARCH_DONE_WHERE_TO,
            name,
            type
        )
        selections?.let {
            runWithCompletion {
                durationPublisher.publish()
                view.closeScreen()
            }
        }
    }

    /**
     * The view holds the selection, and the wrapper's items are copied from it on each event.
     * updateButtons runs even when there is no wrapper.
     */
    private fun refreshSelection(treeNode: TreeNode<*>) {
        dataWrapper?.let {
            it.selectionItems = view.getSelectionItems()
            if (view.hasSelectionChanged(treeNode)) {
                view.updateSelection(it.selectionItems, it.destinations ?: emptyList())
            }
        }
        updateButtons()
    }
}
