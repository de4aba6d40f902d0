package com.valraren.tda.components.search.results.list.models.ui

/**
 * Why the results list shows no results page; the states with an action carry what the screen's
 * button runs (retry the load, clear the filters).
 */
sealed class HolidaySearchListResultsErrorState {

    object ErrorWithNavigateBackState : HolidaySearchListResultsErrorState()

    object NoResultsState : HolidaySearchListResultsErrorState()

    data class NoResultsWithAppliedFiltersState(
        val resetFilters: () -> Unit
    ) : HolidaySearchListResultsErrorState()

    data class PaginationErrorState(
        val retry: () -> Unit
    ) : HolidaySearchListResultsErrorState()

    data class ErrorWithRetryState(
        val retry: () -> Unit
    ) : HolidaySearchListResultsErrorState()
}
