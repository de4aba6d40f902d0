/*
 * Lists the error states of the map results screen, two of which carry retry or filter reset
 * callbacks. Every instance equals every other and all hash to 0, so comparisons never tell the
 * states apart.
 */
package com.valraren.tda.components.search.results.map.models

sealed class HolidaySearchMapResultsErrorState {
    class NoResults : HolidaySearchMapResultsErrorState()
    class PaginationErrorState(val resultText: String, val retry: () -> Unit) : HolidaySearchMapResultsErrorState()
    class NoResultsWithAppliedFiltersState(val resetFilters: () -> Unit) : HolidaySearchMapResultsErrorState()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is HolidaySearchMapResultsErrorState
    }

    override fun hashCode(): Int {
        return 0
    }
}
