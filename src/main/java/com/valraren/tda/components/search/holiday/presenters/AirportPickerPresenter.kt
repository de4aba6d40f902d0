/*
 * Drives the departure-airport picker for the holiday search. It loads the config and the saved
 * form, fetches departure airports with or without nearby search, and maps them into a tree that
 * the view shows. View events go through onEvent, which reacts to each event type and then copies
 * the current and previous selections back from the view, refreshing the summary and the limit
 * flags. The config container and form entity are lateinit and are assigned only when loadAirports
 * succeeds, so onEvent, syncSelectionsFromView, confirmSelection and saveSelection must run after
 * that. Saving writes the selection into a copy of the form entity, publishes a duration refetch
 * and tells the view it is done.
 */
package com.valraren.tda.components.search.holiday.presenters

import app.system.Logger
import com.google.android.gms.common.api.ResolvableApiException
import com.valraren.network.models.request.search.holiday.HolidaySearchFormRequest
import com.valraren.tda.analytics.AnalyticNames
import com.valraren.tda.compkit.base.basemvp.BasePresenterImpl
import com.valraren.tda.compkit.base.fragments.BaseFragmentView
import com.valraren.tda.compkit.base.schedulers.SchedulerProvider
import com.valraren.tda.compkit.extensions.scheduleCompletableOn
import com.valraren.tda.compkit.extensions.scheduleSingleOn
import com.valraren.tda.components.search.common.utils.airportpicker.recursivepicker.nodes.NearbyViewModelNode
import com.valraren.tda.components.search.common.utils.airportpicker.recursivepicker.nodes.TreeNode
import com.valraren.tda.components.search.common.utils.airportpicker.recursivepicker.utils.TreeNodeHelper
import com.valraren.tda.components.search.holiday.analytics.HolidaySearchAnalytics
import com.valraren.tda.components.search.holiday.form.duration.RefetchDurationPublisher
import com.valraren.tda.components.search.holiday.interactors.HolidaySearchInteractor
import com.valraren.tda.components.search.holiday.model.containers.ConfigContainer
import com.valraren.tda.components.search.holiday.model.containers.FlyingFromTreeNodeMapper
import com.valraren.tda.components.search.holiday.utils.HolidaySearchRequestHelper
import com.valraren.tda.components.search.holiday.utils.recursivepicker.nodes.AirportNodeType
import com.valraren.tda.components.utils.Event
import com.valraren.tda.core.analytics.event.ScreenName
import com.valraren.tda.data.models.search.holiday.config.SelectionItem
import com.valraren.tda.data.storage.provider.tables.search.holiday.HolidaySearchFormEntity
import io.reactivex.Flowable
import java.util.concurrent.TimeUnit

class AirportPickerPresenter(
    private val interactor: HolidaySearchInteractor,
    private val schedulerProvider: SchedulerProvider,
    private val requestHelper: HolidaySearchRequestHelper,
    private val refetchDurationPublisher: RefetchDurationPublisher,
    private val flyingFromMapper: FlyingFromTreeNodeMapper,
    private val logUtils: Logger,
    private val analytics: HolidaySearchAnalytics
) : BasePresenterImpl<AirportPickerPresenter.View>() {

    /**
     * Both hold what the view last reported. confirmSelection saves previousSelection as the first
     * list and currentSelection as the second list of the form copy.
     */
    var previousSelection: List<SelectionItem>? = null
    var currentSelection: List<SelectionItem>? = null
    /**
     * Assigned in loadAirports' doOnSuccess, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var configContainer: ConfigContainer
    private lateinit var formEntity: HolidaySearchFormEntity

    var treeNodes: List<TreeNode<*>>? = null
        private set

    /**
     * When forceOpenSearch is true, airports are fetched with nearby search off, whatever the
     * view's setting. The chain stores config and entity, builds a request with an emptied from
     * list, fetches airports, maps them to tree nodes and passes them to handleResponse or
     * handleResponseError.
     */
    fun loadAirports(forceOpenSearch: Boolean = false) {
        disposables.add(interactor.fetchConfigAndFormEntity()
            .doOnSuccess { (config, entity) ->
                formEntity = entity
                configContainer = config
            }
            .map {
                buildFormRequest(it)
            }
            .flatMap {
                if (forceOpenSearch)
                    interactor.fetchFlyingFromWithPermission(it, false)
                else
                    interactor.fetchFlyingFromWithPermission(it, isNearbySearchEnabled())
            }
            .map {
                flyingFromMapper.buildFlyingFromNodes(it, configContainer)
            }
            .scheduleSingleOn(schedulerProvider)
            .doOnSubscribe {
                // The loader is turned on only if the view already reports it as shown. doFinally
                // hides it on success, on error and on disposal.
                if (view.isLoadingIndicatorShown) {
                    view.setLoadingIndicator(true)
                }
            }
            .doFinally {
                view.setLoadingIndicator(false)
            }
            .subscribe(
                { handleResponse(it) },
                { handleResponseError(it) }
            ))
    }

    /**
     * The node becomes a one-item selection tagged with a list type, and its ids and names joined
     * by "|" feed analytics. In this method only SingleSelection saves at once, with an empty
     * second list; the other events only update the view.
     */
    private fun handleEvent(event: Event, view: View) {
        val selected = listOf(
            TreeNodeHelper.toSelectionItemWithType(
                event.node, "listType"
            )
        )

        val codes = joinAirportCodesAndNames(selected)
        val codesToTrack = codes?.first.orEmpty()
        val namesToTrack = codes?.second.orEmpty()
        val position = event.node.position

        when (event) {
            is Event.SingleSelection -> {
                trackFlyingFromSelected(codesToTrack, namesToTrack)
                // filterNotNull drops a null item, so a node that maps to null saves an empty
                // first list.
                saveSelection(Pair(selected.filterNotNull(), emptyList()))
            }
            is Event.Selected -> {
                view.showSelectedAirport(event.node)
            }
            is Event.Deselected -> {
                view.onAirportDeselected(event.node)
            }
            is Event.PartialDeselected -> {
                view.onAirportPartiallyDeselected(event.node)
            }
            is Event.NearbyAirportSelected -> {
                trackNearbySelected(namesToTrack, position)
                view.showSelectedAirport(event.node)
            }
            is Event.SearchNearby -> {
                view.openNearbySearch()
            }
        }
    }

    /**
     * The event is handled first, so the view's state has already changed when the selections are
     * read back.
     */
    fun onEvent(event: Event) {
        handleEvent(event, view)

        // store selections in presenter
        syncSelectionsFromView()
    }

    /**
     * The summary shows only when the view reports at least one selected item. Both lists are then
     * copied into the presenter, and the limit flags are recomputed from the current list.
     */
    fun syncSelectionsFromView() {
        val hasSelection = (view.getSelectedCount()) > 0
        view.showSelectionSummary(hasSelection, configContainer)
        val selectedAirports: List<SelectionItem> = (view.getCurrentSelectedAirports())
        val previousAirports: List<SelectionItem> = (view.getPreviousSelectedAirports())
        currentSelection = selectedAirports
        previousSelection = previousAirports

        updateSelectionLimit(selectedAirports)
    }

    // Selects the airport node matching the chosen nearby airport; throws if none matches
    fun selectNearbyAirport(displayNodes: List<TreeNode<*>>, selectedNode: TreeNode<*>){
            // Matches a node whose airport id equals the id of the nearby airport carried by the
            // selected node. Nodes of any other content type never match.
            displayNodes.first {
                val second = (selectedNode.content as? NearbyViewModelNode )
                val first = (it.content as? AirportNodeType)
                if (first != null && second != null) first.airport.id == second.nearbyAirports.id else false
            }.apply {
                if (this != null) {
                    // The nearby list position is carried over so the tracked event reports where
                    // the user tapped. The node then has selectAll called and runs through the
                    // usual event handling.
                    this.position = selectedNode.position
                    this.selectAll()
                    onEvent(Event.NearbyAirportSelected(this))
                    return
                }
            }

    }

    /**
     * Tracks the previous selection's codes and names, then saves previous and current as the
     * form's two airport lists. A null list is passed through as null.
     */
    fun confirmSelection() {
        val codes = joinAirportCodesAndNames(previousSelection)
        trackFlyingFromSelected(codes?.first.orEmpty(), codes?.second.orEmpty())
        saveSelection(Pair(previousSelection, currentSelection))
    }

    /**
     * Each emitted query is pushed to the view on the main thread.
     */
    fun observeSearchQuery() {
        disposables.add(
            view.getQueryChanges()
                .debounce(0L, TimeUnit.MILLISECONDS)
                .observeOn(schedulerProvider.mainThread())
                .subscribe { query ->
                    view.setSearchQuery(query)
                }
        )
    }

    fun getScreenNameValue(): String = ScreenName.HolidaySearchPanelFlyingFrom.value

    override fun onStop() {
        // Records the flying-from screen as browsed each time the presenter stops.
        analytics.trackBrowseScreen(screenName = "holiday_flying_from")
    }

    // -- helpers --------------------------------------------------------------

    private fun updateSelectionLimit(selection: List<SelectionItem>) {
        // With a maximum of 3, four selected items set the limit flag while three do not. Progress
        // is shown only if something is selected, the view allows more and the limit flag is off.
        val max = configContainer.getDepartureAirportMaxSelectable()
        val isLimitReached = selection.size > max
        view.setMaxSelectionReached(isLimitReached)
        view.setProgressVisible(canAddAirport(selection, isLimitReached))
    }

    /**
     * The config-driven layout is applied first. A null tree then shows the empty state, an empty
     * tree shows no results, and a non-empty tree is shown with the current selection.
     */
    private fun handleResponse(tree: List<TreeNode<*>>?) {
        updateViewForConfig(configContainer)
        if (tree != null) {
            view.setEmptyStateVisible(false)
            if (tree.isNotEmpty()) {
                showFlightsFromList(tree, currentSelection)
            } else {
                view.setNoResultsVisible(true)
            }
        } else {
            view.setEmptyStateVisible(true)
        }
    }

    private fun handleResponseError(throwable: Throwable) {
        logUtils.logError(TAG, throwable)
        // A resolvable API error is handed to the view so it can be resolved there. Any other
        // failure shows the empty state.
        if (throwable is ResolvableApiException)
            view.showResolvableError(throwable)
        else
            view.setEmptyStateVisible(true)
    }

    private fun isNearbySearchEnabled(): Boolean =
        view.getIsAirportSearchEnabled()

    private fun buildFormRequest(formAndConfig: Pair<ConfigContainer, HolidaySearchFormEntity>):
            HolidaySearchFormRequest = requestHelper.buildRequest(
        formAndConfig.first,
        formAndConfig.second
    ).apply {
        // The from list is emptied, so the request used to fetch airports carries no departure
        // airports from the saved form.
        from = emptyList()
    }

    private fun joinAirportCodesAndNames(airports: List<SelectionItem?>?):
            Pair<String, String>? {
        // Returns null for a null list and skips null items. Otherwise ids and names are joined
        // with "|", so ids LGW and MAN give "LGW|MAN".
        return airports?.let {
            Pair(
                airports.filterNotNull().map { t: SelectionItem -> t.id }.joinToString("|"),
                airports.filterNotNull().map { t: SelectionItem -> t.name }.joinToString("|")
            )
        }
    }

    private fun canAddAirport(
        selectionItems: List<SelectionItem>,
        isMaximumSelectedLimitReached: Boolean
    ) = selectionItems.isNotEmpty() &&
            view.getCanSelectMoreAirports() &&
            !isMaximumSelectedLimitReached

    private fun updateViewForConfig(configContainer: ConfigContainer) {
        // A single-only departure config shows the full airport list, with no search fields and no
        // progress. Otherwise the search fields, placeholder and recent selections are set up, and
        // progress is shown.
        if (configContainer.isDepartureAirportSingleOnly()) {
            view.setProgressVisible(false)
            view.hideSearchFields()
            view.showAirportsPanel()
            view.showAllAirports()
        } else {
            view.showSearchFields()
            view.setProgressVisible(true)
            view.showPlaceholder()
            view.setupRecentSelections()
        }
    }

    fun trackFlyingFromSelected(airportCode: String, airportName: String) =
        analytics.trackAirportSearch(AnalyticNames.EVENT_HOLIDAY_SEARCH_DONE_FLYING_FROM, airportCode, airportName)

    /**
     * Logs the nearby airport's name and then, as a second event, its list position.
     */
    private fun trackNearbySelected(airportName: String, airportPosition: Int) =
        analytics.trackNearbyAirport(AnalyticNames.EVENT_HOLIDAY_SEARCH_FROM_NEAR, airportName).also {
            analytics.trackSearchPosition(AnalyticNames.EVENT_HOLIDAY_SEARCH_POSITION, airportPosition)
        }

    /**
     * The pair's two lists go into the first two arguments of formEntity.copy. On success the
     * duration refetch is published before the view is told the selection is done, and a failure
     * is only logged.
     */
    private fun saveSelection(airportsPair: Pair<List<SelectionItem>?, List<SelectionItem>?>) {
        disposables.add(interactor.updateSearchForm(
            formEntity.copy(
                airportsPair.first,
                airportsPair.second
            )
        ).scheduleCompletableOn(schedulerProvider).subscribe({
            refetchDurationPublisher.publish()
            view.onSelectionDone()
        }, { logUtils.logError(TAG, it) }))
    }

    private fun showFlightsFromList(
        flightsFromList: List<TreeNode<*>>,
        currentSelection: List<SelectionItem>?
    ) {
        val searchViewListState = flightsFromList
        if (searchViewListState.isNotEmpty()) {
            view.showAirportTree(searchViewListState, configContainer)

            // A non-empty presenter selection wins. Otherwise the departure airports saved in the
            // form are used, and the previous selection is taken from the view. If the form has
            // none either, only the tree is shown.
            if (currentSelection != null && currentSelection.isNotEmpty()) {
                view.showCurrentSelection(currentSelection, configContainer)
                updateSelectionLimit(currentSelection)

            } else {
                // If currentSelection is null or empty, use formEntity.departureAirports
                formEntity.departureAirports?.let { departureAirports ->
                    this.currentSelection = departureAirports
                    this.previousSelection = view.getPreviousSelectedAirports()
                    view.showCurrentSelection(departureAirports, configContainer)
                    updateSelectionLimit(departureAirports)
                }
            }
        }
    }

    /**
     * The fragment implements this contract. The presenter reads its getters straight after events
     * to mirror selections, and calls its setters for layout, loading, selection and error states.
     */
    interface View : BaseFragmentView {
        fun getCurrentSelectedAirports(): MutableList<SelectionItem>
        fun getPreviousSelectedAirports(): MutableList<SelectionItem>
        fun getIsAirportSearchEnabled(): Boolean
        fun getCanSelectMoreAirports(): Boolean
        fun getSelectedCount(): Int
        fun setSearchQuery(query: String)
        fun setLoadingIndicator(isLoadingIndicatorShown: Boolean)
        val isLoadingIndicatorShown: Boolean

        fun setEmptyStateVisible(isVisible: Boolean)
        fun showAirportTree(flightsFromList: List<TreeNode<*>>, configContainer: ConfigContainer)
        fun showPlaceholder()
        fun showAllAirports()
        fun showSearchFields()
        fun hideSearchFields()
        fun showAirportsPanel()
        fun setupRecentSelections()
        fun showCurrentSelection(
            currentSelectionFromLocalViewModel: List<SelectionItem>,
            configContainer: ConfigContainer
        )

        fun setNoResultsVisible(isVisible: Boolean)
        fun setProgressVisible(isVisible: Boolean)
        fun onSelectionDone()
        fun openNearbySearch()
        fun showSelectedAirport(data: TreeNode<*>)
        fun onAirportDeselected(node: TreeNode<*>)
        fun onAirportPartiallyDeselected(node: TreeNode<*>)
        fun showResolvableError(it: ResolvableApiException)
        fun setMaxSelectionReached(isMaximumSelectedLimitReached: Boolean)
        fun showSelectionSummary(value: Boolean, config: ConfigContainer)
        fun getQueryChanges(): Flowable<String>
    }


    companion object {
        private const val TAG = "AirportPickerPresenter"
    }

}
