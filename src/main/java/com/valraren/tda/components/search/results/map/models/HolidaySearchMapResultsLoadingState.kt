/*
 * Marks map results as loading another page or reloading for filters, and any two states compare
 * equal with hash 0.
 */
package com.valraren.tda.components.search.results.map.models

sealed class HolidaySearchMapResultsLoadingState {
    object PaginationLoading: HolidaySearchMapResultsLoadingState()
    object FilterLoading: HolidaySearchMapResultsLoadingState()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is HolidaySearchMapResultsLoadingState
    }

    override fun hashCode(): Int {
        return 0
    }
}
