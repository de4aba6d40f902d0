/*
 * Loads the data for the where-to destination picker and writes its selection back through
 * HolidaySearchInteractor. fetchFormData first reads the config and form entity, builds a search
 * request from them and fetches a SearchContainer. It then turns that container into destination
 * tree nodes and pairs the nodes with the config and form data to fill a WhereToPickerDataWrapper.
 * A null query builds grouped nodes stored as destinations, and any other query builds search
 * nodes stored as destinationsSearch. updateLatestFormSelection reads the stored form, swaps its
 * whereTo list and saves it back.
 */
package com.valraren.tda.components.search.holiday.wheretopicker.interactor

import com.valraren.network.models.request.search.holiday.HolidaySearchFormRequest
import com.valraren.tda.components.search.common.utils.airportpicker.recursivepicker.nodes.TreeNode
import com.valraren.tda.components.search.holiday.interactors.HolidaySearchInteractor
import com.valraren.tda.components.search.holiday.model.containers.ConfigContainer
import com.valraren.tda.components.search.holiday.model.containers.SearchContainer
import com.valraren.tda.components.search.holiday.utils.HolidaySearchRequestHelper
import com.valraren.tda.components.search.holiday.wheretopicker.data.WhereToPickerDataWrapper
import com.valraren.tda.components.search.holiday.wheretopicker.utils.DestinationTreeHelper
import com.valraren.tda.components.search.holiday.wheretopicker.utils.WhereToPickerMapper
import com.valraren.tda.data.models.search.holiday.config.SelectionItem
import com.valraren.tda.data.storage.provider.tables.search.holiday.HolidaySearchFormEntity
import io.reactivex.Completable
import io.reactivex.Single

class WhereToPickerInteractor(
    val interactor: HolidaySearchInteractor,
    private val treeHelper: DestinationTreeHelper,
    private val mapper: WhereToPickerMapper,
    private val holidaySearchRequestHelper: HolidaySearchRequestHelper
) {

    /**
     * Chooses the wrapper to fill. If none is given, a fresh one is mapped from the form and
     * config. A selection-only wrapper is rebuilt fresh but keeps its selection items. Any other
     * wrapper is returned as it is, so fetchFormData then changes the caller's own object.
     */
    private fun buildDataWrapper(
        dataWrapper: WhereToPickerDataWrapper?,
        data: Pair<ConfigContainer, HolidaySearchFormEntity>,
    ): WhereToPickerDataWrapper = if (dataWrapper == null) {
        mapper.mapToWrapper(
            searchFormEntity = data.second,
            configContainer = data.first
        )
    } else if (dataWrapper.isSelectionOnly) {
        mapper
            .mapToWrapper(
                searchFormEntity = data.second,
                configContainer = data.first
            ).apply {
                // Builds a new list by calling copy() on each earlier item, and a null list stays
                // null.
                selectionItems = dataWrapper.selectionItems?.map { it.copy() }
            }
    } else {
        dataWrapper
    }

    /**
     * Starts from the request the helper builds out of the current config and form, then adjusts
     * it for the picker.
     */
    private fun buildSearchRequest(
        query: String?,
        data: Pair<ConfigContainer, HolidaySearchFormEntity>,
    ): HolidaySearchFormRequest = holidaySearchRequestHelper.buildRequest(
        configContainer = data.first,
        holidaySearchFormEntity = data.second
    ).apply {
        if (!query.isNullOrEmpty()) {
            searchQuery = query
        }
        // The `to` field is always sent as an empty list, whatever the stored form holds.
        to = emptyList()
    }

    fun fetchFormData(
        dataWrapper: WhereToPickerDataWrapper?,
        query: String?,
    ): Single<WhereToPickerDataWrapper> =
        interactor.fetchConfigAndFormEntity()
            .flatMap { data ->
                fetchDestinationTreeWithData(
                    query = query,
                    data = data
                )
            }
            .map { processedData ->
                buildDataWrapper(
                    dataWrapper = dataWrapper,
                    data = processedData.second
                ).apply {
                    // Uses the same null check as the tree builder, so grouped nodes go into
                    // destinations and search nodes go into destinationsSearch.
                    if (query == null) {
                        destinations = processedData.first
                    } else {
                        destinationsSearch = processedData.first
                    }
                }
            }

    private fun fetchDestinationNodes(
        query: String?,
        data: Pair<ConfigContainer, HolidaySearchFormEntity>,
        buildDestinationTree: (SearchContainer) -> List<TreeNode<*>>,
    ): Single<List<TreeNode<*>>> {
        return interactor
            .fetchSearchContainer(buildSearchRequest(query, data))
            .map(SearchContainerTreeFunction(buildDestinationTree))
    }

    /**
     * Fetches the nodes for this query and keeps the config and form pair beside them, so
     * fetchFormData does not need to read the form a second time.
     */
    private fun fetchDestinationTreeWithData(
        query: String?,
        data: Pair<ConfigContainer, HolidaySearchFormEntity>
    ): Single<Pair<List<TreeNode<*>>, Pair<ConfigContainer, HolidaySearchFormEntity>>> {
        return fetchDestinationNodes(
            query = query,
            data = data,
            buildDestinationTree = { container ->
                val destinationSingleOnly = data.first.isDestinationSingleOnly()
                if (query != null) {
                    treeHelper.buildSearchNodes(
                        items = container.destinationSearch,
                        isSingleSelection = destinationSingleOnly
                    )
                } else {
                    treeHelper.buildGroupNodes(
                        items = container.destinationsGroup,
                        isSingleSelection = destinationSingleOnly
                    )
                }
            }
        ).map(PairWithFormDataFunction(data))
    }

    /**
     * Updates currently selected `whereTo` destination(s) in the domain model
     * coming from the `HolidaySearchInteractor`.
     */
    fun updateLatestFormSelection(
        selection: List<SelectionItem>?
    ): Completable = interactor
        .getFormEntity()
        .map(SelectionUpdateFunction(selection))
        .flatMapCompletable { interactor.updateSearchForm(it) }

}
