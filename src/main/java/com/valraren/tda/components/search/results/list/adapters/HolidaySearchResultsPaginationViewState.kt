/*
 * Pagination states for the results list, where only Loading makes the adapter show its loader
 * row.
 */
package com.valraren.tda.components.search.results.list.adapters

sealed class HolidaySearchResultsPaginationViewState {
    object Loading : HolidaySearchResultsPaginationViewState()
    object Success : HolidaySearchResultsPaginationViewState()
    object Failed : HolidaySearchResultsPaginationViewState()
}
