/*
 * Pairs the data source factory model behind paged holiday search results with an optional list of
 * sort options, which is null when omitted.
 */
package com.valraren.tda.components.search.results.list.viewmodels

import com.valraren.tda.components.search.results.list.models.ui.SortingOptionUiModel
import com.valraren.tda.components.search.results.list.pagination.HolidaySearchResultsDataSourceFactoryModel

data class HolidaySearchResultsModels(
    val holidaySearchResultsDataSourceFactoryModel: HolidaySearchResultsDataSourceFactoryModel,
    val sortingOptionUiModels: List<SortingOptionUiModel>? = null
)
